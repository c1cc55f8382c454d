/*
 * Spawns each custom mob beside a survival player, advances the level tick by tick, and checks the
 * exact tick on which damage, effects, knockback, projectiles and summons land. The instance
 * fields start a new server each time JUnit builds a test instance, which it does per test by
 * default, so no fight carries into the next. spawn places a mob east of the player and targets it
 * at once, so attack timers start right away. Tick counts within a test add up, so changing one
 * shifts every later check.
 */
package fr.pridazo.mod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import fr.pridazo.mod.worldgen.StructureHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Each mob fights the survival player at (0.5, 64, 0.5), a few blocks west of it, as the level ticks. */
class MobFightTest {
    private final ServerPlayer player = Host.startServer();
    private final ServerLevel level = player.m_284548_();

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    /**
     * east is the offset in blocks along +x from the player's x of 0.5.
     */
    private <T extends Mob> T spawn(RegistryObject<EntityType<T>> type, double east) {
        T mob = type.get().m_20615_(level);
        mob.m_6034_(0.5 + east, 64, 0.5);
        level.m_7967_(mob);
        mob.m_6710_(player);
        return mob;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    private long count(Class<?> type) {
        return level.getEntities().stream().filter(type::isInstance).count();
    }

    private DamageSource hit() {
        // Damage credited to the player as attacker.
        return level.m_269111_().m_269333_(player);
    }

    @Test
    void everyTypeHasItsAttributesAndTheFourMobsTheirPlacement() {
        List<RegistryObject<? extends EntityType<? extends Mob>>> types = List.of(ModEntities.PERJURER_BOSS, ModEntities.JUSTICE_COLOSSUS,
                ModEntities.VOID_USURPER, ModEntities.ORDER_EXECUTIONER, ModEntities.OCCULT_CLERK, ModEntities.INFERNAL_CENSOR, ModEntities.OBSIDIAN_BAILIFF);
        // Spawn health in the same order as types. The first three, the bosses, have no ON_GROUND
        // spawn placement, while the four others do.
        float[] health = {185, 280, 390, 22, 21, 26, 32};
        for (int i = 0; i < types.size(); i++) {
            assertEquals(health[i], types.get(i).get().m_20615_(level).m_21223_());
            SpawnPlacements.Data placement = SpawnPlacements.get(types.get(i).get());
            assertEquals(i >= 3, placement != null && placement.placement() == SpawnPlacements.Type.ON_GROUND);
        }
    }

    @Test
    void perjurerCastsFangsSlamAndSummonsUnderItsBar() {
        // A second player 40 blocks east gets the boss bar but none of the chat. Moving him to x
        // 100.5 drops the bar on the next tick.
        ServerPlayer far = new ServerPlayer(level, "Far");
        far.m_6034_(40.5, 64, 0.5);
        level.m_7967_(far);
        PerjurerBoss boss = spawn(ModEntities.PERJURER_BOSS, 4);
        // The tag passes on to the vexes the boss summons.
        boss.m_20049_("pridazo_struct:palace_of_justice");
        // 45 damage leaves 140 of 185 health, which gives the boss bar progress of 140/185 checked
        // later.
        boss.m_6469_(hit(), 45);
        tick(50);
        assertEquals(6, count(EvokerFangs.class));
        assertTrue(player.chat.get(0).getString().contains("Crocs du Jugement"));
        tick(45);
        // The player's health goes from 20 to 16.5, a 3.5 hit, and the knockback pushes him west
        // and up, away from the boss.
        assertEquals(16.5f, player.m_21223_());
        assertNotNull(player.effect(MobEffects.f_19597_));
        assertEquals(new Vec3(-0.9, 0.35, 0), player.m_20184_());
        assertEquals(1, count(LightningBolt.class));
        tick(65);
        List<Vex> vexes = level.m_45976_(Vex.class, boss.m_20191_().m_82400_(3));
        assertEquals(2, vexes.size());
        assertSame(boss, vexes.get(0).m_19749_());
        assertSame(player, vexes.get(0).m_5448_());
        assertTrue(vexes.get(0).m_19880_().contains("pridazo_struct:palace_of_justice"));
        assertEquals(140f / 185f, player.bossBars.get(0).progress());
        assertTrue(far.chat.isEmpty());
        assertEquals(1, far.bossBars.size());
        far.m_6034_(100.5, 64, 0.5);
        tick(1);
        assertTrue(far.bossBars.isEmpty());
    }

    @Test
    void perjurerSwitchesToPhaseTwoOnceThenCastsOrbs() {
        PerjurerBoss boss = spawn(ModEntities.PERJURER_BOSS, 10);
        // Taking 100 of 185 health switches to phase two on the next tick. Healing and hitting
        // again later still produces only one announcement.
        boss.m_6469_(hit(), 100);
        tick(1);
        BossEvent bar = player.bossBars.get(0);
        assertEquals("Le Parjure · Verdict Suprême", bar.name().getString());
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.color());
        assertNotNull(boss.effect(MobEffects.f_19596_));
        boss.m_5634_(100);
        tick(1);
        boss.m_6469_(hit(), 100);
        tick(39);
        assertEquals(1, player.chat.stream().filter(c -> c.getString().contains("passe en Verdict Suprême")).count());
        List<ShulkerBullet> orbs = level.m_45976_(ShulkerBullet.class, boss.m_20191_().m_82400_(3));
        assertEquals(2, orbs.size());
        assertSame(player, orbs.get(0).target());
    }

