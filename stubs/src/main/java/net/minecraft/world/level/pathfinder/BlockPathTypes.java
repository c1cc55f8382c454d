// Stand-in for Minecraft's BlockPathTypes: the kinds of block a path may cross.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    DAMAGE_FIRE, DANGER_FIRE
}
