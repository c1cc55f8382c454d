// Stand-in for Minecraft's HierarchicalModel: a model drawn from one root part, with keyframe animations.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    /** root */
    public abstract ModelPart m_142109_();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        m_142109_().m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /** animate: while the state runs, poses the parts as the definition has them that far in (20 ticks a second). */
    protected void m_233381_(AnimationState state, AnimationDefinition definition, float ageInTicks) {
        if (state.m_216984_()) {
            KeyframeAnimations.animate(this, definition, (ageInTicks - state.startTick()) / 20.0F);
        }
    }
}
