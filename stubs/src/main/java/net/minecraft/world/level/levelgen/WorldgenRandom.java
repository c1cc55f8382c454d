// Stand-in for Minecraft's WorldgenRandom: the seeded random of one generation step.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom extends RandomSource.Seeded {
    public WorldgenRandom(long seed) {
        super(seed);
    }
}
