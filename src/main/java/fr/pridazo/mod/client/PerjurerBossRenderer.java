/*
 * Renders the perjurer boss with a stock humanoid model and its own texture, enlarged by 22%. The
 * model comes from a vanilla ModelLayers entry, so unlike the other mobs it needs no layer
 * definition in ClientModEvents.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.entity.PerjurerBoss;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PerjurerBossRenderer extends HumanoidMobRenderer<PerjurerBoss, HumanoidModel<PerjurerBoss>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "pridazo", "textures/entity/perjurer_boss.png");

    public PerjurerBossRenderer(EntityRendererProvider.Context context) {
        // The humanoid renderer base handles the usual humanoid extras on top of this model; 0.65F
        // is the shadow radius.
        super(context, new HumanoidModel<>(
                context.m_174023_(ModelLayers.f_171162_)), 0.65F);
    }

    @Override
    protected void m_7546_(PerjurerBoss entity, PoseStack poseStack, float partialTickTime) {
        // 1.22 on every axis is the largest enlargement among the mod's mob renderers.
        poseStack.m_85841_(1.22F, 1.22F, 1.22F);
    }

    @Override
    public ResourceLocation m_5478_(PerjurerBoss entity) {
        return TEXTURE;
    }
}
