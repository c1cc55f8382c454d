/*
 * Renders the obsidian bailiff mob with its custom model, enlarged by 12%, and with a glow texture
 * drawn over the body. The constructor bakes the model from ObsidianBailiffModel.LAYER_LOCATION,
 * which ClientModEvents registers. It then adds an EyesLayer whose render type is overridden to
 * use a separate glow texture.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.client.model.ObsidianBailiffModel;
import fr.pridazo.mod.entity.ObsidianBailiffEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class ObsidianBailiffRenderer extends MobRenderer<ObsidianBailiffEntity, ObsidianBailiffModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/obsidian_bailiff.png");
    /**
     * Built once and shared by all renderer instances; the layer hands back this same render type
     * every frame.
     */
    private static final RenderType GLOW_LAYER = RenderType.m_110488_(
            new ResourceLocation("pridazo", "textures/entity/obsidian_bailiff_glow.png"));

    public ObsidianBailiffRenderer(EntityRendererProvider.Context context) {
        // 0.85F is the shadow radius under the mob.
        super(context, new ObsidianBailiffModel(context.m_174023_(ObsidianBailiffModel.LAYER_LOCATION)), 0.85F);
        // The anonymous layer only replaces the render type, so the model is drawn again with the
        // glow texture on top.
        this.m_115326_(new EyesLayer<ObsidianBailiffEntity, ObsidianBailiffModel>(this) {
            @Override
            public RenderType m_5708_() {
                return GLOW_LAYER;
            }
        });
    }

    @Override
    protected void m_7546_(ObsidianBailiffEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales the model uniformly by 1.12 before it is drawn.
        poseStack.m_85841_(1.12F, 1.12F, 1.12F);
    }

    @Override
    public ResourceLocation m_5478_(ObsidianBailiffEntity entity) {
        return TEXTURE;
    }
}
