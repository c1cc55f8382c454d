// Stand-in for Minecraft's RandomState: a world's seeded noises (the stand-in's flat ground needs none).
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
