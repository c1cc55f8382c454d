// Stand-in for Minecraft's InteractionResultHolder: the result of using an item (the stack used
// stays in hand, so the stand-in keeps only the result).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;

    private InteractionResultHolder(InteractionResult result) {
        this.result = result;
    }

    /** getResult */
    public InteractionResult m_19089_() {
        return result;
    }

    /** pass */
    public static <T> InteractionResultHolder<T> m_19090_(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS);
    }

    /** sidedSuccess: success on the client, consume on the server */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME);
    }

    /** fail */
    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL);
    }
}
