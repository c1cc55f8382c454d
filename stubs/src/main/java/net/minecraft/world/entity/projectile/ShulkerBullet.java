// Stand-in for Minecraft's ShulkerBullet: a bullet bound for its target; the stand-in does not fly it.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class ShulkerBullet extends Entity {
    /** Bullets are made by their shooter, not by their type. */
    private static final EntityType<ShulkerBullet> TYPE = new EntityType<>((type, level) -> null, MobCategory.MISC, 0.3125f, 0.3125f, false);

    private final Entity target;

    public ShulkerBullet(Level level, LivingEntity shooter, Entity target, Direction.Axis axis) {
        super(TYPE, level);
        this.target = target;
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
    }

    /** The entity it is bound for (host side). */
    public Entity target() {
        return target;
    }
}
