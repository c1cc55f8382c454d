// Stand-in for Minecraft's Component: chat text.
package net.minecraft.network.chat;

public interface Component {
    /** getString: the plain text. */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** translatable: kept as its key (the stand-in has no language files). */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }
}
