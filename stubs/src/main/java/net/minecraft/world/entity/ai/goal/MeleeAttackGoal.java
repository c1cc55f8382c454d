// Stand-in for Minecraft's MeleeAttackGoal: a goal the stand-in keeps but never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) {
    }
}
