/*
 * Renders the infernal censor mob with its custom model, slightly enlarged, and with a glow
 * texture drawn over the body. The constructor bakes the model from
 * InfernalCensorModel.LAYER_LOCATION, which ClientModEvents registers. It then adds an EyesLayer
 * whose render type is overridden to use a separate glow texture.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.client.model.InfernalCensorModel;
import fr.pridazo.mod.entity.InfernalCensorEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class InfernalCensorRenderer extends MobRenderer<InfernalCensorEntity, InfernalCensorModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/infernal_censor.png");
    /**
     * Built once and shared by every renderer instance; the layer returns this same object each
     * frame.
     */
    private static final RenderType GLOW_LAYER = RenderType.m_110488_(
            new ResourceLocation("pridazo", "textures/entity/infernal_censor_glow.png"));

    public InfernalCensorRenderer(EntityRendererProvider.Context context) {
        // The final argument, 0.6F, is the shadow radius under the mob.
        super(context, new InfernalCensorModel(context.m_174023_(InfernalCensorModel.LAYER_LOCATION)), 0.6F);
        // The anonymous layer only swaps in GLOW_LAYER, so the model is drawn a second time with
        // the glow texture.
        this.m_115326_(new EyesLayer<InfernalCensorEntity, InfernalCensorModel>(this) {
            @Override
            public RenderType m_5708_() {
                return GLOW_LAYER;
            }
        });
    }

    @Override
    protected void m_7546_(InfernalCensorEntity entity, PoseStack poseStack, float partialTickTime) {
        // Enlarges the model by 6% on every axis before it is drawn.
        poseStack.m_85841_(1.06F, 1.06F, 1.06F);
    }

    @Override
    public ResourceLocation m_5478_(InfernalCensorEntity entity) {
        return TEXTURE;
    }
}
