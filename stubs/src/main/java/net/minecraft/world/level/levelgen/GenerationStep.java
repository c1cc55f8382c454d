// Stand-in for Minecraft's GenerationStep: the decoration steps structures are built in.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        UNDERGROUND_STRUCTURES,
        SURFACE_STRUCTURES
    }
}
