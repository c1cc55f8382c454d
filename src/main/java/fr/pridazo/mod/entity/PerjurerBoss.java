/*
 * Runs a boss mob that, besides melee and targeting goals, casts timed spells from its server
 * tick. The tick override feeds the ratio m_21223_ / m_21233_ into a ServerBossEvent and then
 * calls tickSpells. tickSpells switches to phase two once that ratio falls to one half, counts
 * down four spell timers, and casts at most one spell per tick in a fixed priority order. Each
 * cast resets its timer to a cooldown constant and sends a chat line to players within 28 blocks.
 * Players join and leave the bar through the two ServerPlayer overrides.
 */
package fr.pridazo.mod.entity;

import fr.pridazo.mod.worldgen.StructureHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Le Parjure, boss avec barre de vie et trois sorts principaux :
 * - ligne de crocs, renforcée d'un anneau défensif en Verdict Suprême ;
 * - verdict foudroyant, qui blesse et repousse les joueurs proches ;
 * - invocation de Huissiers (vex).
 *
 * En phase 2, il ajoute les Orbes d'Injonction, sauf s'il porte le tag d'anti-lévitation.
 */
public class PerjurerBoss extends Monster {
    /**
     * Read by isLevitationDisabled; an entity carrying this tag never casts castInjunctionOrbs,
     * because that check gates the orb branch.
     */
    public static final String TAG_CHARITY_NO_LEVITATION = "pridazo_charity_no_levitation";

    /**
     * Cooldowns in ticks, restored after each cast. In phase two three timers drain by 2, so
     * FANGS_COOLDOWN of 135 runs out after 68 counted ticks instead of 135, while SUMMON_COOLDOWN
     * always drains by 1.
     */
    private static final int FANGS_COOLDOWN = 135;
    private static final int SLAM_COOLDOWN = 200;
    private static final int SUMMON_COOLDOWN = 620;
    private static final int ORBS_COOLDOWN = 250;

    private final ServerBossEvent bossEvent;

    /**
     * Delays before each spell's first cast; they only count down on ticks when tickSpells finds a
     * live target within 30 blocks.
     */
    private int fangsTimer = 50;
    private int slamTimer = 95;
    private int summonTimer = 160;
    private int orbsTimer = 80;
    /**
     * Set once by enterPhaseTwo so the switch effects and announcement happen only the first time.
     * Nothing clears it, so the bar keeps its phase two title and colour even if the ratio climbs
     * back above one half.
     */
    private boolean phaseTwoAnnounced = false;

    public PerjurerBoss(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Starts red with the first title; enterPhaseTwo later replaces both.
        this.bossEvent = new ServerBossEvent(
                Component.m_237113_("Le Parjure · Ennemi de la Cour"),
                BossEvent.BossBarColor.RED,
                BossEvent.BossBarOverlay.PROGRESS
        );
        this.f_21364_ = 150;
        this.m_21153_(this.m_21233_());
    }

    @Override
    protected void m_8099_() {
        // FloatGoal at 0 outranks melee at 2, and the stroll and look goals at 6 to 8 fill idle
        // time.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Retaliation at priority 1 comes before picking the nearest Player at 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 185.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.29D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22277_, 30.0D)
                .m_22268_(Attributes.f_22278_, 0.70D);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12576_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12579_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12556_;
    }

    /**
     * Each ServerPlayer passed here is added to the bar, and the paired override below removes it,
     * so only players routed through these calls see the bar.
     */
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

