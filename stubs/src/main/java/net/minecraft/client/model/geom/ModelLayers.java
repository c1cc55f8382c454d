// Stand-in for Minecraft's ModelLayers: the game's own model layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** A humanoid mob's layer. */
    public static final ModelLayerLocation f_171162_ = of("f_171162_");
    /** The chest's layer: bottom, lid, lock. */
    public static final ModelLayerLocation f_171275_ = of("f_171275_");

    private static ModelLayerLocation of(String field) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", field), "main");
    }
}
