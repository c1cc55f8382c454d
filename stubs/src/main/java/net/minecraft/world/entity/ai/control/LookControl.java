// Stand-in for Minecraft's LookControl: turns its mob toward what it should look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt: the mob faces the entity's eyes at once (the stand-in ignores the turn limits) */
    public void m_24960_(Entity entity, float maxYRot, float maxXRot) {
        Vec3 d = entity.m_146892_().m_82546_(mob.m_146892_());
        float yRot = (float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90f;
        float xRot = (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.m_165925_())));
        mob.m_7678_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), yRot, xRot);
    }
}
