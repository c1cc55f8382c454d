/*
 * A boss monster that runs a server-side attack state machine and mirrors it to clients through
 * three synced data values. Each server tick refreshes the boss bar, resolves queued lightning
 * strikes, then either advances the current timed action or, once cooldowns expire near a live
 * target, starts one of four specials (aegis, slam, whirlwind, beam). startAction and clearAction
 * are the only writers of activeAction, actionTimer and the synced action id and sequence counter.
 * Clients react to each counter bump by restarting the matching AnimationState. Below half health
 * a one-time phase two switch speeds up cooldowns and raises damage.
 */
package fr.pridazo.mod.entity;

import fr.pridazo.mod.worldgen.StructureHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class JusticeColossusBoss extends Monster {
    /**
     * Action ids are written into DATA_ACTION and matched both by the server switch in
     * tickActiveAction and by the client switch in syncClientAnimations, so a new id needs a case
     * in each; ACTION_MELEE has no server case and simply times out.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_SLAM = 1;
    public static final int ACTION_WHIRLWIND = 2;
    public static final int ACTION_AEGIS = 3;
    public static final int ACTION_BEAM = 4;
    public static final int ACTION_MELEE = 5;

    private static final EntityDataAccessor<Integer> DATA_ACTION = SynchedEntityData.m_135353_(JusticeColossusBoss.class, EntityDataSerializers.f_135028_);
    /**
     * Bumped on every startAction and clearAction; clients watch this counter rather than
     * DATA_ACTION, so each transition is seen even when the action id value repeats.
     */
    private static final EntityDataAccessor<Integer> DATA_ACTION_SEQ = SynchedEntityData.m_135353_(JusticeColossusBoss.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_PHASE_TWO = SynchedEntityData.m_135353_(JusticeColossusBoss.class, EntityDataSerializers.f_135035_);

    /**
     * Reset values applied when an action fires. They count down by one per tick, or by two in
     * phase two, so slam at 175 recurs after about 88 ticks there.
     */
    private static final int SLAM_COOLDOWN = 175;
    private static final int WHIRLWIND_COOLDOWN = 225;
    private static final int BEAM_COOLDOWN = 195;
    private static final int AEGIS_COOLDOWN = 330;

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState slamAnimationState = new AnimationState();
    public final AnimationState whirlwindAnimationState = new AnimationState();
    public final AnimationState aegisAnimationState = new AnimationState();
    public final AnimationState beamAnimationState = new AnimationState();
    public final AnimationState meleeAnimationState = new AnimationState();

    private final ServerBossEvent bossEvent;
    /**
     * Lightning strikes queued during aegis. Each entry counts down on its own in
     * tickPendingStrikes and is removed when it fires, so several strikes can be pending at once.
     */
    private final List<PendingStrike> pendingStrikes = new ArrayList<>();

    private int activeAction = ACTION_NONE;
    private int actionTimer = 0;
    /**
     * -1 differs from every counter value the server publishes, which start at 0, so the first
     * sync always applies.
     */
    private int lastClientSeq = -1;

    /**
     * Initial delays, shorter than the reset constants, so the first specials come early in a
     * fight; slam, at 60, is the earliest.
     */
    private int slamCooldown = 60;
    private int whirlwindCooldown = 110;
    private int beamCooldown = 90;
    private int aegisCooldown = 160;
    private boolean phaseTwoAnnounced = false;

    private Vec3 beamOrigin = Vec3.f_82478_;
    /**
     * Defaults until lockBeamDirection runs; the beam methods only read these after that call, in
     * the same branch that starts ACTION_BEAM.
     */
    private Vec3 beamDir = new Vec3(0.0D, 0.0D, 1.0D);

    public JusticeColossusBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // The bar text and YELLOW color set here are replaced by enterPhaseTwo.
        this.bossEvent = new ServerBossEvent(Component.m_237113_("Le Colosse de Justice · Gardien du Sceau"), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.NOTCHED_6);
        this.f_21364_ = 260;
        this.m_21153_(this.m_21233_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ACTION, ACTION_NONE);
        this.f_19804_.m_135372_(DATA_ACTION_SEQ, 0);
        this.f_19804_.m_135372_(DATA_PHASE_TWO, false);
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers win in each selector, so target selection prefers retaliation
        // (HurtByTargetGoal, 1) over the nearest player (2).
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.05D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 18.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 280.0D)
            .m_22268_(Attributes.f_22281_, 7.0D)
            .m_22268_(Attributes.f_22279_, 0.24D)
            .m_22268_(Attributes.f_22284_, 9.0D)
            .m_22268_(Attributes.f_22277_, 32.0D)
            .m_22268_(Attributes.f_22278_, 0.9D);
    }

    public boolean isPhaseTwo() {
        return this.f_19804_.m_135370_(DATA_PHASE_TWO);
    }

    /**
     * Reads the synced DATA_ACTION, so it reports what startAction and clearAction published
     * rather than the private activeAction field that m_6469_ checks.
     */
    public boolean isAegisShielded() {
        return this.f_19804_.m_135370_(DATA_ACTION) == ACTION_AEGIS;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12010_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Only reacts when f_46443_ is set and the changed key is the sequence counter;
        // startAction and clearAction write DATA_ACTION before bumping it.
        if (DATA_ACTION_SEQ.equals(key) && this.m_9236_().f_46443_) {
            syncClientAnimations();
        }
        super.m_7350_(key);
    }

    private void syncClientAnimations() {
        int seq = this.f_19804_.m_135370_(DATA_ACTION_SEQ);
        // The guard stops a repeated callback for the same counter value from restarting an
        // animation midway.
        if (seq == this.lastClientSeq) {
            return;
        }
        this.lastClientSeq = seq;
        // All action states are reset first so only one plays at a time. After clearAction,
        // DATA_ACTION is ACTION_NONE and the switch takes the empty default, which leaves only
        // idleAnimationState, driven from m_8119_.
        this.slamAnimationState.m_216973_();
        this.whirlwindAnimationState.m_216973_();
        this.aegisAnimationState.m_216973_();
        this.beamAnimationState.m_216973_();
        this.meleeAnimationState.m_216973_();

        int action = this.f_19804_.m_135370_(DATA_ACTION);
        switch (action) {
            case ACTION_SLAM -> this.slamAnimationState.m_216977_(this.f_19797_);
            case ACTION_WHIRLWIND -> this.whirlwindAnimationState.m_216977_(this.f_19797_);
            case ACTION_AEGIS -> this.aegisAnimationState.m_216977_(this.f_19797_);
            case ACTION_BEAM -> this.beamAnimationState.m_216977_(this.f_19797_);
            case ACTION_MELEE -> this.meleeAnimationState.m_216977_(this.f_19797_);
            default -> {
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While the aegis is up, damage that does not bypass invulnerability is reduced.
        if (this.m_9236_() instanceof ServerLevel serverLevel && this.activeAction == ACTION_AEGIS && !source.m_269533_(DamageTypeTags.f_268738_)) {
            // Keeps 40% of the hit, e.g. 10 damage becomes 4 before super.m_6469_ applies its own
            // handling; the sound and particle burst play on every mitigated hit.
            float mitigated = amount * 0.40F;
            serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12346_, this.m_5720_(), 0.9F, 0.85F);
            serverLevel.m_8767_(ParticleTypes.f_175830_, this.m_20185_(), this.m_20186_() + 1.8D, this.m_20189_(), 14, 0.7D, 0.8D, 0.7D, 0.1D);
            return super.m_6469_(source, mitigated);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // The melee animation only starts when no special is running. Its 12-tick ACTION_MELEE
        // also stops tickBossCombat from counting cooldowns or picking a special until
        // clearAction.
        if (hit && this.activeAction == ACTION_NONE) {
            startAction(ACTION_MELEE, 12);
        }
        return hit;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // When f_46443_ is set, this branch only keeps idleAnimationState running while m_6084_
        // holds and no action is published, then returns before any combat code.
        if (this.m_9236_().f_46443_) {
            this.idleAnimationState.m_246184_(this.m_6084_() && this.f_19804_.m_135370_(DATA_ACTION) == ACTION_NONE, this.f_19797_);
            return;
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel && this.m_6084_()) {
            // Bar fill is the health ratio, e.g. 140 of 280 gives 0.5.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
            // Strikes resolve before combat, so a strike queued this tick first decrements on the
            // next one and lands exactly 16 ticks later.
            tickPendingStrikes(serverLevel);
            tickBossCombat(serverLevel);
        }
    }

    private void tickBossCombat(ServerLevel level) {
        // Recomputed every tick from current health, so cooldown speed and damage follow health.
        // The announcement and DATA_PHASE_TWO are set only once, guarded by phaseTwoAnnounced.
        boolean phaseTwo = this.m_21223_() <= this.m_21233_() * 0.5F;
        if (phaseTwo && !this.phaseTwoAnnounced) {
            enterPhaseTwo(level);
        }

        // A running action takes the whole tick: cooldowns freeze and no new special can start
        // until clearAction.
        if (this.activeAction != ACTION_NONE) {
            tickActiveAction(level, phaseTwo);
            return;
        }

        LivingEntity target = this.m_5448_();
        // Cooldowns only run while a live target is within 35 blocks (1225 squared), so moving out
        // of that range pauses them.
        if (target == null || !target.m_6084_() || target.m_20280_(this) > 35.0D * 35.0D) {
            return;
        }

        int step = phaseTwo ? 2 : 1;
        this.slamCooldown -= step;
        this.whirlwindCooldown -= step;
        this.beamCooldown -= step;
        this.aegisCooldown -= step;

        double distSqr = this.m_20280_(target);

        // Checks run in a fixed priority of aegis, slam, whirlwind, then beam, and each returns
        // after it starts, so only one special begins per tick. Aegis needs health at or below
        // 75%, e.g. 210 of 280.
        if (this.aegisCooldown <= 0 && this.m_21223_() <= this.m_21233_() * 0.75F) {
            startAction(ACTION_AEGIS, 60);
            this.aegisCooldown = AEGIS_COOLDOWN;
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11736_, this.m_5720_(), 1.0F, 1.05F);
            announceNearby(level, "§e§l[Colosse de Justice] §9« Égide d'Ordonnance ! Foudre céleste en approche ! »");
            return;
        }

        // A squared distance of 85 is about 9.2 blocks, wider than the whirlwind's 42 (about 6.5),
        // so at close range the slam wins when both are ready.
        if (this.slamCooldown <= 0 && distSqr <= 85.0D) {
            startAction(ACTION_SLAM, 28);
            this.slamCooldown = SLAM_COOLDOWN;
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12009_, this.m_5720_(), 1.0F, 0.75F);
            announceNearby(level, "§e§l[Colosse de Justice] §6« Marteau de la Cour — Frappe Sismique ! »");
            return;
        }

        if (this.whirlwindCooldown <= 0 && distSqr <= 42.0D) {
            startAction(ACTION_WHIRLWIND, 30);
            this.whirlwindCooldown = WHIRLWIND_COOLDOWN;
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12363_, this.m_5720_(), 0.9F, 1.25F);
            announceNearby(level, "§e§l[Colosse de Justice] §b« Jugement Circulaire ! »");
            return;
        }

        // The beam fires only between about 4.5 blocks (20 squared) and 24 blocks. Its direction
        // is locked before startAction, so the telegraph and the hit share one line.
        if (this.beamCooldown <= 0 && distSqr >= 20.0D && distSqr <= 24.0D * 24.0D) {
            lockBeamDirection(target);
            startAction(ACTION_BEAM, 24);
            this.beamCooldown = BEAM_COOLDOWN;
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11739_, this.m_5720_(), 1.0F, 1.1F);
            announceNearby(level, "§e§l[Colosse de Justice] §3« Onde d'Audience ! (Esquivez le faisceau) »");
        }
    }

    private void tickActiveAction(ServerLevel level, boolean phaseTwo) {
        // Decremented before the switch, so the first tick of a 28-tick slam sees 27; each
        // action's trigger values below are read against this decremented timer.
        this.actionTimer--;

        switch (this.activeAction) {
            case ACTION_SLAM -> {
                // Halts navigation and horizontal motion on every tick of the action while keeping
                // vertical velocity, so the boss doesn't slide but can still fall.
                this.m_21573_().m_26573_();
                this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
                // Slam gives 13 ticks of overhead particles (timer 27 to 15), the hit at 14, then
                // 14 recovery ticks until the timer reaches 0.
                if (this.actionTimer > 14) {
                    level.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 2.8D, this.m_20189_(), 4, 0.9D, 0.3D, 0.9D, 0.04D);
                } else if (this.actionTimer == 14) {
                    executeSeismicSlam(level, phaseTwo);
                }
            }
            case ACTION_WHIRLWIND -> {
                level.m_8767_(ParticleTypes.f_123766_, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), 2, 1.6D, 0.2D, 1.6D, 0.0D);
                // Two hits per 30-tick whirlwind, ten ticks apart; unlike slam, aegis and beam,
                // the boss keeps moving during it.
                if (this.actionTimer == 20 || this.actionTimer == 10) {
                    executeWhirlwindHit(level, phaseTwo);
                }
            }
            case ACTION_AEGIS -> {
                this.m_21573_().m_26573_();
                this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
                if (this.actionTimer % 3 == 0) {
                    level.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_() + 1.6D, this.m_20189_(), 10, 1.1D, 0.9D, 1.1D, 0.2D);
                }
                // Three strikes are queued 14 ticks apart. Each lands 16 ticks later, at timers
                // 32, 18 and 4, all before the 60-tick aegis ends, so the damage reduction covers
                // the whole barrage.
                if (this.actionTimer == 48 || this.actionTimer == 34 || this.actionTimer == 20) {
                    queueCelestialStrike(level);
                }
                if (this.actionTimer == 2) {
                    level.m_5594_(null, this.m_20183_(), SoundEvents.f_11738_, this.m_5720_(), 0.9F, 1.1F);
                    level.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 28, 1.6D, 0.5D, 1.6D, 0.08D);
                }
            }
            case ACTION_BEAM -> {
                this.m_21573_().m_26573_();
                this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
                // The telegraph shows from 23 down to 12, then the beam fires once at 11 along the
                // same locked line, giving 12 ticks to step aside.
                if (this.actionTimer > 11) {
                    renderBeamTelegraph(level);
                } else if (this.actionTimer == 11) {
                    executeHammerSonicBeam(level, phaseTwo);
                }
            }
            default -> {
            }
        }

        // Also ends ACTION_MELEE, which has no case above.
        if (this.actionTimer <= 0) {
            clearAction();
        }
    }

    private void startAction(int actionId, int durationTicks) {
        this.activeAction = actionId;
        this.actionTimer = durationTicks;
        this.f_19804_.m_135381_(DATA_ACTION, actionId);
        // A read-then-write increment; clients only look at whether the value changed.
        this.f_19804_.m_135381_(DATA_ACTION_SEQ, this.f_19804_.m_135370_(DATA_ACTION_SEQ) + 1);
    }

    private void clearAction() {
        this.activeAction = ACTION_NONE;
        this.actionTimer = 0;
        this.f_19804_.m_135381_(DATA_ACTION, ACTION_NONE);
        this.f_19804_.m_135381_(DATA_ACTION_SEQ, this.f_19804_.m_135370_(DATA_ACTION_SEQ) + 1);
    }

    private void enterPhaseTwo(ServerLevel level) {
        this.phaseTwoAnnounced = true;
        this.f_19804_.m_135381_(DATA_PHASE_TWO, true);
        // Changes the bar name and color to mark the phase. The 12_000 ticks on the effect below
        // is ten minutes at 20 ticks per second.
        this.bossEvent.m_6456_(Component.m_237113_("Le Colosse de Justice · Jugement Absolu"));
        this.bossEvent.m_6451_(BossEvent.BossBarColor.BLUE);

        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 12_000, 0, false, true));
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12563_, this.m_5720_(), 0.9F, 1.1F);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11668_, this.m_5720_(), 0.8F, 0.65F);
        level.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.6D, this.m_20189_(), 45, 1.2D, 1.2D, 1.2D, 0.08D);
        announceNearby(level, "§e§l[Colosse de Justice] §b« Surcharge du Sceau ! Phase 2 : Jugement Absolu ! »");
    }

    private void executeSeismicSlam(ServerLevel level, boolean phaseTwo) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11668_, this.m_5720_(), 1.1F, 0.6F);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, this.m_5720_(), 0.9F, 0.95F);

        for (int deg = 0; deg < 360; deg += 15) {
            // Degrees to radians. 24 angles times the radii 2.0, 4.5 and 7.0 draw 72 ground
            // particles.
            double rad = deg * 0.017453292F;
            for (double r = 2.0D; r <= 7.0D; r += 2.5D) {
                level.m_8767_(ParticleTypes.f_123796_, this.m_20185_() + Math.cos(rad) * r, this.m_20186_() + 0.25D, this.m_20189_() + Math.sin(rad) * r, 1, 0.1D, 0.05D, 0.1D, 0.04D);
            }
        }

        // The visual ring reaches 7 blocks, but only players inside radius (5.4, or 6.2 in phase
        // two) take the damage, the effect and the push.
        double radius = phaseTwo ? 6.2D : 5.4D;
        float dmg = phaseTwo ? 5.5F : 4.5F;
        for (Player player : StructureHelper.findPlayersInCylinder(level, this.m_20182_(), radius, 2.0D, 3.0D)) {
            player.m_6469_(this.m_269291_().m_269104_(this, this), dmg);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 0));
            pushPlayerRadial(player, this.m_20182_(), 1.0D, 0.45D);
        }
    }

    private void executeWhirlwindHit(ServerLevel level, boolean phaseTwo) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12317_, this.m_5720_(), 1.0F, 0.7F);
        // 18 ring particles at 3.8 blocks mark the 4.0 hit radius.
        for (int deg = 0; deg < 360; deg += 20) {
            double rad = deg * 0.017453292F;
            level.m_8767_(ParticleTypes.f_123745_, this.m_20185_() + Math.cos(rad) * 3.8D, this.m_20186_() + 1.2D, this.m_20189_() + Math.sin(rad) * 3.8D, 1, 0.05D, 0.05D, 0.05D, 0.02D);
        }

        float dmg = phaseTwo ? 4.0F : 3.2F;
        for (Player player : StructureHelper.findPlayersInCylinder(level, this.m_20182_(), 4.0D, 1.8D, 2.5D)) {
            player.m_6469_(this.m_269291_().m_269333_(this), dmg);
            pushPlayerRadial(player, this.m_20182_(), 1.1D, 0.3D);
        }
    }

    private void lockBeamDirection(LivingEntity target) {
        // The origin is 1.8 above the boss's feet, and the aim point is the target's vertical
        // middle.
        this.beamOrigin = new Vec3(this.m_20185_(), this.m_20186_() + 1.8D, this.m_20189_());
        Vec3 aim = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
        Vec3 delta = aim.m_82546_(this.beamOrigin);
        // If the aim point is within 0.1 block of the origin (squared length at most 0.01),
        // normalizing the delta would be meaningless, so the boss's m_20154_ vector is used
        // instead.
        this.beamDir = delta.m_82556_() > 0.01D ? delta.m_82541_() : this.m_20154_().m_82541_();
    }

    private void renderBeamTelegraph(ServerLevel level) {
        // Nine markers at 2, 4 … 18 blocks along beamDir.
        for (int i = 2; i <= 18; i += 2) {
            Vec3 p = this.beamOrigin.m_82549_(this.beamDir.m_82490_(i));
            level.m_8767_(ParticleTypes.f_175830_, p.f_82479_, p.f_82480_, p.f_82481_, 2, 0.08D, 0.08D, 0.08D, 0.0D);
        }
    }

    private void executeHammerSonicBeam(ServerLevel level, boolean phaseTwo) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_215771_, this.m_5720_(), 0.75F, 1.15F);
        float dmg = phaseTwo ? 8.5F : 6.5F;
        List<Player> alreadyHit = new ArrayList<>();

        // Samples fall at 1.8, 3.4 … 17.8, eleven points, since 19.4 exceeds 19. Each 3-block cube
        // overlaps the next because the 1.6 step is under 3, so the line has no gaps, and
        // alreadyHit limits each player to one hit.
        for (double d = 1.8D; d <= 19.0D; d += 1.6D) {
            Vec3 pt = this.beamOrigin.m_82549_(this.beamDir.m_82490_(d));
            level.m_8767_(ParticleTypes.f_235902_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            level.m_8767_(ParticleTypes.f_123745_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 3, 0.15D, 0.15D, 0.15D, 0.02D);

            AABB box = new AABB(pt.f_82479_ - 1.5D, pt.f_82480_ - 1.5D, pt.f_82481_ - 1.5D, pt.f_82479_ + 1.5D, pt.f_82480_ + 1.5D, pt.f_82481_ + 1.5D);
            for (Player player : findSurvivalTargets(level, box)) {
                if (alreadyHit.contains(player)) {
                    continue;
                }
                alreadyHit.add(player);
                player.m_6469_(this.m_269291_().m_269285_(this), dmg);
                // The push uses the horizontal parts of the unit beamDir, so a steeply angled beam
                // pushes less sideways; the vertical 0.4 is fixed.
                player.m_5997_(this.beamDir.f_82479_ * 0.9D, 0.4D, this.beamDir.f_82481_ * 0.9D);
                player.f_19864_ = true;
            }
        }
    }

    private void queueCelestialStrike(ServerLevel level) {
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }
        // The position is captured now, so the target can leave the marked spot during the 16-tick
        // delay.
        Vec3 strikePos = new Vec3(target.m_20185_(), target.m_20186_(), target.m_20189_());
        this.pendingStrikes.add(new PendingStrike(strikePos, 16));
        level.m_5594_(null, BlockPos.m_274446_(strikePos), SoundEvents.f_12211_.m_203334_(), this.m_5720_(), 0.9F, 1.5F);
    }

    private void tickPendingStrikes(ServerLevel level) {
        if (this.pendingStrikes.isEmpty()) {
            return;
        }

        // An explicit Iterator lets fired strikes be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<PendingStrike> it = this.pendingStrikes.iterator();
        while (it.hasNext()) {
            PendingStrike s = it.next();
            s.ticksLeft--;

            // On even counts, an eight-point ring at radius 2 marks the 2.0 damage radius used
            // when the strike fires.
            if (s.ticksLeft % 2 == 0) {
                for (int deg = 0; deg < 360; deg += 45) {
                    double rad = deg * 0.017453292F;
                    level.m_8767_(ParticleTypes.f_123744_, s.pos.f_82479_ + Math.cos(rad) * 2.0D, s.pos.f_82480_ + 0.15D, s.pos.f_82481_ + Math.sin(rad) * 2.0D, 1, 0.02D, 0.02D, 0.02D, 0.01D);
                }
            }

            if (s.ticksLeft <= 0) {
                LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                // A null from m_20615_ only skips the bolt entity; the damage and push below still
                // apply.
                if (bolt != null) {
                    bolt.m_20219_(s.pos);
                    bolt.m_20874_(true);
                    level.m_7967_(bolt);
                }
                level.m_8767_(ParticleTypes.f_175830_, s.pos.f_82479_, s.pos.f_82480_ + 0.6D, s.pos.f_82481_, 20, 0.8D, 0.6D, 0.8D, 0.12D);
                for (Player player : StructureHelper.findPlayersInCylinder(level, s.pos, 2.0D, 1.5D, 2.8D)) {
                    // The damage and push come from this code, not from the bolt; 4.0 is fixed
                    // regardless of phase.
                    player.m_6469_(this.m_269291_().m_269104_(this, this), 4.0F);
                    pushPlayerRadial(player, s.pos, 0.7D, 0.25D);
                }
                it.remove();
            }
        }
    }

    private List<Player> findSurvivalTargets(ServerLevel level, AABB area) {
        // Keeps living players for which both m_7500_ and m_5833_ are false. Only the beam uses
        // it; the other attacks use StructureHelper.findPlayersInCylinder.
        return level.m_6443_(Player.class, area, p -> p.m_6084_() && !p.m_7500_() && !p.m_5833_());
    }

    private static void pushPlayerRadial(Player player, Vec3 center, double horizStrength, double vertStrength) {
        // Takes the horizontal offset from center with y zeroed. Under 0.1 block the direction is
        // undefined, so +z is used. The result is then normalized, scaled and given the vertical
        // part, e.g. a player at offset (3,0,4) with strength 1.0 gets (0.6, v, 0.8).
        Vec3 knock = player.m_20182_().m_82546_(center).m_82542_(1.0D, 0.0D, 1.0D);
        if (knock.m_82556_() < 0.01D) {
            knock = new Vec3(0.0D, 0.0D, 1.0D);
        }
        Vec3 push = knock.m_82541_().m_82490_(horizStrength).m_82520_(0.0D, vertStrength, 0.0D);
        player.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
        player.f_19864_ = true;
    }

    private void announceNearby(ServerLevel level, String msg) {
        // Recipients are the players in the boss's box grown by 30 blocks each way, without the
        // filter that findSurvivalTargets applies.
        for (Player player : level.m_45976_(Player.class, this.m_20191_().m_82400_(30.0D))) {
            player.m_213846_(Component.m_237113_(msg));
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    private static final class PendingStrike {
        /**
         * pos is fixed at queue time; ticksLeft is decremented once per server tick by
         * tickPendingStrikes.
         */
        private final Vec3 pos;
        private int ticksLeft;

        private PendingStrike(Vec3 pos, int ticksLeft) {
            this.pos = pos;
            this.ticksLeft = ticksLeft;
        }
    }
}
