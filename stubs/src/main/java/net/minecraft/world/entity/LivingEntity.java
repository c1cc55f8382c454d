// Stand-in for Minecraft's LivingEntity: health, which kills at 0; attributes from its type's
// supplier; effects and fire that run out tick by tick.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class LivingEntity extends Entity {
    private float health;
    private final AttributeSupplier attributes = DefaultAttributes.get(m_6095_());
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) attributeValue(Attributes.f_22276_);
    }

    /** The value of an attribute, from the type's supplier (host side). */
    public double attributeValue(Attribute attribute) {
        return attributes.value(attribute);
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

    /** heal */
    public void m_5634_(float amount) {
        if (m_6084_()) {
            m_21153_(health + amount);
        }
    }

    /** hurt: lowers health, with the hurt sound, or the death sound at 0 */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        m_21153_(health - amount);
        SoundEvent sound = m_21224_() ? m_5592_() : m_7975_(source);
        if (sound != null) {
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), 1.0f, m_6100_());
        }
        return true;
    }

    /** getHurtSound: none unless the entity has one */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound: none unless the entity has one */
    protected SoundEvent m_5592_() {
        return null;
    }

    /** getVoicePitch */
    public float m_6100_() {
        return 1.0f;
    }

    /** isBlocking: nobody raises a shield in the stand-in */
    public boolean m_21254_() {
        return false;
    }

    /** addEffect: kept unless a stronger or longer one of the same effect runs */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.effect());
        if (old != null && (old.amplifier() > effect.amplifier() || old.amplifier() == effect.amplifier() && old.duration() >= effect.duration())) {
            return false;
        }
        effects.put(effect.effect(), effect);
        return true;
    }

    /** The running instance of an effect, or null (host side). */
    public MobEffectInstance effect(MobEffect effect) {
        return effects.get(effect);
    }

    /** hasLineOfSight: no block with a collision shape between the two pairs of eyes */
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    /** tick: effects and fire run out */
    @Override
    public void m_8119_() {
        super.m_8119_();
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
        if (m_20094_() > 0) {
            m_7311_(m_20094_() - 1);
        }
    }
}
