/*
 * Runs a melee brute whose special attacks are driven from the server tick: a telegraphed ground
 * charge and a line of fissure strikes, each on its own cooldown. tickCombatSkills works as a
 * small state machine. An active dash comes first, then a windup, and only when neither is running
 * do the cooldowns count down and a new skill get picked. Two synced values, the charging flag and
 * the jaw timer, are written on the server and read on clients for particles and animation. Every
 * attack rearms the jaw timer, and it loses one per server tick.
 */
package fr.pridazo.mod.entity;

import fr.pridazo.mod.sound.ModSounds;
import fr.pridazo.mod.worldgen.StructureHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Huissier d'Obsidienne — brute avec charge au sol, coup de mâchoire
 * infligeant de la faiblesse, et une vague de blackstone en ligne (cooldowns).
 */
public class ObsidianBailiffEntity extends Monster {

    /**
     * Synced so that the client branch of the tick can switch particle type and rate while a
     * charge is winding up or running.
     */
    private static final EntityDataAccessor<Boolean> DATA_CHARGING =
            SynchedEntityData.m_135353_(ObsidianBailiffEntity.class, EntityDataSerializers.f_135035_);
    /** Impulsion d'animation « mâchoire » : décomptée à chaque tick, le client la lit côté visuel. */
    private static final EntityDataAccessor<Integer> DATA_JAW_TIMER =
            SynchedEntityData.m_135353_(ObsidianBailiffEntity.class, EntityDataSerializers.f_135028_);

    /** Cooldown entre deux charges (ticks). */
    private static final int CHARGE_COOLDOWN = 195;
    /** Cooldown entre deux vagues de fissure (ticks). */
    private static final int FISSURE_COOLDOWN = 230;

    /**
     * Both start below their full cooldowns, so the first charge can come after 50 ticks of combat
     * and the first fissure after 95. They count down only on ticks with a live target and no
     * charge in progress.
     */
    private int chargeCooldownTimer = 50;
    private int fissureTimer = 95;
    /**
     * Windup ticks left before a dash; while positive, the bailiff keeps re-aiming dashDir at its
     * target.
     */
    private int telegraphTicks = 0;
    /**
     * Ticks left in the dash itself; set to zero as soon as the ram hits a player.
     */
    private int activeDashTicks = 0;
    /**
     * Horizontal unit direction shared by the windup, the dash and the ram knockback. It stays
     * zero until the first charge picks a direction.
     */
    private Vec3 dashDir = Vec3.f_82478_;

