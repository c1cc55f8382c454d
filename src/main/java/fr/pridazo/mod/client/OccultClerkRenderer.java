/*
 * Renders the occult clerk mob with its custom model and one fixed texture, enlarged by 2%. The
 * model is baked from OccultClerkModel.LAYER_LOCATION, which ClientModEvents registers.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.client.model.OccultClerkModel;
import fr.pridazo.mod.entity.OccultClerkEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class OccultClerkRenderer extends MobRenderer<OccultClerkEntity, OccultClerkModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/occult_clerk.png");

    public OccultClerkRenderer(EntityRendererProvider.Context context) {
        // 0.55F is the shadow radius, the smallest of the mod's mob renderers.
        super(context, new OccultClerkModel(context.m_174023_(OccultClerkModel.LAYER_LOCATION)), 0.55F);
    }

    @Override
    protected void m_7546_(OccultClerkEntity entity, PoseStack poseStack, float partialTickTime) {
        // A uniform 2% enlargement applied before the model is drawn.
        poseStack.m_85841_(1.02F, 1.02F, 1.02F);
    }

    @Override
    public ResourceLocation m_5478_(OccultClerkEntity entity) {
        return TEXTURE;
    }
}
