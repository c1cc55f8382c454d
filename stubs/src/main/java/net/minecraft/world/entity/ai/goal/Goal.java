// Stand-in for Minecraft's Goal: kept by a goal selector; the stand-in never runs goals.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
