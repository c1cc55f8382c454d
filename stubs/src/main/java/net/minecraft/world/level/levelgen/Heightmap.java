// Stand-in for Minecraft's Heightmap: the kinds of column height, each a test of the blocks it counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        /** Any block but air. */
        WORLD_SURFACE_WG(state -> !state.m_60795_()),
        /** Solid blocks only: fluids and air do not count. */
        OCEAN_FLOOR_WG(state -> !state.m_60795_() && state.m_60819_().m_76178_()),
        MOTION_BLOCKING_NO_LEAVES(state -> !state.m_60795_());

        /** Whether a block counts for this height (host side). */
        public final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }
    }
}
