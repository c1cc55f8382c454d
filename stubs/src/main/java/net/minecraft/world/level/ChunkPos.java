// Stand-in for Minecraft's ChunkPos: a 16 by 16 column of the world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /** The chunk holding a position. */
    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** getMiddleBlockX */
    public int m_151390_() {
        return (x << 4) + 8;
    }

    /** getMiddleBlockZ */
    public int m_151393_() {
        return (z << 4) + 8;
    }

    /** The chunk's blocks from the world's bottom to its top (host side). */
    public BoundingBox box() {
        return new BoundingBox(x << 4, WorldGenLevel.MIN_Y, z << 4, (x << 4) + 15, WorldGenLevel.MAX_Y, (z << 4) + 15);
    }

    /** The chunk as one number (host side). */
    public long toLong() {
        return (x & 0xffffffffL) | (z & 0xffffffffL) << 32;
    }
}
