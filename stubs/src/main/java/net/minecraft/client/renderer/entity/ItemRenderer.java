// Stand-in for Minecraft's ItemRenderer: items drawn are recorded by recording buffers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * renderStatic draws nothing; it only records the stack into recording buffers.
 */
public class ItemRenderer {
    /** renderStatic */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        if (buffers instanceof MultiBufferSource.BufferSource recorded) {
            recorded.items.add(stack);
        }
    }
}
