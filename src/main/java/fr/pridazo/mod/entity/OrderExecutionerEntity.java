/*
 * Defines a melee monster with two timed skills on top of its ordinary attacks. On the server,
 * each call of m_8119_ runs tickCombatSkills. That method either counts down a slam windup, or,
 * with a target passing m_6084_, ticks both cooldowns and starts a close-range slam or an instant
 * mid-range chain pull. A slam sets the synced DATA_SLAMMING flag for client particles and
 * resolves in executeHammerShockwave after 24 calls. m_7327_ adds an effect, particles and sound
 * whenever its super call reports a hit.
 */
package fr.pridazo.mod.entity;

import fr.pridazo.mod.worldgen.StructureHelper;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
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
import net.minecraft.world.phys.Vec3;

public class OrderExecutionerEntity extends Monster {

    /**
     * Set only by the server while a slam charges, and read through isSlamming by the client
     * branch of m_8119_.
     */
    private static final EntityDataAccessor<Boolean> DATA_SLAMMING = SynchedEntityData.m_135353_(OrderExecutionerEntity.class, EntityDataSerializers.f_135035_);
    private static final int SLAM_COOLDOWN = 175;
    private static final int CHAIN_COOLDOWN = 220;
    /**
     * The initial values 45 and 80 are well below the cooldowns of 175 and 220, so the first
     * skills come early in a fight.
     */
    private int slamTimer = 45;
    private int chainTimer = 80;
    /**
     * Nonzero only during a slam windup; while it is positive, tickCombatSkills ignores the target
     * and pauses both cooldowns.
     */
    private int slamChargeTicks = 0;

