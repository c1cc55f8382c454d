/*
 * A hostile boss that adds three timed spells to ordinary melee AI on the server: a teleport next
 * to its target, a volley of three projectiles aimed at the target, and a charged burst around
 * itself. Each server tick sets the boss bar from the health ratio and then runs tickSpells.
 * tickSpells counts the spell timers down, twice as fast at or below half health, and casts at
 * most one spell per tick, checking blink, then barrage, then nova. The nova is two-stage:
 * starting it sets the synced casting flag and a 24-tick charge that blocks every other spell, and
 * detonation clears the flag. The entity tag read by isLevitationDisabled turns off the barrage
 * and one nova effect.
 */
package fr.pridazo.mod.entity;

import fr.pridazo.mod.worldgen.StructureHelper;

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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class VoidUsurperBoss extends Monster {
    /**
     * Synced booleans that clients can read through isCasting and isPhaseTwo; only tickSpells and
     * enterPhaseTwo set them on the server.
     */
    private static final EntityDataAccessor<Boolean> DATA_CASTING = SynchedEntityData.m_135353_(VoidUsurperBoss.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_PHASE_TWO = SynchedEntityData.m_135353_(VoidUsurperBoss.class, EntityDataSerializers.f_135035_);

    /**
     * Cooldowns in ticks, set again after a spell fires; in phase two the timers lose 2 per tick,
     * so they last 85, 95 and 120 ticks.
     */
    private static final int BLINK_COOLDOWN = 170;
    private static final int BARRAGE_COOLDOWN = 190;
    private static final int NOVA_COOLDOWN = 240;

    /**
     * Its progress is set every server tick from health over maximum; players join and leave it
     * through the two ServerPlayer overrides below.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("L'Usurpateur du Néant · Souverain de l'Abîme"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10);
    /**
     * Starting delays are shorter than the cooldowns, so the first spells come sooner; they only
     * count down while a valid target is within range.
     */
    private int blinkTimer = 50;
    private int barrageTimer = 85;
    private int novaTimer = 140;
    /**
     * Zero means no nova is charging; a positive value is the number of charge ticks left.
     */
    private int novaChargeTicks = 0;
    /**
     * Makes sure enterPhaseTwo runs once, even if health later climbs back above half.
     */
    private boolean phaseTwoAnnounced = false;

    public VoidUsurperBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 450;
        this.m_21153_(this.m_21233_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CASTING, false);
        this.f_19804_.m_135372_(DATA_PHASE_TWO, false);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority; swimming comes first, then melee chasing, then idle
        // wandering and looking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 22.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Retaliation comes before hunting the nearest player; the target chosen here is what
        // tickSpells reads.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 390.0D)
                .m_22268_(Attributes.f_22281_, 8.5D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22285_, 2.5D)
                .m_22268_(Attributes.f_22277_, 36.0D)
                .m_22268_(Attributes.f_22278_, 0.85D);
    }

    public boolean isCasting() {
        return this.f_19804_.m_135370_(DATA_CASTING);
    }

    public boolean isPhaseTwo() {
        return this.f_19804_.m_135370_(DATA_PHASE_TWO);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11899_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12557_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11891_;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage whose source carries this tag is refused before the superclass sees it, so it
        // never lowers health.
        if (source.m_269533_(DamageTypeTags.f_268549_)) {
            return false;
        }
        return super.m_6469_(source, amount);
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
    public void m_8119_() {
        super.m_8119_();
        // Clients only emit one particle near the body each tick; everything below runs only on a
        // ServerLevel while the boss is alive.
        if (this.m_9236_().f_46443_ && this.m_6084_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123789_, this.m_20208_(0.7D), this.m_20187_(), this.m_20262_(0.7D), 0.0D, 0.03D, 0.0D);
            return;
        }
        if (!(this.m_9236_() instanceof ServerLevel serverLevel) || !this.m_6084_()) {
            return;
        }
        // For example, 150 health out of 300 fills half the bar.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        this.tickSpells(serverLevel);
    }

    private void tickSpells(ServerLevel level) {
        // Worked out again each tick, so healing above half returns the timers to one step per
        // tick.
        boolean phaseTwo = this.m_21223_() <= this.m_21233_() * 0.5F;
        if (phaseTwo && !this.phaseTwoAnnounced) {
            this.enterPhaseTwo(level);
        }

        // While charging, the early return freezes all three timers; on the final tick the casting
        // flag is cleared before the detonation.
        if (this.novaChargeTicks > 0) {
            this.novaChargeTicks--;
            level.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), 12, 0.9D, 0.8D, 0.9D, 0.04D);
            if (this.novaChargeTicks == 0) {
                this.f_19804_.m_135381_(DATA_CASTING, false);
                this.detonateVoidNova(level);
            }
            return;
        }

        LivingEntity target = this.m_5448_();
        // 1600 is 40 squared, so a missing or dead target, or one more than 40 blocks away, pauses
        // the timers.
        if (target == null || !target.m_6084_() || target.m_20280_(this) > 1600.0D) {
            return;
        }

        int step = phaseTwo ? 2 : 1;
        this.blinkTimer -= step;
        this.barrageTimer -= step;
        this.novaTimer -= step;

        // 64 is 8 squared, so blinking needs a target more than 8 blocks away; if sight or
        // placement fails it tries again after 25 ticks instead of the full cooldown.
        if (this.blinkTimer <= 0 && target.m_20280_(this) > 64.0D) {
            if (this.m_142582_(target) && this.castVoidBlink(level, target)) {
                this.blinkTimer = BLINK_COOLDOWN;
            } else {
                this.blinkTimer = 25;
            }
        } else if (this.barrageTimer <= 0 && !isLevitationDisabled()) {
            this.castAbyssalBarrage(level, target);
            this.barrageTimer = BARRAGE_COOLDOWN;
        } else if (this.novaTimer <= 0) {
            // Because the charge returns early each tick, the nova cooldown only begins to count
            // down once the 24-tick charge has detonated.
            this.novaChargeTicks = 24;
            this.f_19804_.m_135381_(DATA_CASTING, true);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_215772_, this.m_5720_(), 1.1F, 0.8F);
            this.novaTimer = NOVA_COOLDOWN;
        }
    }

    private void enterPhaseTwo(ServerLevel level) {
        // Set first so that a second call cannot start from the same tick.
        this.phaseTwoAnnounced = true;
        this.f_19804_.m_135381_(DATA_PHASE_TWO, true);
        this.m_5634_(30.0F);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12563_, this.m_5720_(), 1.0F, 1.3F);
        level.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.4D, this.m_20189_(), 70, 1.4D, 1.2D, 1.4D, 0.3D);
        for (Player player : level.m_45976_(Player.class, this.m_20191_().m_82400_(36.0D))) {
            player.m_213846_(Component.m_237113_("§5§l[Abîme] L'Usurpateur du Néant déchire le Voile des Dimensions !"));
        }
        // i takes only -1 and 1, so two skeletons appear at block offsets (-2,0,1) and (2,0,1)
        // from the boss.
        for (int i = -1; i <= 1; i += 2) {
            WitherSkeleton shadow = EntityType.f_20497_.m_20615_(level);
            if (shadow != null) {
                BlockPos spawn = this.m_20183_().m_7918_(i * 2, 0, 1);
                // Adding 0.5 centers each skeleton on its block.
                shadow.m_7678_(spawn.m_123341_() + 0.5D, spawn.m_123342_(), spawn.m_123343_() + 0.5D, 0.0F, 0.0F);
                shadow.m_6518_(level, level.m_6436_(spawn), MobSpawnType.REINFORCEMENT, null, null);
                shadow.m_6593_(Component.m_237113_("§5Ombre du Néant"));
                shadow.m_20340_(true);
                shadow.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42393_));
                shadow.m_21409_(EquipmentSlot.MAINHAND, 0.03F);
                StructureHelper.copyStructureTag(this, shadow);
                level.m_7967_(shadow);
            }
        }
    }

    private boolean castVoidBlink(ServerLevel level, LivingEntity target) {
        Vec3 dest = this.findSafeBlinkPos(level, target);
        // Returning false leaves the boss where it was, so tickSpells uses the short retry.
        if (dest == null) {
            return false;
        }
        level.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 35, 0.7D, 1.0D, 0.7D, 0.1D);
        this.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
        // The sound and the second burst read the position after the move, so they play where the
        // boss arrives.
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11852_, this.m_5720_(), 1.1F, 0.85F);
        level.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 45, 0.8D, 1.0D, 0.8D, 0.2D);
        // Only players within 3.5 blocks of the new bounding box who also pass the visibility
        // check take 5 damage and a 40-tick effect.
        for (Player p : level.m_6443_(Player.class, this.m_20191_().m_82400_(3.5D), pl -> pl.m_6084_() && !pl.m_7500_() && !pl.m_5833_() && this.m_142582_(pl))) {
            p.m_6469_(this.m_269291_().m_269104_(this, this), 5.0F);
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
        }
        return true;
    }

    private Vec3 findSafeBlinkPos(ServerLevel level, LivingEntity target) {
        // The target's look direction, flipped and flattened, points behind it; when the target
        // looks almost straight up or down the length is under 0.1, so a fixed direction is used
        // instead.
        Vec3 away = target.m_20154_().m_82542_(-1.0D, 0.0D, -1.0D);
        if (away.m_82556_() < 0.01D) {
            away = new Vec3(0.0D, 0.0D, -1.0D);
        }
        away = away.m_82541_();
        // A flat direction from the target to the boss; when the two stand on the same spot it
        // falls back to away.
        Vec3 towardBoss = this.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
        if (towardBoss.m_82556_() < 0.01D) {
            towardBoss = away;
        }
        towardBoss = towardBoss.m_82541_();
        // Turns away by 90 degrees each way; for example, away (1,0,0) gives left (0,0,1) and
        // right (0,0,-1).
        Vec3 sideLeft = new Vec3(-away.f_82481_, 0.0D, away.f_82479_);
        Vec3 sideRight = new Vec3(away.f_82481_, 0.0D, -away.f_82479_);
        // Behind the target is tried first, at 2.5 and then 1.8 blocks, then each side, then
        // toward the boss; only x and z are kept from each.
        Vec3[] candidates = new Vec3[] {
                target.m_20182_().m_82549_(away.m_82490_(2.5D)),
                target.m_20182_().m_82549_(away.m_82490_(1.8D)),
                target.m_20182_().m_82549_(sideLeft.m_82490_(2.4D)),
                target.m_20182_().m_82549_(sideRight.m_82490_(2.4D)),
                target.m_20182_().m_82549_(towardBoss.m_82490_(2.4D))
        };
        Vec3 bossEye = this.m_146892_();
        Vec3 targetEye = target.m_146892_();
        double eyeHeight = this.m_20192_();
        for (Vec3 base : candidates) {
            // For each base, the heights tried are the target's block level, then one above, then
            // one below; the first spot that passes every check wins.
            for (int dy : new int[] { 0, 1, -1 }) {
                double cx = base.f_82479_;
                double cy = Math.floor(target.m_20186_()) + dy;
                double cz = base.f_82481_;
                BlockPos feetPos = BlockPos.m_274561_(cx, cy, cz);
                BlockPos floorPos = feetPos.m_7495_();
                BlockState floorState = level.m_8055_(floorPos);
                // Needs a solid floor that holds no fluid
                if (floorState.m_60812_(level, floorPos).m_83281_()) {
                    continue;
                }
                if (!level.m_6425_(floorPos).m_76178_()) {
                    continue;
                }
                // Moves the boss's current box by the offset to the candidate, so both level
                // checks test the boss's real size at that spot.
                AABB movedBox = this.m_20191_().m_82386_(cx - this.m_20185_(), cy - this.m_20186_(), cz - this.m_20189_());
                if (level.m_46855_(movedBox) || !level.m_45756_(this, movedBox)) {
                    continue;
                }
                Vec3 candEye = new Vec3(cx, cy + eyeHeight, cz);
                // Both rays must be clear, from the boss's current eyes to the spot and from the
                // spot to the target's eyes, so it never blinks through walls or to a place that
                // cannot see the target.
                if (!this.hasClearColliderPath(level, bossEye, candEye)) {
                    continue;
                }
                if (!this.hasClearColliderPath(level, candEye, targetEye)) {
                    continue;
                }
                return new Vec3(cx, cy, cz);
            }
        }
        return null;
    }

    private boolean hasClearColliderPath(ServerLevel level, Vec3 from, Vec3 to) {
        // Only block collision shapes count and fluids are ignored; the path is clear only if the
        // ray hits nothing.
        ClipContext ctx = new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
        return level.m_45547_(ctx).m_6662_() == HitResult.Type.MISS;
    }

    private void castAbyssalBarrage(ServerLevel level, LivingEntity target) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12417_, this.m_5720_(), 1.0F, 0.75F);
        // Three bullets start at x offsets of -1.1, 0 and 1.1, 2.2 blocks up, and each is given
        // the target.
        for (int i = -1; i <= 1; i++) {
            ShulkerBullet bullet = new ShulkerBullet(level, this, target, this.m_6350_().m_122434_());
            bullet.m_6034_(this.m_20185_() + i * 1.1D, this.m_20186_() + 2.2D, this.m_20189_() + 0.4D);
            level.m_7967_(bullet);
        }
    }

    private void detonateVoidNova(ServerLevel level) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_215771_, this.m_5720_(), 1.0F, 0.7F);
        level.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 90, 3.2D, 1.2D, 3.2D, 0.25D);
        level.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 40, 2.8D, 0.8D, 2.8D, 0.12D);

        // Every player StructureHelper returns for these radius and height arguments gets 6 damage
        // and a 45-tick effect.
        for (Player player : StructureHelper.findPlayersInCylinder(level, this.m_20182_(), 5.8D, 2.0D, 3.5D)) {
            player.m_6469_(this.m_269291_().m_269104_(this, this), 6.0F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 45, 0));
            if (!this.isLevitationDisabled()) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 0));
            }
            // A flat push from the boss toward the player, with (0,0,1) used when they overlap; a
            // player due east ends up with an impulse of (0.95, 0.35, 0).
            Vec3 push = player.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
            if (push.m_82556_() < 0.01D) {
                push = new Vec3(0.0D, 0.0D, 1.0D);
            }
            Vec3 impulse = push.m_82541_().m_82490_(0.95D).m_82520_(0.0D, 0.35D, 0.0D);
            player.m_5997_(impulse.f_82479_, impulse.f_82480_, impulse.f_82481_);
            player.f_19864_ = true;
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        boolean hit = super.m_7327_(entity);
        // The extra effect, 60 ticks at amplifier 1, is added only when the superclass reports a
        // hit on a living entity.
        if (hit && entity instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1));
        }
        return hit;
    }

    public boolean isLevitationDisabled() {
        // Read by tickSpells and detonateVoidNova; this entity tag turns off the barrage and the
        // nova's second effect.
        return this.m_19880_().contains(PerjurerBoss.TAG_CHARITY_NO_LEVITATION);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
}
