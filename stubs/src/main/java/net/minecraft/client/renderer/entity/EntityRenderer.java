// Stand-in for Minecraft's EntityRenderer: the texture of an entity and how it is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** Draws the entity at the pose's origin; nothing by default. */
    public void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }
}
