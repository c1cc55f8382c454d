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

    /** getMinBlockX */
    public int m_151390_() {
        return x << 4;
    }

    /** getMinBlockZ */
    public int m_151393_() {
        return z << 4;
    }

    /** The chunk's blocks from the world's bottom to its top (host side). */
    public BoundingBox box() {
        return new BoundingBox(m_151390_(), WorldGenLevel.MIN_Y, m_151393_(), m_151390_() + 15, WorldGenLevel.MAX_Y, m_151393_() + 15);
    }

    /** The chunk as one number (host side). */
    public long toLong() {
        return (x & 0xffffffffL) | (z & 0xffffffffL) << 32;
    }
}