        // Client-side copies and entities failing m_6084_ stop after the super tick, so the bar
        // and spells are driven only on the server.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel) || !this.m_6084_()) {
            return;
        }

        // Progress is a plain ratio; for example 92.5 over 185 gives 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        this.tickSpells(serverLevel);
    }

    private void tickSpells(ServerLevel level) {
        // Recomputed every tick, unlike phaseTwoAnnounced; if m_21233_ returns 185 the threshold
        // is 92.5.
        boolean phaseTwo = this.m_21223_() <= this.m_21233_() * 0.50F;
        if (phaseTwo && !this.phaseTwoAnnounced) {
            enterPhaseTwo(level);
        }

        LivingEntity target = this.m_5448_();
        // Returning here, before the decrements, pauses every cooldown while there is no live
        // target within 30 blocks (900 is 30 squared).
        if (target == null || !target.m_6084_() || target.m_20280_(this) > 900.0D) {
            return;
        }

        // En phase 2, les sorts (sauf l'invocation) se rechargent deux fois plus vite
        int step = phaseTwo ? 2 : 1;
        this.fangsTimer -= step;
        this.slamTimer -= step;
        // The summon timer ignores step, so its 620-tick cooldown never speeds up.
        this.summonTimer -= 1;
        this.orbsTimer -= step;

        double distSqr = this.m_20280_(target);

        // Early returns allow one spell per tick, with the slam first. A ready spell that loses
        // priority keeps its non-positive timer and fires on a later tick. The slam needs a
        // squared distance of at most 42, about 6.5 blocks.
        if (this.slamTimer <= 0 && distSqr <= 42.0D) {
            castVerdictSlam(level);
            this.slamTimer = SLAM_COOLDOWN;
            return;
        }

        // Needs 3 to 20 blocks; between 3 and about 6.5 blocks both this and the slam qualify, and
        // the slam wins.
        if (this.fangsTimer <= 0 && distSqr >= 9.0D && distSqr <= 400.0D) {
            castFangsLine(level, target, phaseTwo);
            this.fangsTimer = FANGS_COOLDOWN;
            return;
        }

        // Only once the ratio is at most 0.8 (148 when m_21233_ is 185). The timer resets even
        // when castSummonBailiffs returns early because of the Vex cap.
        if (this.summonTimer <= 0 && this.m_21223_() <= this.m_21233_() * 0.80F) {
            castSummonBailiffs(level);
            this.summonTimer = SUMMON_COOLDOWN;
            return;
        }

        // The last branch, so it needs no return; it requires phase two, at least about 4.5 blocks
        // (20 squared), and no anti-levitation tag.
        if (phaseTwo && this.orbsTimer <= 0 && distSqr >= 20.0D && !this.isLevitationDisabled()) {
            castInjunctionOrbs(level, target);
            this.orbsTimer = ORBS_COOLDOWN;
        }
    }

    public boolean isLevitationDisabled() {
        return this.m_19880_().contains(TAG_CHARITY_NO_LEVITATION);
    }

    private void enterPhaseTwo(ServerLevel level) {
        this.phaseTwoAnnounced = true;
        this.bossEvent.m_6456_(Component.m_237113_("Le Parjure · Verdict Suprême"));
        this.bossEvent.m_6451_(BossEvent.BossBarColor.PURPLE);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 0, false, true));
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12563_, this.m_5720_(), 0.9F, 1.3F);
        level.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.2D, this.m_20189_(), 40, 0.8D, 0.9D, 0.8D, 0.06D);
        announceNearby(level, "§c§l[Le Parjure] §5« L'audience passe en Verdict Suprême ! »");
    }

    /**
     * The angle comes from the target's dx and dz and is used to step positions along the line
     * toward the target.
     */
    private void castFangsLine(ServerLevel level, LivingEntity target, boolean addDefensiveRing) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        float angle = (float) Mth.m_14136_(dz, dx);

        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11862_, this.m_5720_(), 1.0F, 0.95F);
        level.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), 18, 0.4D, 0.4D, 0.4D, 0.04D);

        // With 8 fangs the line reaches 12.8 blocks instead of 9.6.
        int count = addDefensiveRing ? 8 : 6;
        for (int i = 1; i <= count; i++) {
            double dist = 1.6D * i;
            double fx = this.m_20185_() + Mth.m_14089_(angle) * dist;
            double fz = this.m_20189_() + Mth.m_14031_(angle) * dist;
            // Warmup grows with i, so the fangs erupt outward in sequence; for example the third
            // is 4.8 blocks out with a 6-tick warmup.
            spawnFangsAt(level, fx, fz, angle, i * 2);
        }

        if (addDefensiveRing) {
            // Six fangs 2.2 blocks out, 60 degrees apart and starting on the line's angle, all
            // with a 4-tick warmup so they rise before most of the line.
            for (int r = 0; r < 6; r++) {
                float ringAngle = angle + (float) (Math.PI * r / 3.0D);
                spawnFangsAt(level, this.m_20185_() + Mth.m_14089_(ringAngle) * 2.2D, this.m_20189_() + Mth.m_14031_(ringAngle) * 2.2D, ringAngle, 4);
            }
        }

        announceNearby(level, "§c[Le Parjure] §e« Crocs du Jugement ! »");
    }

    /**
     * Scans from 2 blocks above the boss's height down to 4 below it. Stops at the first block
     * failing m_60795_ that has one passing above it, and places the fang on top. If nothing
     * matches, the fang uses the boss's own y.
     */
    private void spawnFangsAt(ServerLevel level, double x, double z, float angle, int warmupTicks) {
        BlockPos pos = BlockPos.m_274561_(x, this.m_20186_() + 2.0D, z);
        double y = this.m_20186_();
        // Cherche vers le bas un sol solide surmonté d'air
        for (int dy = 0; dy <= 6; dy++) {
            BlockPos check = pos.m_6625_(dy);
            if (!level.m_8055_(check).m_60795_() && level.m_8055_(check.m_7494_()).m_60795_()) {
                y = check.m_123342_() + 1.0D;
                break;
            }
        }
        level.m_7967_(new EvokerFangs(level, x, y, z, angle, warmupTicks, this));
    }

    private void castVerdictSlam(ServerLevel level) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11668_, this.m_5720_(), 0.95F, 0.75F);
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, this.m_5720_(), 0.75F, 1.15F);
        level.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), 35, 2.2D, 0.3D, 2.2D, 0.08D);

        LightningBolt visualBolt = EntityType.f_20465_.m_20615_(level);
        // Entity creation can return null, and then the bolt is simply skipped.
        if (visualBolt != null) {
            visualBolt.m_20219_(this.m_20182_());
            visualBolt.m_20874_(true);
            level.m_7967_(visualBolt);
        }

        List<Player> players = StructureHelper.findPlayersInCylinder(level, this.m_20182_(), 4.5D, 2.0D, 3.0D);
        for (Player player : players) {
            player.m_6469_(this.m_269291_().m_269104_(this, this), 3.5F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 0));

            // A horizontal push away from the boss. A player almost on the boss (squared length
            // below 0.01) gets +Z so normalising has a direction. Example: a player 3 blocks east
            // gives (3,0,0), then (1,0,0), then (0.9,0.35,0).
            Vec3 knock = player.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
            if (knock.m_82556_() < 0.01D) {
                knock = new Vec3(0.0D, 0.0D, 1.0D);
            }
            knock = knock.m_82541_().m_82490_(0.9D).m_82520_(0.0D, 0.35D, 0.0D);
            player.m_5997_(knock.f_82479_, knock.f_82480_, knock.f_82481_);
            player.f_19864_ = true;
        }

        announceNearby(level, "§c[Le Parjure] §6« Silence dans la salle ! (Verdict Foudroyant) »");
    }

    private void castSummonBailiffs(ServerLevel level) {
        // Counts every Vex within 18 blocks, not only this boss's. At 3 or more nothing spawns; at
        // 2, two more spawn, making 4.
        AABB checkBox = this.m_20191_().m_82400_(18.0D);
        int activeVex = level.m_45976_(Vex.class, checkBox).size();
        if (activeVex >= 3) {
            return;
        }

        level.m_5594_(null, this.m_20183_(), SoundEvents.f_11868_, this.m_5720_(), 1.0F, 0.9F);
        level.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_() + 1.4D, this.m_20189_(), 30, 0.9D, 0.6D, 0.9D, 0.25D);

        for (int i = 0; i < 2; i++) {
            Vex vex = EntityType.f_20491_.m_20615_(level);
            // A failed creation skips only that Vex; the loop and announcement continue.
            if (vex == null) continue;

            // Each offset is uniform in [-1.5, 1.5) blocks around the boss.
            double ox = (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
            double oz = (this.f_19796_.m_188500_() - 0.5D) * 3.0D;
            vex.m_7678_(this.m_20185_() + ox, this.m_20186_() + 1.2D, this.m_20189_() + oz, this.m_146908_(), 0.0F);
            vex.m_33994_(this);
            vex.m_34033_(this.m_20183_());
            vex.m_33987_(360);
            vex.m_6593_(Component.m_237113_("§4Huissier du Parjure"));
            vex.m_6710_(this.m_5448_());
            StructureHelper.copyStructureTag(this, vex);
            level.m_7967_(vex);
        }

        announceNearby(level, "§c[Le Parjure] §4« Huissiers, saisissez le contrevenant ! »");
    }

    private void castInjunctionOrbs(ServerLevel level, LivingEntity target) {
        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12417_, this.m_5720_(), 1.0F, 0.85F);
        level.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.8D, this.m_20189_(), 22, 0.5D, 0.5D, 0.5D, 0.1D);

        // Picks the axis with the larger horizontal gap; for example dx 5 and dz -7 gives Z.
        Direction.Axis axis = Math.abs(target.m_20185_() - this.m_20185_()) > Math.abs(target.m_20189_() - this.m_20189_())
                ? Direction.Axis.X : Direction.Axis.Z;

        for (int i = 0; i < 2; i++) {
            ShulkerBullet bullet = new ShulkerBullet(level, this, target, axis);
            // The two bullets start 1.2 blocks apart on x, 2 blocks above the boss.
            bullet.m_6034_(this.m_20185_() + (i == 0 ? -0.6D : 0.6D), this.m_20186_() + 2.0D, this.m_20189_());
            level.m_7967_(bullet);
        }

        announceNearby(level, "§c[Le Parjure] §5« Orbes d'Injonction ! (Frappez-les pour les dévier) »");
    }

    private void announceNearby(ServerLevel level, String msg) {
        // Only players within 28 blocks of the bounding box receive the line.
        List<Player> players = level.m_45976_(Player.class, this.m_20191_().m_82400_(28.0D));
        for (Player player : players) {
            player.m_213846_(Component.m_237113_(msg));
        }
    }

    @Override
    public boolean m_7307_(Entity other) {
        // Any Vex whose m_19749_ is this boss returns true; every other entity falls back to
        // super.
        if (other instanceof Vex vex && vex.m_19749_() == this) {
            return true;
        }
        return super.m_7307_(other);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Always false, whatever the distance passed in.
        return false;
    }
}
