/*
 * Renders the justice colossus boss with its custom model, one fixed texture and an 8% uniform
 * enlargement. The model is baked from JusticeColossusModel.LAYER_LOCATION, which ClientModEvents
 * registers.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.client.model.JusticeColossusModel;
import fr.pridazo.mod.entity.JusticeColossusBoss;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class JusticeColossusRenderer extends MobRenderer<JusticeColossusBoss, JusticeColossusModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/justice_colossus.png");

    public JusticeColossusRenderer(EntityRendererProvider.Context context) {
        // 0.95F is the shadow radius, the widest of the mod's mob renderers.
        super(context, new JusticeColossusModel(context.m_174023_(JusticeColossusModel.LAYER_LOCATION)), 0.95F);
    }

    @Override
    protected void m_7546_(JusticeColossusBoss entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(1.08F, 1.08F, 1.08F);
    }

    @Override
    public ResourceLocation m_5478_(JusticeColossusBoss entity) {
        // Every colossus shares this texture whatever its state.
        return TEXTURE;
    }
}