    @Test
    void colossusSlamsThenWhirls() {
        spawn(ModEntities.JUSTICE_COLOSSUS, 4);
        tick(74);
        // The slam removes 4.5 health; the later whirl brings the total down to 9.1, so float
        // tolerance is used.
        assertEquals(15.5f, player.m_21223_());
        assertNotNull(player.effect(MobEffects.f_19597_));
        tick(84);
        assertEquals(9.1f, player.m_21223_(), 1e-4);
    }

    @Test
    void colossusBeamsThenItsAegisCutsDamageWhileItsStrikesLandLater() {
        JusticeColossusBoss boss = spawn(ModEntities.JUSTICE_COLOSSUS, 12);
        // 280 − 80 leaves 200. Under the aegis, a 10 hit removes only 4 (200 to 196).
        boss.m_6469_(hit(), 80);
        tick(103);
        assertEquals(13.5f, player.m_21223_());
        tick(81);
        assertTrue(boss.isAegisShielded());
        boss.m_6469_(hit(), 10);
        assertEquals(196f, boss.m_21223_());
        // The delayed strike lands on exactly the 28th tick after this, removing 4 health (13.5 to
        // 9.5).
        tick(27);
        assertEquals(13.5f, player.m_21223_());
        tick(1);
        assertEquals(9.5f, player.m_21223_());
        tick(32);
        assertFalse(boss.isAegisShielded());
        assertEquals(1.5f, player.m_21223_());
        assertEquals(3, count(LightningBolt.class));
    }

    @Test
    void usurperBlinksBehindItsTargetThenFiresABarrageAndANova() {
        VoidUsurperBoss boss = spawn(ModEntities.VOID_USURPER, 12);
        tick(50);
        // The blink puts the usurper at (0.5, 64, −2.0), 2.5 blocks from the player along −z, even
        // though it spawned 12 blocks east.
        assertEquals(new Vec3(0.5, 64, -2.0), boss.m_20182_());
        assertEquals(15f, player.m_21223_());
        assertNotNull(player.effect(MobEffects.f_19610_));
        tick(35);
        assertEquals(3, count(ShulkerBullet.class));
        tick(55);
        assertTrue(boss.isCasting());
        tick(24);
        assertFalse(boss.isCasting());
        assertEquals(9f, player.m_21223_());
        assertNotNull(player.effect(MobEffects.f_19615_));
        assertNotNull(player.effect(MobEffects.f_19620_));
    }

    @Test
    void usurperRefusesFallDamageAndHealsAndCallsTwoShadesInPhaseTwo() {
        VoidUsurperBoss boss = spawn(ModEntities.VOID_USURPER, 30);
        // Fall damage is refused and health stays at the full 390.
        assertFalse(boss.m_6469_(level.m_269111_().fall(), 50));
        assertEquals(390f, boss.m_21223_());
        boss.m_20049_("pridazo_struct:usurper_citadel");
        // 390 − 200 leaves 190; on entering phase two it is at 220, a gain of 30.
        boss.m_6469_(hit(), 200);
        tick(1);
        assertTrue(boss.isPhaseTwo());
        assertEquals(220f, boss.m_21223_());
        List<WitherSkeleton> shades = level.m_45976_(WitherSkeleton.class, boss.m_20191_().m_82400_(3));
        assertEquals(2, shades.size());
        assertEquals("§5Ombre du Néant", shades.get(0).m_7770_().getString());
        assertTrue(shades.get(1).m_19880_().contains("pridazo_struct:usurper_citadel"));
    }

