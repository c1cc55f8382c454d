// Stand-in for Minecraft's LidBlockEntity: a block entity with a lid that opens.
package net.minecraft.world.level.block.entity;

public interface LidBlockEntity {
    /** getOpenNess: 0 closed to 1 open */
    float m_6683_(float partialTick);
}
