/*
 * Defines a hostile caster that fights at range with two timed spells. On the server, each call of
 * m_8119_ first advances any pending sigil zone and then runs tickSpells, which either counts down
 * an active cast or starts a new one when the target is visible and close enough. A cast sets the
 * synced DATA_CASTING flag so the client branch of m_8119_ can show particles. When the windup
 * ends, the cast either places a delayed sigil under the target or fires a three-beam volley at a
 * point fixed when the cast began. The sigil and beam fields are shared by these methods, and a
 * sigil must detonate before another can be started.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class OccultClerkEntity extends Monster {

    /**
     * Synced flag written only by tickSpells on the server and read through isCasting; the client
     * branch of m_8119_ depends on it because castingTicks and the other counters change only in
     * the server branch.
     */
    private static final EntityDataAccessor<Boolean> DATA_CASTING = SynchedEntityData.m_135353_(OccultClerkEntity.class, EntityDataSerializers.f_135035_);
    private static final double SIGIL_RADIUS = 2.6;
    private static final int BEAM_COOLDOWN = 145;
    private static final int SIGIL_COOLDOWN = 230;
    /**
     * Both spell timers start below their cooldowns (50 and 115 against 145 and 230), so a new
     * clerk casts sooner. They only count down on calls where tickSpells passes its target checks.
     */
    private int beamTimer = 50;
    private int sigilTimer = 115;
    private int castingTicks = 0;
    /**
     * Decides which spell a finishing cast turns into; it is rewritten only when a new cast
     * starts, so it keeps its old value between casts.
     */
    private boolean pendingSigil = false;
    /**
     * Non-null from sigil placement until detonation; while it is set, no new sigil cast can
     * begin.
     */
    private Vec3 sigilCenter = null;
    private int sigilDelayTicks = 0;
    /**
     * Beam aim point captured when the beam windup starts and cleared when any cast ends.
     */
    private Vec3 aimedBeamEnd = null;

    public OccultClerkEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 15;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CASTING, false);
    }

    public boolean isCasting() {
        return this.f_19804_.m_135370_(DATA_CASTING);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Player.class, 6.5F, 0.85D, 1.15D));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 21.0D)
                .m_22268_(Attributes.f_22281_, 3.2D)
                .m_22268_(Attributes.f_22279_, 0.29D)
                .m_22268_(Attributes.f_22277_, 22.0D)
                .m_22268_(Attributes.f_22284_, 2.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The client side only emits particles driven by the synced flag. All timers and damage
        // run in the server branch, and only while m_6084_ holds.
        if (this.m_9236_().f_46443_) {
            if (isCasting() && this.m_6084_()) {
                this.m_9236_().m_7106_(ParticleTypes.f_123810_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 1.1D,
                        this.m_20186_() + 1.4D + this.f_19796_.m_188500_() * 0.8D,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 1.1D,
                        0.0D, 0.04D, 0.0D);
            }
        } else if (m_9236_() instanceof ServerLevel serverLevel && this.m_6084_()) {
            // The sigil is advanced before tickSpells, so a sigil placed during this call starts
            // counting down on the next call.
            tickSigilZone(serverLevel);
            tickSpells(serverLevel);
        }
    }

    private void tickSigilZone(ServerLevel level) {
        if (sigilCenter == null || sigilDelayTicks <= 0) {
            return;
        }
        // Decremented before drawing, so with a delay of 34 the ring is drawn 34 times and
        // detonation happens on the call that reaches 0.
        sigilDelayTicks--;
        int pts = 24;
        for (int i = 0; i < pts; i++) {
            // Points sit 2π/24 apart, and adding sigilDelayTicks*0.12 shifts the whole ring by
            // 0.12 rad per call, so it appears to turn as the delay runs out.
            float angle = (float) ((i * (Math.PI * 2.0D / pts)) + sigilDelayTicks * 0.12D);
            double px = sigilCenter.f_82479_ + Mth.m_14089_(angle) * SIGIL_RADIUS;
            double pz = sigilCenter.f_82481_ + Mth.m_14031_(angle) * SIGIL_RADIUS;
            level.m_8767_(i % 2 == 0 ? ParticleTypes.f_123810_ : ParticleTypes.f_123771_,
                    px, sigilCenter.f_82480_ + 0.12D, pz, 1, 0.01D, 0.01D, 0.01D, 0.0D);
        }
        if (sigilDelayTicks == 0) {
            detonateSigilZone(level);
            // Cleared only after detonateSigilZone, which still reads sigilCenter; clearing it
            // also lets tickSpells start the next sigil.
            sigilCenter = null;
        }
    }

    private void detonateSigilZone(ServerLevel level) {
        level.m_6263_(null, sigilCenter.f_82479_, sigilCenter.f_82480_, sigilCenter.f_82481_,
                SoundEvents.f_11736_,
                this.m_5720_(), 0.9F, 1.35F);
        level.m_8767_(ParticleTypes.f_123810_,
                sigilCenter.f_82479_, sigilCenter.f_82480_ + 0.8D, sigilCenter.f_82481_, 32, 1.1D, 1.0D, 1.1D, 0.1D);
        level.m_8767_(ParticleTypes.f_123809_,
                sigilCenter.f_82479_, sigilCenter.f_82480_ + 0.6D, sigilCenter.f_82481_, 40, 1.2D, 0.8D, 1.2D, 0.2D);

        // Every player returned by findPlayersInCylinder around the centre takes 4.0 damage and a
        // 50-long effect at amplifier 0.
        for (Player player : StructureHelper.findPlayersInCylinder(level, sigilCenter, 2.5, 1.2, 2.0)) {
            player.m_6469_(this.m_269291_().m_269104_(this, this), 4.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 50, 0));
        }
    }

    private void tickSpells(ServerLevel level) {
        LivingEntity target = this.m_5448_();
        // While a cast is active, target checks and cooldowns are skipped; the method only counts
        // the windup down and returns.
        if (castingTicks > 0) {
            castingTicks--;
            if (target != null) {
                this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            }
            // Applies to beam windups only. After decrementing from 22, the values 20, 16, 12, 8,
            // 4 and 0 pass the modulo check, giving six marker bursts at the fixed aim point.
            if (!pendingSigil && aimedBeamEnd != null && castingTicks % 4 == 0) {
                level.m_8767_(ParticleTypes.f_123809_,
                        aimedBeamEnd.f_82479_, aimedBeamEnd.f_82480_ + 0.2D, aimedBeamEnd.f_82481_, 3, 0.18D, 0.18D, 0.18D, 0.01D);
            }
            // The flag is cleared even if the target is gone or fails m_6084_. In that case the
            // spell does nothing, and its cooldown, already reset when the cast began, is still
            // spent.
            if (castingTicks == 0) {
                this.f_19804_.m_135381_(DATA_CASTING, false);
                if (target != null && target.m_6084_()) {
                    if (pendingSigil) {
                        // The sigil is centred where the target stands when the 24-call windup
                        // ends, not where it stood when the cast began.
                        sigilCenter = target.m_20182_();
                        sigilDelayTicks = 34;
                        level.m_6263_(null, sigilCenter.f_82479_, sigilCenter.f_82480_, sigilCenter.f_82481_,
                                SoundEvents.f_11699_,
                                this.m_5720_(), 1.0F, 1.2F);
                    } else {
                        castRunicBeamVolley(level, target);
                    }
                }
                aimedBeamEnd = null;
            }
            return;
        }

        // m_20280_ is compared with squared values, so this gate is a range of 14. Between 12 and
        // 14 the timers still run down but neither spell can start, so a due spell fires as soon
        // as the target comes within 12.
        if (target == null || !target.m_6084_() || target.m_20280_(this) > 14.0D * 14.0D || !this.m_142582_(target)) {
            return;
        }
        beamTimer--;
        sigilTimer--;
        // The sigil is checked first, so when both timers are due the sigil wins and the beam
        // waits. Timers may stay below zero until a cast is allowed.
        if (sigilTimer <= 0 && sigilCenter == null && target.m_20280_(this) <= 12.0D * 12.0D) {
            pendingSigil = true;
            castingTicks = 24;
            sigilTimer = SIGIL_COOLDOWN;
            this.f_19804_.m_135381_(DATA_CASTING, true);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11887_,
                    this.m_5720_(), 0.9F, 1.35F);
        } else if (beamTimer <= 0 && target.m_20280_(this) <= 12.0D * 12.0D) {
            pendingSigil = false;
            // The aim is fixed now, 0.25 below the target's m_146892_ point, so
            // castRunicBeamVolley aims where the target was 22 calls earlier.
            aimedBeamEnd = target.m_146892_().m_82520_(0.0D, -0.25D, 0.0D);
            castingTicks = 22;
            beamTimer = BEAM_COOLDOWN;
            this.f_19804_.m_135381_(DATA_CASTING, true);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_144243_,
                    this.m_5720_(), 1.1F, 0.9F);
        }
    }

    private void castRunicBeamVolley(ServerLevel level, LivingEntity target) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_144052_,
                this.m_5720_(), 0.9F, 1.3F);
        Vec3 startLeft = this.m_146892_().m_82520_(-0.75D, -0.1D, 0.0D);
        Vec3 startRight = this.m_146892_().m_82520_(0.75D, -0.1D, 0.0D);
        Vec3 startCenter = this.m_146892_().m_82520_(0.0D, 0.35D, 0.0D);
        // Falls back to the target's current point only when aimedBeamEnd is null.
        Vec3 end = aimedBeamEnd != null ? aimedBeamEnd : target.m_146892_().m_82520_(0.0D, -0.25D, 0.0D);

        // Each of the three sources (left, right and above m_146892_) gets 14 interpolated points,
        // from i/14 up to 1.0 at the end point, alternating between two particle types.
        for (Vec3 src : new Vec3[]{startLeft, startRight, startCenter}) {
            int steps = 14;
            for (int i = 1; i <= steps; i++) {
                Vec3 pt = src.m_165921_(end, (double) i / steps);
                level.m_8767_(i % 2 == 0 ? ParticleTypes.f_123810_ : ParticleTypes.f_123809_,
                        pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.02D, 0.02D, 0.02D, 0.0D);
            }
        }

        Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
        // Damage is decided once, not per beam. The target must still be visible, within 13
        // (squared 169), and have its mid-height point within m_82557_ 1.25 of the fixed end
        // point. A target that moved away during the windup is not hit; a hit deals 3.2 damage and
        // a 60-long effect.
        if (m_142582_(target) && target.m_20280_(this) <= 13.0D * 13.0D && targetCenter.m_82557_(end) <= 1.25D) {
            target.m_6469_(this.m_269291_().m_269104_(this, this), 3.2F);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
        }
    }

    @Override
    public float m_6100_() {
        // Two random draws are subtracted, so results centre on 0.6 with their spread scaled by
        // 0.08.
        return 0.6F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.08F;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_215671_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_144242_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_144050_;
    }
}
