// Stand-in for Minecraft's LivingEntity: health, which kills at 0.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    /** getMaxHealth */
    public float m_21233_() {
        return 20.0f;
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth: clamped to [0, max]; at 0 the entity dies */
    public void m_21153_(float value) {
        health = Math.max(0f, Math.min(value, m_21233_()));
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0f;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0f;
    }
}
