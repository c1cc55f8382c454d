// Stand-in for Minecraft's EyesLayer: the parent's model drawn again in the layer's own render type.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;

/**
 * Unlike Minecraft, keeps the given light instead of drawing at full brightness.
 */
public abstract class EyesLayer<T extends Entity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public EyesLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    /** renderType */
    public abstract RenderType m_5708_();

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity) {
        parent.m_7200_().m_7695_(poseStack, buffers.m_6299_(m_5708_()), packedLight, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }
}
