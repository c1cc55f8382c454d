// Stand-in for Minecraft's FeaturePlaceContext: where and with which random a feature is placed.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

public class FeaturePlaceContext<FC> {
    private final WorldGenLevel level;
    private final RandomSource random;
    private final BlockPos origin;

    public FeaturePlaceContext(WorldGenLevel level, RandomSource random, BlockPos origin) {
        this.level = level;
        this.random = random;
        this.origin = origin;
    }

    /** level */
    public WorldGenLevel m_159774_() {
        return level;
    }

    /** random */
    public RandomSource m_225041_() {
        return random;
    }

    /** origin */
    public BlockPos m_159777_() {
        return origin;
    }
}
