// Stand-in for Minecraft's WorldGenLevel: the level as world generation writes to it, with fluid,
// height and sky read from its blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public interface WorldGenLevel extends ServerLevelAccessor {
    /** The stand-in world's lowest and highest block rows (host side). */
    int MIN_Y = -64;
    int MAX_Y = 319;

    /** getFluidState */
    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** getHeight: the first free row above the column's top block that the heightmap counts (MIN_Y if none) */
    default int m_6924_(Heightmap.Types type, int x, int z) {
        int y = MAX_Y;
        while (y >= MIN_Y && !type.counts.test(m_8055_(new BlockPos(x, y, z)))) {
            y--;
        }
        return y + 1;
    }

    /** canSeeSky: nothing but air above the position */
    default boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_());
    }
}
