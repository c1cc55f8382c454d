// Stand-in for Minecraft's RenderLayer: extra drawing over a renderer's model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

/**
 * render lacks Minecraft's limb, age and head-rotation arguments.
 */
public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    protected final RenderLayerParent<T, M> parent;

    public RenderLayer(RenderLayerParent<T, M> parent) {
        this.parent = parent;
    }

    public abstract void render(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity);
}
