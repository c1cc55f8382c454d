// Stand-in for Minecraft's ChunkGenerator: flat ground, stone below the ground height, water from
// there up to below the sea level, air above.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final int groundY;
    private final int seaLevel;

    /** The stand-in level's own ground: stone below y 64, sea level 63, so no water. */
    public ChunkGenerator() {
        this(Level.GROUND_Y, Level.GROUND_Y - 1);
    }

    public ChunkGenerator(int groundY, int seaLevel) {
        this.groundY = groundY;
        this.seaLevel = seaLevel;
    }

    /** getSeaLevel */
    public int m_6337_() {
        return seaLevel;
    }

    /** getBaseColumn: the same column everywhere */
    public NoiseColumn m_214184_(int x, int z, LevelAccessor level, RandomState randomState) {
        BlockState[] column = new BlockState[WorldGenLevel.MAX_Y - WorldGenLevel.MIN_Y + 1];
        for (int i = 0; i < column.length; i++) {
            int y = WorldGenLevel.MIN_Y + i;
            column[i] = (y < groundY ? Blocks.f_50069_ : y < seaLevel ? Blocks.f_49990_ : Blocks.f_50016_).m_49966_();
        }
        return new NoiseColumn(WorldGenLevel.MIN_Y, column);
    }

    /** getFirstOccupiedHeight: the row of the column's top block that the heightmap counts */
    public int m_223235_(int x, int z, Heightmap.Types type, LevelAccessor level, RandomState randomState) {
        NoiseColumn column = m_214184_(x, z, level, randomState);
        int y = WorldGenLevel.MAX_Y;
        while (y >= WorldGenLevel.MIN_Y && !type.counts.test(column.m_183556_(y))) {
            y--;
        }
        return y;
    }
}
