// Stand-in for Minecraft's EvokerFangs: fangs that bite once their warmup runs out, hurting the
// living entities on them but their caster and its allies.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    /** Fangs are made by their caster, not by their type. */
    private static final EntityType<EvokerFangs> TYPE = new EntityType<>((type, level) -> null, MobCategory.MISC, 0.5f, 0.8f, false);
    /** The stand-in's bite. */
    private static final float BITE_DAMAGE = 6.0f;

    private final LivingEntity owner;
    private int warmup;

    public EvokerFangs(Level level, double x, double y, double z, float yRotRadians, int warmup, LivingEntity owner) {
        super(TYPE, level);
        this.owner = owner;
        this.warmup = warmup;
        m_7678_(x, y, z, (float) Math.toDegrees(yRotRadians), 0f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--warmup > 0) {
            return;
        }
        for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, m_20191_())) {
            if (target != owner && (owner == null || !owner.m_7307_(target))) {
                target.m_6469_(m_269291_().m_269104_(this, owner), BITE_DAMAGE);
            }
        }
        m_146870_();
    }
}
