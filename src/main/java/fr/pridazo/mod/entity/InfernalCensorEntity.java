/*
 * A fire monster that charges and then releases one of two ranged or close-range attacks at its
 * target, with a separate cooldown counter for each. Only a live entity in a ServerLevel runs
 * tickCombatSkills, which starts a charge, counts chargeTicks down and then calls
 * fireSlowCensorFireball or detonateInfernoNova depending on pendingNova. The two synched boolean
 * flags mirror the charge phase, and the f_46443_ branch of m_8119_ only reads them to draw
 * particles. The timers, chargeTicks and pendingNova are shared between the charge start and its
 * resolution, so a charge always finishes before another can begin.
 */
package fr.pridazo.mod.entity;

import fr.pridazo.mod.sound.ModSounds;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class InfernalCensorEntity extends Monster {

    /**
     * Both flags start false in m_8097_, are set true when a charge starts, and are both reset to
     * false when chargeTicks reaches zero.
     */
    private static final EntityDataAccessor<Boolean> DATA_CASTING = SynchedEntityData.m_135353_(InfernalCensorEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_NOVA = SynchedEntityData.m_135353_(InfernalCensorEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Cooldowns are counted in calls to tickCombatSkills that have a live target and no charge in
     * progress, not in plain ticks.
     */
    private static final int FIREBALL_COOLDOWN = 145;
    private static final int NOVA_COOLDOWN = 220;

    /**
     * The starting values are shorter than the full cooldowns, so the first fireball is possible
     * after 50 counted ticks and the first nova after 110.
     */
    private int fireballTimer = 50;
    private int novaTimer = 110;
    /**
     * A positive chargeTicks means a charge is in progress: the timers freeze and no new ability
     * can start until it reaches zero.
     */
    private int chargeTicks = 0;
    private boolean pendingNova = false;

    public InfernalCensorEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 22;
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
    }

    /**
     * Always true; the fireball's hit handler skips damage for entities whose m_5825_ is true, so
     * these fireballs never damage an InfernalCensorEntity.
     */
    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CASTING, false);
        this.f_19804_.m_135372_(DATA_NOVA, false);
    }

    public boolean isCasting() {
        return this.f_19804_.m_135370_(DATA_CASTING);
    }

    public boolean isNovaCharging() {
        return this.f_19804_.m_135370_(DATA_NOVA);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The avoid goal for players within 4.5 blocks sits at 2, ahead of melee at 3, so a close
        // player pushes it to back off, while the nova still fires at 3.5 blocks or less.
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Player.class, 4.5F, 0.95D, 1.20D));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.05D, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 18.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base values of Monster.m_33035_ and overrides six attributes.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 26.0D)
                .m_22268_(Attributes.f_22281_, 3.8D)
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22284_, 3.0D)
                .m_22268_(Attributes.f_22277_, 22.0D)
                .m_22268_(Attributes.f_22278_, 0.25D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // This branch only spawns particles and always returns, so the skill logic below never
        // runs in it.
        if (this.m_9236_().f_46443_) {
            if (!this.m_6084_()) {
                return;
            }
            // The bound drops from 3 to 1 while either flag is set, so ambient particles appear
            // every tick while charging and about one tick in three otherwise.
            if (this.f_19796_.m_188503_(this.isCasting() || this.isNovaCharging() ? 1 : 3) == 0) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123745_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.65D,
                        this.m_20186_() + 0.35D + this.f_19796_.m_188500_() * 0.4D,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.65D,
                        0.0D, 0.03D, 0.0D);
            }
            if (this.isCasting()) {
                Vec3 look = this.m_20154_();
                // Places particles 0.85 ahead along the look vector's x and z, with each
                // coordinate jittered by up to 0.125 either way.
                double fx = this.m_20185_() + look.f_82479_ * 0.85D + (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                double fy = this.m_20188_() - 0.15D + (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                double fz = this.m_20189_() + look.f_82481_ * 0.85D + (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                this.m_9236_().m_7106_(ParticleTypes.f_123744_, fx, fy, fz, 0.0D, 0.02D, 0.0D);
            }
            if (this.isNovaCharging()) {
                // Nova particles spread over a 1.4-wide square, 1.2 above the entity's position.
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123746_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 1.4D,
                        this.m_20186_() + 1.2D,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 1.4D,
                        0.0D, 0.06D, 0.0D);
            }
            return;
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel && this.m_6084_()) {
            this.tickCombatSkills(serverLevel);
        }
    }

    private void tickCombatSkills(ServerLevel level) {
        LivingEntity target = this.m_5448_();
        // Charging phase: it returns early, so the cooldown timers do not move; a nova set to 28
        // resolves on the 28th call after it starts.
        if (this.chargeTicks > 0) {
            this.chargeTicks--;
            if (target != null) {
                this.m_21563_().m_24960_(target, 35.0F, 35.0F);
            }
            // Fireball charge only: with chargeTicks starting at 36, the values 33, 30 and so on
            // down to 0 pass the test, which gives 12 particle bursts.
            if (!this.pendingNova && this.chargeTicks % 3 == 0) {
                Vec3 aim = this.m_20154_();
                level.m_8767_(ParticleTypes.f_123744_,
                        this.m_20185_() + aim.f_82479_ * 0.9D,
                        this.m_20188_() - 0.15D,
                        this.m_20189_() + aim.f_82481_ * 0.9D,
                        3, 0.12D, 0.12D, 0.12D, 0.01D);
            }
            // Flags are cleared before the outcome runs; if the target died during a fireball
            // charge nothing is fired, but the cooldown was already reset.
            if (this.chargeTicks == 0) {
                this.f_19804_.m_135381_(DATA_CASTING, false);
                this.f_19804_.m_135381_(DATA_NOVA, false);
                if (this.pendingNova) {
                    this.detonateInfernoNova(level);
                } else if (target != null && target.m_6084_()) {
                    this.fireSlowCensorFireball(level, target);
                }
            }
            return;
        }

        // Without a live target the timers stop counting, and they keep their values for the next
        // target.
        if (target == null || !target.m_6084_()) {
            return;
        }

        // Squared distance is compared with squared ranges: 3.5 squared is 12.25 and 14 squared is
        // 196.
        double distSqr = target.m_20280_(this);
        this.fireballTimer--;
        this.novaTimer--;

        // The nova is tested first, so it wins when both are ready and in range; it needs no
        // m_142582_ check. Timers may go below zero while waiting for range and stay ready.
        if (this.novaTimer <= 0 && distSqr <= (3.5D * 3.5D)) {
            this.pendingNova = true;
            this.chargeTicks = 28;
            this.novaTimer = NOVA_COOLDOWN;
            this.f_19804_.m_135381_(DATA_NOVA, true);
            level.m_5594_(null, this.m_20183_(), ModSounds.INFERNAL_CENSOR_VERDICT.get(),
                    this.m_5720_(), 1.0F, 0.85F);
        } else if (this.fireballTimer <= 0 && distSqr <= (14.0D * 14.0D) && this.m_142582_(target)) {
            // Clearing pendingNova makes sure this charge ends with a fireball and not a nova.
            this.pendingNova = false;
            this.chargeTicks = 36;
            this.fireballTimer = FIREBALL_COOLDOWN;
            this.f_19804_.m_135381_(DATA_CASTING, true);
            level.m_5594_(null, this.m_20183_(), ModSounds.INFERNAL_CENSOR_VERDICT.get(),
                    this.m_5720_(), 0.95F, 1.05F);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11701_, this.m_5720_(), 0.8F, 0.85F);
        }
    }

    private void fireSlowCensorFireball(ServerLevel level, LivingEntity target) {
        // The range here is 15 blocks (225 squared), wider than the 14 needed to start, so small
        // movement during the 36-tick charge does not cancel the shot.
        if (!this.m_142582_(target) || target.m_20280_(this) > (15.0D * 15.0D)) {
            return;
        }
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11705_, this.m_5720_(), 0.9F, 0.95F);
        Vec3 start = this.m_146892_().m_82520_(0.0D, -0.15D, 0.0D);
        Vec3 end = target.m_146892_().m_82520_(0.0D, -0.35D, 0.0D);
        Vec3 dir = end.m_82546_(start);
        // If eye and target points almost coincide, normalizing would have no usable direction, so
        // the look vector is used instead.
        if (dir.m_82556_() < 0.0001D) {
            dir = this.m_20154_();
        }
        dir = dir.m_82541_();
        // The constructor's push is only 0.025 per axis, which keeps the ball slow; its speed
        // comes mainly from the 0.30 velocity set below.
        SmallFireball fireball = new SmallFireball(level, this, dir.f_82479_ * 0.025D, dir.f_82480_ * 0.025D, dir.f_82481_ * 0.025D) {
            @Override
            public void m_8119_() {
                super.m_8119_();
                // The ball discards itself once its f_19797_ counter passes 90, which limits its
                // lifetime.
                if (this.f_19797_ > 90) {
                    this.m_146870_();
                }
            }

            @Override
            protected void m_5790_(EntityHitResult result) {
                if (!this.m_9236_().f_46443_) {
                    Entity hit = result.m_82443_();
                    if (!hit.m_5825_()) {
                        // Restore the previous fire state if the hit did not deal damage.
                        int prevFire = hit.m_20094_();
                        hit.m_20254_(2);
                        // The damage source names both the fireball and the owning
                        // InfernalCensorEntity, for 4.0 damage.
                        boolean damaged = hit.m_6469_(this.m_269291_().m_269453_(this, InfernalCensorEntity.this), 4.0F);
                        if (!damaged) {
                            hit.m_7311_(prevFire);
                        }
                    }
                    // This check is outside the m_5825_ test, so it runs for any living entity the
                    // ball hits.
                    if (hit instanceof LivingEntity living && this.isShieldBlocking(living)) {
                        living.m_20095_();
                    }
                }
            }

            private boolean isShieldBlocking(LivingEntity living) {
                return living.m_21254_();
            }
        };
        // Spawns the ball 0.85 along the aim direction from the lowered eye point, then gives it
        // 0.30 per tick along that direction.
        fireball.m_6034_(start.f_82479_ + dir.f_82479_ * 0.85D, start.f_82480_ + dir.f_82480_ * 0.85D, start.f_82481_ + dir.f_82481_ * 0.85D);
        fireball.m_20256_(dir.m_82490_(0.30D));
        level.m_7967_(fireball);
    }

    private void detonateInfernoNova(ServerLevel level) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12404_, this.m_5720_(), 1.1F, 0.75F);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, this.m_5720_(), 0.45F, 1.35F);
        // The ring and the damage cylinder share this 2.8 radius, so the particles outline the
        // area that gets hit.
        double radius = 2.8D;
        for (int i = 0; i < 24; i++) {
            // 24 steps of 15 degrees make a full circle; even indices add a second particle type,
            // 12 in total.
            float angle = (float) (i * (Math.PI * 2.0D / 24.0D));
            double px = this.m_20185_() + Mth.m_14089_(angle) * radius;
            double pz = this.m_20189_() + Mth.m_14031_(angle) * radius;
            level.m_8767_(ParticleTypes.f_123745_, px, this.m_20186_() + 0.35D, pz,
                    2, 0.08D, 0.10D, 0.08D, 0.03D);
            if (i % 2 == 0) {
                level.m_8767_(ParticleTypes.f_123756_, px, this.m_20186_() + 0.45D, pz,
                        1, 0.10D, 0.08D, 0.10D, 0.0D);
            }
        }
        // Each player found takes 4.0 damage with this entity as both direct and causing entity,
        // is set on fire, and is knocked back.
        for (Player player : StructureHelper.findPlayersInCylinder(level, this.m_20182_(), radius, 1.4D, 2.0D)) {
            player.m_6469_(this.m_269291_().m_269104_(this, this), 4.0F);
            player.m_20254_(1);
            // y is zeroed so the knockback is horizontal; a player directly above or below falls
            // back to +z.
            Vec3 away = player.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
            if (away.m_82556_() < 0.01D) {
                away = new Vec3(0.0D, 0.0D, 1.0D);
            }
            // Example: a player 2 blocks east gives away (2, 0, 0), normalized to (1, 0, 0),
            // giving a push of (0.75, 0.2, 0).
            Vec3 push = away.m_82541_().m_82490_(0.75D).m_82520_(0.0D, 0.2D, 0.0D);
            player.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
            player.f_19864_ = true;
        }
    }

    @Override
    public float m_6100_() {
        // The difference of two random floats is centred on zero, so pitch falls between about
        // 0.84 and 1.00, most often near 0.92.
        return 0.92F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.08F;
    }

    /**
     * The ambient, hurt and death sounds call get() on their ModSounds entries each time they are
     * requested.
     */
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.INFERNAL_CENSOR_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.INFERNAL_CENSOR_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.INFERNAL_CENSOR_DEATH.get();
    }
}