    public ObsidianBailiffEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 26;
        // Le Bailiff est une brute qui ne craint pas d'enfoncer sa masse dans un feu.
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both defaults must be defined here before the getters or setters below touch these
        // accessors.
        this.f_19804_.m_135372_(DATA_CHARGING, false);
        this.f_19804_.m_135372_(DATA_JAW_TIMER, 0);
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(DATA_CHARGING);
    }

    public int getJawTimer() {
        return this.f_19804_.m_135370_(DATA_JAW_TIMER);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Chases at 1.18 times base speed; the true flag keeps it pursuing even when the target is
        // out of sight.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.18, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.85));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 14.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Base monster attributes plus 32 health, 3.8 attack, 0.28 speed, 5 armor, 0.5 toughness, 22
     * follow range and 0.55 knockback resistance. ModEntityEvents builds this once for the type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 32.0)
                .m_22268_(Attributes.f_22281_, 3.8)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22285_, 0.5)
                .m_22268_(Attributes.f_22277_, 22.0)
                .m_22268_(Attributes.f_22278_, 0.55);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            // nextInt(1) always returns zero, so a charging bailiff emits a particle every client
            // tick; otherwise about one tick in four does.
            if (this.m_6084_() && this.f_19796_.m_188503_(this.isCharging() ? 1 : 4) == 0) {
                this.m_9236_().m_7106_(this.isCharging() ? ParticleTypes.f_123756_ : ParticleTypes.f_123784_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.9,
                        this.m_20186_() + 0.35,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.9,
                        0.0, 0.02, 0.0);
            }
        } else if (this.m_9236_() instanceof ServerLevel serverLevel && this.m_6084_()) {
            // The jaw timer decays only here on the server, and each new value is synced, so
            // clients never count it down themselves.
            int jawTimer = this.getJawTimer();
            if (jawTimer > 0) {
                this.f_19804_.m_135381_(DATA_JAW_TIMER, jawTimer - 1);
            }
            this.tickCombatSkills(serverLevel);
        }
    }

    private void tickCombatSkills(ServerLevel level) {
        // Dash phase: each tick forces horizontal speed to 0.88 blocks per tick along dashDir and
        // keeps vertical motion so gravity still applies. The 9 ticks cover about 8 blocks if
        // nothing is hit.
        if (this.activeDashTicks > 0) {
            this.activeDashTicks--;
            this.m_20334_(this.dashDir.f_82479_ * 0.88, this.m_20184_().f_82480_, this.dashDir.f_82481_ * 0.88);
            level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50706_.m_49966_()), this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 4, 0.35, 0.1, 0.35, 0.1);
            // The box is grown by 0.4 on every axis so that a player just in front is caught.
            // Dead, creative and spectator players are skipped.
            AABB ramBox = this.m_20191_().m_82377_(0.4, 0.4, 0.4);
            for (Player player : level.m_6443_(Player.class, ramBox, p -> p.m_6084_() && !p.m_7500_() && !p.m_5833_())) {
                player.m_6469_(this.m_269291_().m_269333_(this), 3.5f);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 35, 0));
                // Knockback is 0.9 along the dash plus 0.25 upward. Marking the player as hurt
                // makes the server send the new velocity to that client.
                Vec3 push = this.dashDir.m_82490_(0.9).m_82520_(0.0, 0.25, 0.0);
                player.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
                player.f_19864_ = true;
                this.f_19804_.m_135381_(DATA_JAW_TIMER, 10);
                level.m_5594_(null, this.m_20183_(), SoundEvents.f_11668_, this.m_5720_(), 0.85f, 0.65f);
                // Only the first player found is rammed. The dash ends and the loop exits, so the
                // check below clears the flag on this same tick.
                this.activeDashTicks = 0;
                break;
            }
            // Reached both when the dash runs out and when it hits, so the charging flag drops
            // exactly once per dash.
            if (this.activeDashTicks == 0) {
                this.f_19804_.m_135381_(DATA_CHARGING, false);
            }
            return;
        }
        // Windup phase: for 24 ticks the bailiff turns toward the target and updates dashDir from
        // their flattened offset. Offsets whose squared length is 0.01 or less, under 0.1 blocks,
        // are ignored because their direction is unreliable.
        if (this.telegraphTicks > 0) {
            this.telegraphTicks--;
            LivingEntity target = this.m_5448_();
            if (target != null) {
                this.m_21563_().m_24960_(target, 40.0f, 30.0f);
                Vec3 delta = target.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0);
                if (delta.m_82556_() > 0.01) {
                    this.dashDir = delta.m_82541_();
                }
            }
            level.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 2, 0.3, 0.05, 0.3, 0.02);
            if (this.telegraphTicks == 0) {
                // If no usable horizontal offset was ever found, the flattened look direction is
                // used before the 9-tick dash starts.
                if (this.dashDir.m_82556_() < 0.01) {
                    this.dashDir = this.m_20154_().m_82542_(1.0, 0.0, 1.0).m_82541_();
                }
                this.activeDashTicks = 9;
                level.m_5594_(null, this.m_20183_(), SoundEvents.f_12363_, this.m_5720_(), 0.75f, 0.72f);
            }
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }
        // distSqr is a squared distance: the 16 to 121 range means 4 to 11 blocks for a charge,
        // and 64 means within 8 blocks for a fissure.
        double distSqr = target.m_20280_(this);
        // Both cooldowns fall together and may go below zero while conditions are unmet, so a
        // skill fires on the first tick that range and line of sight allow.
        this.chargeCooldownTimer--;
        this.fissureTimer--;

        // The charge takes priority: when both are ready, the fissure waits at least one more
        // tick. Its cooldown resets at once, so the 195 ticks include the 24-tick windup and the
        // 9-tick dash.
        if (this.chargeCooldownTimer <= 0 && distSqr >= 16.0 && distSqr <= 121.0 && this.m_142582_(target)) {
            this.telegraphTicks = 24;
            this.chargeCooldownTimer = CHARGE_COOLDOWN;
            this.f_19804_.m_135381_(DATA_CHARGING, true);
            this.f_19804_.m_135381_(DATA_JAW_TIMER, 24);
            // For example, a target offset of (3, y, 4) flattens to (3, 0, 4) with length 5,
            // giving dashDir (0.6, 0, 0.8).
            Vec3 delta = target.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0);
            this.dashDir = delta.m_82556_() > 0.01 ? delta.m_82541_() : this.m_20156_();
            level.m_5594_(null, this.m_20183_(), ModSounds.OBSIDIAN_BAILIFF_CHARGE.get(), this.m_5720_(), 1.05f, 0.92f);
        } else if (this.fissureTimer <= 0 && distSqr <= 64.0 && this.m_142582_(target)) {
            this.executeBlackstoneFissureWave(level, target);
            this.fissureTimer = FISSURE_COOLDOWN;
        }
    }

    /**
     * Strikes at four points along the flattened line to the target, 1.4 blocks apart, at 1.4,
     * 2.8, 4.2 and 5.6 blocks out. The direction is fixed when the wave starts, and every point
     * keeps the bailiff's own height.
     */
    private void executeBlackstoneFissureWave(ServerLevel level, LivingEntity target) {
        this.f_19804_.m_135381_(DATA_JAW_TIMER, 12);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11925_, this.m_5720_(), 1.0f, 0.65f);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, this.m_5720_(), 0.45f, 0.85f);
        Vec3 dir = target.m_20182_()
                .m_82546_(this.m_20182_())
                .m_82542_(1.0, 0.0, 1.0);
        // A target straight above or below gives no horizontal direction, so the wave falls back
        // to +Z.
        if (dir.m_82556_() < 0.01) {
            dir = new Vec3(0, 0, 1);
        }
        dir = dir.m_82541_();
        // UUIDs of players already struck. The strike areas may overlap, and this set keeps each
        // player to one dose of 2.8 damage, one second of fire and 30 ticks of slowness per wave.
        Set<UUID> hitPlayers = new HashSet<>();
        for (int step = 1; step <= 4; step++) {
            Vec3 pt = this.m_20182_().m_82549_(dir.m_82490_(step * 1.4));
            level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50706_.m_49966_()),
                    pt.f_82479_, pt.f_82480_ + 0.3, pt.f_82481_, 6, 0.25, 0.25, 0.25, 0.1);
            level.m_8767_(ParticleTypes.f_123744_, pt.f_82479_, pt.f_82480_ + 0.45, pt.f_82481_,
                    5, 0.2, 0.3, 0.2, 0.03);
            level.m_8767_(ParticleTypes.f_123784_, pt.f_82479_, pt.f_82480_ + 0.5, pt.f_82481_,
                    4, 0.25, 0.2, 0.25, 0.02);
            for (Player player : StructureHelper.findPlayersInCylinder(level, pt, 1.0, 1.0, 1.8)) {
                if (hitPlayers.add(player.m_20148_())) {
                    player.m_6469_(this.m_269291_().m_269333_(this), 2.8f);
                    player.m_20254_(1);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 0));
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The jaw pulse is set before the swing, so it plays even when the hit does not land.
        this.f_19804_.m_135381_(DATA_JAW_TIMER, 10);
        boolean hit = super.m_7327_(entity);
        // Only a landed hit on a living target adds 60 ticks of level-one weakness; particles and
        // sound follow only on the server.
        if (hit && entity instanceof LivingEntity target) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123756_, target.m_20185_(), target.m_20186_() + 0.8, target.m_20189_(), 6, 0.25, 0.25, 0.25, 0.05);
                serverLevel.m_5594_(null, target.m_20183_(), SoundEvents.f_11927_, this.m_5720_(), 0.9f, 0.7f);
            }
        }
        return hit;
    }

    @Override
    public float m_6100_() {
        // Subtracting two uniform floats gives a spread peaked at the centre, so pitch ranges from
        // 0.78 to 0.94 around 0.86.
        return 0.86f + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.08f;
    }

    /**
     * Ambient, hurt and death sounds all come from the mod's own ModSounds entries rather than
     * vanilla sounds.
     */
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.OBSIDIAN_BAILIFF_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.OBSIDIAN_BAILIFF_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.OBSIDIAN_BAILIFF_DEATH.get();
    }
}
