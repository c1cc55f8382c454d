// Stand-in for Minecraft's RenderType: the kind of drawing and its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String kind, ResourceLocation texture) {
    /** entityCutout */
    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity_cutout", texture);
    }

    /** eyes: drawn at full brightness over the model. */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }
}
