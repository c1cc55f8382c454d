/*
 * Tests the /jurimod command tree by typing lines as a server player and checking the lines sent
 * back, the entities in the level and the blocks changed. When a subcommand hands work to another
 * command, capture first registers a recording literal on that path, so the test can see which
 * source the forwarded command ran as. start opens a new server for each test, and the ruin test
 * calls it again for each case.
 */
package fr.pridazo.mod.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import fr.pridazo.mod.entity.JusticeColossusBoss;
import fr.pridazo.mod.entity.PerjurerBoss;
import fr.pridazo.mod.entity.VoidUsurperBoss;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class ModCommandsTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @BeforeEach
    void start() {
        player = Host.startServer();
        level = player.m_284548_();
    }

    /** Registers a command line on the server that records each source it runs for. */
    private List<CommandSourceStack> capture(String... words) {
        List<CommandSourceStack> seen = new ArrayList<>();
        LiteralArgumentBuilder<CommandSourceStack> node = Commands.m_82127_(words[words.length - 1])
                .executes(ctx -> seen.add(ctx.getSource()) ? 1 : 0);
        for (int i = words.length - 2; i >= 0; i--) {
            node = Commands.m_82127_(words[i]).then(node);
        }
        player.m_20194_().m_129892_().m_82094_().register(node);
        return seen;
    }

    @Test
    void helpPrintsItsLines() {
        // Host.type returns the lines sent back to the typing player.
        List<String> help = Host.type(player, "/jurimod help");
        assertEquals(9, help.size());
        assertEquals("§6===== PRIDAZO MOD COMPAGNON =====", help.get(0));
        // Bare /jurimod prints the same nine help lines.
        assertEquals(help, Host.type(player, "/jurimod"));
    }

    @Test
    void menuRunsContractMenuAsThePlayerAtLevelZero() throws Exception {
        List<CommandSourceStack> seen = capture("contract", "menu");
        Host.type(player, "/jurimod menu");
        assertSame(player, seen.get(0).m_81375_());
        // The forwarded command keeps the player as its entity but fails a permission check at
        // level 1, so it runs at level zero.
        assertFalse(seen.get(0).m_6761_(1));
    }

    @Test
    void bossesSpawnOneBlockAboveTheSource() {
        // Each word is checked separately. The spawned boss is the newest entity in the level and
        // stands at block centre (0.5, 65, 0.5), one block above the player's feet at y 64.
        Map.of("boss", PerjurerBoss.class, "colosse", JusticeColossusBoss.class, "usurpateur", VoidUsurperBoss.class)
                .forEach((word, type) -> {
                    assertEquals(1, Host.type(player, "/jurimod " + word).size());
                    Entity boss = level.getEntities().get(level.getEntities().size() - 1);
                    assertInstanceOf(type, boss);
                    assertEquals(new Vec3(0.5, 65, 0.5), boss.m_20182_());
                });
    }

    @Test
    void ruinsAreBuiltAheadOfThePlayerAndReported() {
        // Keys are subcommand suffixes, "" being the default ruin; values give the anchor's
        // distance along +z from the player: 8 for small ruins, 20 for the large ones and 32 for
        // the palace.
        Map.of("", 8, " tribunal", 8, " contrebandier", 8, " caveau", 8, " geole", 8,
                " grand", 20, " grand_soussol", 20, " citadelle", 20, " palais", 32).forEach((kind, ahead) -> {
                    // A fresh server per case keeps blocks from an earlier ruin out of the count.
                    start();
                    List<String> said = Host.type(player, "/jurimod ruine" + kind);
                    assertTrue(said.get(0).endsWith("] Structure generee en (0, 64, " + ahead + ")."), kind + ": " + said);
                    assertTrue(changedBlocks(ahead) > 0, kind);
                });
    }

    /** Blocks that are no longer the flat ground around the anchor. */
    private int changedBlocks(int ahead) {
        int changed = 0;
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-40, 30, ahead - 40), new BlockPos(40, 100, ahead + 40))) {
            if (level.m_8055_(pos).m_60734_() != (pos.m_123342_() < Level.GROUND_Y ? Blocks.f_50069_ : Blocks.f_50016_)) {
                changed++;
            }
        }
        return changed;
    }

    @Test
    void locateHandsTheVanillaCommandOn() throws Exception {
        // The locate subcommand forwards to the vanilla locate structure with the pridazo
        // namespace added, and capture catches that exact path.
        List<CommandSourceStack> seen = capture("minecraft:locate", "structure", "pridazo:sunken_prison");
        Host.type(player, "/jurimod locate sunken_prison");
        assertSame(player, seen.get(0).m_81375_());
    }

    @Test
    void staffCommandsNeedLevelTwo() {
        // At op level 1 the staff subcommands are hidden, so parsing fails at position 8, just
        // past "jurimod ".
        player.opLevel = 1;
        for (String line : List.of("/jurimod boss", "/jurimod ruine", "/jurimod locate palace_of_justice")) {
            assertTrue(Host.type(player, line).get(0).startsWith("Unknown or unpermitted command at position 8"), line);
        }
        // Only the player remains, so the refused lines spawned and built nothing.
        assertEquals(List.of(player), level.getEntities());
        assertEquals(9, Host.type(player, "/jurimod help").size());
    }

    @Test
    void ruineNeedsAPlayer() {
        List<Component> said = new ArrayList<>();
        // A console source at permission level 4 with no entity; the command must refuse it and
        // return 0.
        CommandSourceStack console = new CommandSourceStack(said::add, Vec3.f_82478_, level, 4, null, player.m_20194_());
        assertEquals(0, player.m_20194_().m_129892_().m_230957_(console, "jurimod ruine caveau"));
        assertEquals("§cCommande joueur uniquement.", said.get(0).getString());
    }

    @Test
    void theCityRefusesBossesAndRuins() {
        ServerLevel city = player.m_20194_().createLevel(
                ResourceKey.m_135785_(Level.DIMENSION, new ResourceLocation("pridazo", "pridazo_ville")));
        ServerPlayer mayor = new ServerPlayer(city, "Maire");
        mayor.opLevel = 4;
        city.m_7967_(mayor);
        // Even at op level 4, both the boss and the ruin subcommands refuse to run in the city
        // dimension.
        assertEquals(List.of("§cLes boss doivent etre invoques en Monde Survie (hors ville)."), Host.type(mayor, "/jurimod colosse"));
        assertEquals(List.of("§cImpossible de generer cette structure en Ville."), Host.type(mayor, "/jurimod ruine palais"));
        assertEquals(List.of(mayor), city.getEntities());
    }
}
