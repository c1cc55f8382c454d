// Stand-in for Minecraft's SmallFireball: flies by its motion, which gains its push each tick, and
// hits the first living entity but its shooter it touches, or stops in a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Entity {
    /** Fireballs are made by their shooter, not by their type. */
    private static final EntityType<SmallFireball> TYPE = new EntityType<>((type, level) -> null, MobCategory.MISC, 0.3125f, 0.3125f, false);

    private final LivingEntity owner;
    private final Vec3 power;

    public SmallFireball(Level level, LivingEntity shooter, double xPower, double yPower, double zPower) {
        super(TYPE, level);
        this.owner = shooter;
        this.power = new Vec3(xPower, yPower, zPower);
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_().m_82549_(power);
        m_20256_(motion);
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        for (LivingEntity hit : m_9236_().m_45976_(LivingEntity.class, m_20191_())) {
            if (hit != owner) {
                m_5790_(new EntityHitResult(hit));
                m_146870_();
                return;
            }
        }
        if (!m_9236_().m_8055_(m_20183_()).m_60795_()) {
            m_146870_();
        }
    }

    /** onHitEntity: what a hit does is left to the fireball's maker */
    protected void m_5790_(EntityHitResult result) {
    }
}
