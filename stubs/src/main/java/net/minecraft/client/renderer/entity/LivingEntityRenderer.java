// Stand-in for Minecraft's LivingEntityRenderer: scales, poses and draws its model, then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected final M f_115290_;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /** The shadow is not drawn here, so its radius is not kept. */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    /** addLayer */
    protected final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** scale */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /** Standing still, looking ahead, at the entity's age; the model with its texture, then each layer. */
    @Override
    public void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        m_7546_(entity, poseStack, partialTick);
        f_115290_.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTick, 0.0F, 0.0F);
        f_115290_.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110452_(m_5478_(entity))), packedLight,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.render(poseStack, buffers, packedLight, entity);
        }
        poseStack.m_85849_();
    }
}