    public OrderExecutionerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 14;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SLAMMING, false);
    }

    public boolean isSlamming() {
        return this.f_19804_.m_135370_(DATA_SLAMMING);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15D, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.85D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 22.0D)
                .m_22268_(Attributes.f_22281_, 4.5D)
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22277_, 22.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.35D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            if (isSlamming() && this.m_6084_()) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.8D,
                        this.m_20186_() + 1.8D,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.8D,
                        0.0D, 0.04D, 0.0D);
            }
        } else if (m_9236_() instanceof ServerLevel serverLevel && this.m_6084_()) {
            tickCombatSkills(serverLevel);
        }
    }

    private void tickCombatSkills(ServerLevel level) {
        // The shockwave fires when the windup reaches 0 whether or not a target still exists,
        // centred on wherever the executioner stands at that moment.
        if (slamChargeTicks > 0) {
            slamChargeTicks--;
            if (slamChargeTicks == 0) {
                this.f_19804_.m_135381_(DATA_SLAMMING, false);
                executeHammerShockwave(level);
            }
            return;
        }

        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }

        double distSqr = target.m_20280_(this);
        // Cooldowns count down on every call with a valid target, with no range or sight check,
        // and may go below zero until a skill is allowed.
        slamTimer--;
        chainTimer--;

        // distSqr is squared while 14.0 is not, so the slam starts only within about 3.74 (√14).
        // It is checked first, and since the chain needs at least 6, the two can never both
        // qualify in the same call.
        if (slamTimer <= 0 && distSqr <= 14.0D) {
            slamChargeTicks = 24;
            slamTimer = SLAM_COOLDOWN;
            this.f_19804_.m_135381_(DATA_SLAMMING, true);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11669_,
                    this.m_5720_(), 0.9F, 0.65F);
        } else if (chainTimer <= 0 && distSqr >= 6.0D * 6.0D && distSqr <= 10.0D * 10.0D && this.m_142582_(target)) {
            // The chain needs a squared distance from 36 to 100, meaning 6 to 10, plus m_142582_.
            // It has no windup and resolves at once.
            executeChainPull(level, target);
            chainTimer = CHAIN_COOLDOWN;
        }
    }

    private void executeHammerShockwave(ServerLevel level) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11668_,
                this.m_5720_(), 0.85F, 0.72F);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_,
                this.m_5720_(), 0.4F, 1.35F);

        double radius = 2.6D;
        // Twenty points π/10 apart close a full ring of radius 2.6 around the executioner, the
        // same radius later passed to findPlayersInCylinder.
        for (int i = 0; i < 20; i++) {
            float angle = (float) (i * (Math.PI / 10.0D));
            double px = this.m_20185_() + Mth.m_14089_(angle) * radius;
            double pz = this.m_20189_() + Mth.m_14031_(angle) * radius;
            level.m_8767_(ParticleTypes.f_123745_,
                    px, this.m_20186_() + 0.15D, pz, 2, 0.08D, 0.04D, 0.08D, 0.02D);
            level.m_8767_(ParticleTypes.f_123797_,
                    px, this.m_20186_() + 0.3D, pz, 2, 0.1D, 0.08D, 0.1D, 0.05D);
        }

        // Each player found takes 4.0 damage, a 45-long effect and a push away from the
        // executioner.
        for (Player player : StructureHelper.findPlayersInCylinder(level, this.m_20182_(), radius, 1.2, 1.8)) {
            player.m_6469_(this.m_269291_().m_269333_(this), 4.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 0));
            // The offset is flattened by m_82542_(1, 0, 1), so the push is horizontal before the
            // fixed upward part is added.
            Vec3 away = player.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
            // A player standing almost exactly on the centre gives a near-zero vector that cannot
            // be normalised, so a fixed direction is used instead.
            if (away.m_82556_() < 0.01D) {
                away = new Vec3(0.0D, 0.0D, 1.0D);
            }
            // Normalised to length 0.65, then 0.25 is added upward; for example, a player offset
            // only along the first axis gets (0.65, 0.25, 0).
            Vec3 push = away.m_82541_().m_82490_(0.65D).m_82520_(0.0D, 0.25D, 0.0D);
            player.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
            player.f_19864_ = true;
        }
    }

    private void executeChainPull(ServerLevel level, LivingEntity target) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11794_,
                this.m_5720_(), 1.0F, 0.75F);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12520_,
                this.m_5720_(), 0.7F, 0.65F);

        // Chain particles run between the two m_146892_ points lowered by 0.3, in 14 steps from
        // t=1/14 to 1.
        Vec3 start = this.m_146892_().m_82520_(0.0D, -0.3D, 0.0D);
        Vec3 end = target.m_146892_().m_82520_(0.0D, -0.3D, 0.0D);
        int steps = 14;
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 pt = start.m_165921_(end, t);
            level.m_8767_(ParticleTypes.f_123797_,
                    pt.f_82479_, pt.f_82480_, pt.f_82481_, 2, 0.05D, 0.05D, 0.05D, 0.01D);
            level.m_8767_(ParticleTypes.f_123808_,
                    pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.04D, 0.04D, 0.04D, 0.0D);
        }

        // The 2.0 damage is applied even when the pull below is skipped.
        target.m_6469_(this.m_269291_().m_269333_(this), 2.0F);
        // Points from the target toward the executioner, flattened. When its squared length is at
        // most 0.01 the target is not moved; otherwise it gets 0.95 horizontally toward the
        // executioner plus 0.25 upward.
        Vec3 pull = this.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
        if (pull.m_82556_() > 0.01D) {
            Vec3 imp = pull.m_82541_().m_82490_(0.95D).m_82520_(0.0D, 0.25D, 0.0D);
            target.m_5997_(imp.f_82479_, imp.f_82480_, imp.f_82481_);
            target.f_19864_ = true;
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The extra effects apply only when super reports a hit on a LivingEntity, and the return
        // value is passed through unchanged.
        boolean hit = super.m_7327_(entity);
        if (hit && entity instanceof LivingEntity target) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
            // Particles and sound are sent only from a ServerLevel, while the effect is added on
            // either side.
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123808_,
                        target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 10, 0.3D, 0.4D, 0.3D, 0.1D);
                serverLevel.m_5594_(null, target.m_20183_(), SoundEvents.f_11670_,
                        this.m_5720_(), 0.85F, 0.7F);
            }
        }
        return hit;
    }

    @Override
    public float m_6100_() {
        // Centred on 0.62, with spread scaled by 0.08 from the difference of two random draws.
        return 0.62F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.08F;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12301_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }
}
