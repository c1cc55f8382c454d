// Stand-in for Minecraft's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Only the fall type carries a tag here, unlike Minecraft, where fireball damage, for one, is
     * tagged as fire and as a projectile.
     */
    private static final DamageType MOB_ATTACK = new DamageType("mob_attack");
    private static final DamageType INDIRECT_MAGIC = new DamageType("indirect_magic");
    private static final DamageType SONIC_BOOM = new DamageType("sonic_boom");
    private static final DamageType FIREBALL = new DamageType("fireball");
    private static final DamageType PLAYER_ATTACK = new DamageType("player_attack");
    private static final DamageType FALL = new DamageType("fall", DamageTypeTags.f_268549_);

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }

    /** indirectMagic */
    public DamageSource m_269104_(Entity direct, Entity causing) {
        return new DamageSource(INDIRECT_MAGIC, direct, causing);
    }

    /** sonicBoom */
    public DamageSource m_269285_(Entity attacker) {
        return new DamageSource(SONIC_BOOM, attacker, attacker);
    }

    /** fireball */
    public DamageSource m_269453_(Entity fireball, Entity owner) {
        return new DamageSource(FIREBALL, fireball, owner);
    }

    /** A fall (host side). */
    public DamageSource fall() {
        return new DamageSource(FALL, null, null);
    }
}