    @Test
    void executionerSlamsAfterItsWindupThenPullsWithItsChain() {
        OrderExecutionerEntity mob = spawn(ModEntities.ORDER_EXECUTIONER, 2);
        // The slam flag is set by tick 45 and cleared 24 ticks later; the landing removes 4
        // health.
        tick(45);
        assertTrue(mob.isSlamming());
        tick(24);
        assertFalse(mob.isSlamming());
        assertEquals(16f, player.m_21223_());
        assertNotNull(player.effect(MobEffects.f_19597_));
        // The player now stands 8 blocks west of the mob at x 2.5, and the chain hit leaves him
        // with +x velocity 0.3, toward it.
        player.m_6034_(-5.5, 64, 0.5);
        tick(35);
        assertEquals(14f, player.m_21223_());
        assertEquals(0.3, player.m_20184_().f_82479_, 1e-9);
    }

    @Test
    void executionerCooldownsPauseWithoutATarget() {
        OrderExecutionerEntity mob = spawn(ModEntities.ORDER_EXECUTIONER, 2);
        // After 100 ticks without a target, the first slam still comes on the 45th tick after
        // retargeting, the same timing as with a target from the start.
        mob.m_6710_(null);
        tick(100);
        mob.m_6710_(player);
        tick(44);
        assertFalse(mob.isSlamming());
        tick(1);
        assertTrue(mob.isSlamming());
    }

    @Test
    void clerkFiresItsBeamVolleyThenItsSigilDetonatesLater() {
        spawn(ModEntities.OCCULT_CLERK, 6);
        tick(72);
        // The beam volley removes 3.2 health. The sigil removes 4 more on exactly the 123rd tick
        // after that check.
        assertEquals(16.8f, player.m_21223_(), 1e-4);
        assertNotNull(player.effect(MobEffects.f_19619_));
        tick(122);
        assertEquals(16.8f, player.m_21223_(), 1e-4);
        tick(1);
        assertEquals(12.8f, player.m_21223_(), 1e-4);
        assertNotNull(player.effect(MobEffects.f_19613_));
    }

    @Test
    void censorBurnsWithItsFireballThenItsNova() {
        spawn(ModEntities.INFERNAL_CENSOR, 6);
        tick(100);
        assertEquals(16f, player.m_21223_());
        assertTrue(player.m_20094_() > 0);
        // Moving to x 4.5 puts the player 2 blocks from the censor at 6.5, inside the nova's
        // reach; the nova sets fire to exactly 20.
        player.m_6034_(4.5, 64, 0.5);
        tick(74);
        assertEquals(12f, player.m_21223_());
        assertEquals(20, player.m_20094_());
    }

    @Test
    void bailiffRamsAfterItsWindupThenSplitsTheGround() {
        ObsidianBailiffEntity mob = spawn(ModEntities.OBSIDIAN_BAILIFF, 6);
        tick(50);
        assertTrue(mob.isCharging());
        tick(31);
        assertFalse(mob.isCharging());
        assertEquals(16.5f, player.m_21223_());
        assertEquals(new Vec3(-0.9, 0.25, 0), player.m_20184_());
        // Moving the bailiff 3 blocks from the player brings him into the ground split, which
        // removes 2.8 health and sets fire to 20.
        mob.m_6034_(3.5, 64, 0.5);
        tick(45);
        assertEquals(13.7f, player.m_21223_(), 1e-4);
        assertEquals(20, player.m_20094_());
    }

    @Test
    void cylinderSearchSkipsCreativeAndSpectatorPlayers() {
        // Both extra players stand one block from the search centre.
        for (GameType mode : new GameType[] {GameType.CREATIVE, GameType.SPECTATOR}) {
            ServerPlayer other = new ServerPlayer(level, mode.name());
            other.m_143403_(mode);
            other.m_6034_(1.5, 64, 0.5);
            level.m_7967_(other);
        }
        // Only the survival player is returned, even though the creative and spectator players are
        // closer to the centre.
        assertEquals(List.of(player), StructureHelper.findPlayersInCylinder(level, new Vec3(0.5, 64, 0.5), 3, 1, 2));
    }
}
