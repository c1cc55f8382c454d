/*
 * Renders the void usurper boss with its custom model and one fixed texture, enlarged by 18%. The
 * model is baked from VoidUsurperModel.LAYER_LOCATION, which ClientModEvents registers.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.client.model.VoidUsurperModel;
import fr.pridazo.mod.entity.VoidUsurperBoss;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VoidUsurperRenderer extends MobRenderer<VoidUsurperBoss, VoidUsurperModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/void_usurper.png");

    public VoidUsurperRenderer(EntityRendererProvider.Context context) {
        // 0.75F is the shadow radius under the boss.
        super(context, new VoidUsurperModel(context.m_174023_(VoidUsurperModel.LAYER_LOCATION)), 0.75F);
    }

    @Override
    protected void m_7546_(VoidUsurperBoss entity, PoseStack poseStack, float partialTickTime) {
        // Scales the model uniformly by 1.18 before it is drawn.
        poseStack.m_85841_(1.18F, 1.18F, 1.18F);
    }

    @Override
    public ResourceLocation m_5478_(VoidUsurperBoss entity) {
        return TEXTURE;
    }
}
