/*
 * Drives the mod's Forge event handlers by posting right-click, item-use and spawn events on the
 * Forge event bus for a server player. It then checks what landed in the level, the chat log, the
 * held stack and the player's effects. Each test gets a new server player from Host.startServer in
 * start. enter swaps both player and level for a new player in another dimension, so in those
 * tests hold must come after enter or the stack stays with the old player. click places a block at
 * AT before posting, and assertions read the newest chat line and entity, so each check depends on
 * the event just posted being the last to write.
 */
package fr.pridazo.mod.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.entity.JusticeColossusBoss;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.entity.OrderExecutionerEntity;
import fr.pridazo.mod.entity.PerjurerBoss;
import fr.pridazo.mod.entity.VoidUsurperBoss;
import fr.pridazo.mod.item.ModItems;
import fr.pridazo.mod.menu.ContractMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class ModEventsTest {
    /**
     * Fixed click target; a boss summoned on it is expected centred on the block and one higher,
     * at (3.5, 65, 3.5).
     */
    private static final BlockPos AT = new BlockPos(3, 64, 3);
    /**
     * Reassigned by start and again by enter; every helper reads these fields, so they must point
     * at the same world.
     */
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeAll
    static void load() throws Exception {
        // Runs once per class, before any server is started by start.
        Host.load();
    }

    @BeforeEach
    void start() {
        player = Host.startServer();
        // The player's own level, so blocks placed here are the ones the posted events look at.
        level = player.m_284548_();
    }

    /** Moves the test's player into a fresh one standing in that dimension. */
    private void enter(ResourceKey<Level> dimension) {
        // Created through the current player's server; the previous player is left behind and no
        // longer used by the helpers.
        level = player.m_20194_().createLevel(dimension);
        player = new ServerPlayer(level, "Dev");
        // Adding the player makes it the first entity of the new level, which theCityRefusesSeals
        // relies on when it expects the player alone.
        level.m_7967_(player);
    }

    private ItemStack hold(RegistryObject<Item> item, int count) {
        ItemStack stack = new ItemStack(item.get(), count);
        // Writes into the selected hotbar slot, which is the slot MAIN_HAND reads; tests check the
        // returned stack's count to see whether a handler consumed it.
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, stack);
        return stack;
    }

    /** The block is placed at AT and right-clicked with the main hand; true when the mod cancelled the click. */
    private boolean click(Block block) {
        level.m_46597_(AT, block.m_49966_());
        // Forge's post returns true when a listener cancelled the event; that is how the tests
        // tell the mod took over the click.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, AT));
    }

    private void use() {
        // The cancel result is ignored here; tests judge item use by chat, entities, effects and
        // cooldowns.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
    }

    private String lastChat() {
        // Throws when nothing has been said yet, so callers only use it after an event expected to
        // reply.
        return player.chat.get(player.chat.size() - 1).getString();
    }

    private Entity lastEntity() {
        // Assumes the level lists entities in insertion order, so the newest spawn is last.
        return level.getEntities().get(level.getEntities().size() - 1);
    }

    @Test
    void sealsSummonTheirBossOnTheCourtBlock() {
        // Map.of gives no fixed order, so each entry must stand alone: every hold puts a fresh
        // stack of two in hand and one must be left after the summon. Two different seals map to
        // the same boss type.
        Map.of(ModItems.GOLDEN_SEAL, PerjurerBoss.class, ModItems.COLOSSUS_SEAL, JusticeColossusBoss.class,
                ModItems.DIAMOND_SEAL, JusticeColossusBoss.class).forEach((seal, type) -> {
                    ItemStack stack = hold(seal, 2);
                    assertTrue(click(ModBlocks.COURT_BLOCK.get()));
                    assertInstanceOf(type, lastEntity());
                    // Centred on the block and standing on top: 3 + 0.5, 64 + 1, 3 + 0.5.
                    assertEquals(new Vec3(3.5, 65, 3.5), lastEntity().m_20182_());
                    assertEquals(1, stack.m_41613_());
                    // Only checks that a formatted reply was sent; on failure the whole line is
                    // shown.
                    assertTrue(lastChat().startsWith("§"), lastChat());
                });
    }

    @Test
    void netheriteSealWorksOnlyInTheNetherOrTheEnd() {
        ItemStack stack = hold(ModItems.NETHERITE_SEAL, 1);
        // Outside the allowed dimensions the click is still cancelled, but no boss appears and the
        // single seal is kept, with a reply naming the Nether.
        assertTrue(click(ModBlocks.COURT_BLOCK.get()));
        assertTrue(lastChat().contains("Nether"));
        assertEquals(1, stack.m_41613_());
        // The seal is held again after enter, because the stack from the first attempt belongs to
        // the old player.
        enter(Level.f_46429_);
        stack = hold(ModItems.NETHERITE_SEAL, 1);
        // The cancel flag is not checked here; the spawned entity and the emptied stack are.
        click(ModBlocks.COURT_BLOCK.get());
        assertInstanceOf(VoidUsurperBoss.class, lastEntity());
        assertTrue(stack.m_41619_());
    }

    @Test
    void theCityRefusesSeals() {
        // Dimension key built by hand from the mod's city id; seals are refused there.
        enter(ResourceKey.m_135785_(Level.DIMENSION, new ResourceLocation("pridazo", "pridazo_ville")));
        ItemStack stack = hold(ModItems.GOLDEN_SEAL, 1);
        assertTrue(click(ModBlocks.COURT_BLOCK.get()));
        assertTrue(lastChat().contains("hors ville"));
        // The refusal spawns nothing: the player added by enter is the only entity.
        assertEquals(List.of(player), level.getEntities());
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void creativeKeepsTheSeal() {
        // In creative mode the boss is still summoned but the seal count stays at one.
        player.m_143403_(GameType.CREATIVE);
        ItemStack stack = hold(ModItems.DIAMOND_SEAL, 1);
        click(ModBlocks.COURT_BLOCK.get());
        assertInstanceOf(JusticeColossusBoss.class, lastEntity());
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void modBlocksAnswerTheClick() {
        assertTrue(click(ModBlocks.CONTRACT_CHEST.get()));
        assertTrue(lastChat().startsWith("§6[Coffre de contrat]"));
        // Looks for a logged block event ending with parameters 1 1 at AT; the middle of the entry
        // is not pinned, and the full log is shown on failure.
        assertTrue(level.events.stream().anyMatch(e -> e.startsWith("block event") && e.endsWith(" 1 1 at 3 64 3")), level.events::toString);
        assertTrue(click(ModBlocks.CONTRACT_TABLE.get()));
        // The contract table puts a contract menu in the player's open-container field.
        assertInstanceOf(ContractMenu.class, player.f_36096_);
        Map.of(ModBlocks.JUDGE_DESK, "§6[Bureau du juge]", ModBlocks.PRISON_TERMINAL, "§b[Borne de détention]",
                ModBlocks.MARKET_STAND, "§6[Étal Marchand]").forEach((block, reply) -> {
                    assertTrue(click(block.get()));
                    assertTrue(lastChat().startsWith(reply), lastChat());
                });
    }

    @Test
    void itemsInHandTellWhatTheyDo() {
        // Every item goes into the same hotbar slot, so each use sees only that item in hand.
        Map.of(ModItems.JUDGE_GAVEL, "§6§lTAP !", ModItems.LAW_BOOK, "§e1. Respectez", ModItems.CONTRACT_PARCHMENT, "§6[Parchemin",
                ModItems.LEGAL_SEAL, "§c[Sceau l", ModItems.RELEASE_TICKET, "§a[Ticket", ModItems.ARREST_WARRANT, "§c[Mandat").forEach((item, reply) -> {
                    hold(item, 1);
                    use();
                    assertTrue(lastChat().startsWith(reply), lastChat());
                });
        // Of the six uses exactly one plays a sound.
        assertEquals(1, level.events.stream().filter(e -> e.startsWith("sound ")).count());
    }

    @Test
    void perjurerRelicCastsFangsAndWaitsAMinute() {
        hold(ModItems.PERJURER_RELIC, 1);
        use();
        // The second use comes straight after the first; a count of 7 fangs below shows only one
        // cast took place.
        use();
        List<Entity> fangs = level.getEntities().stream().filter(EvokerFangs.class::isInstance).toList();
        assertEquals(7, fangs.size());
        assertEquals(new Vec3(0.5, 64, 0.5 + 1.55 * 7), fangs.get(6).m_20182_());
        assertNotNull(player.effect(MobEffects.f_19596_));
        assertNotNull(player.effect(MobEffects.f_19598_));
        assertNotNull(player.effect(MobEffects.f_19611_));
        // The relic item itself is left on cooldown after the cast.
        assertTrue(player.m_36335_().m_41519_(ModItems.PERJURER_RELIC.get()));
    }

    @Test
    void colossusHeartHurtsEnemiesNearby() {
        OrderExecutionerEntity near = new OrderExecutionerEntity(ModEntities.ORDER_EXECUTIONER.get(), level);
        // Placed about three blocks from the player so it falls inside the heart's reach.
        near.m_6034_(3, 64, 0);
        level.m_7967_(near);
        float health = near.m_21223_();
        hold(ModItems.COLOSSUS_HEART, 1);
        use();
        // Exactly 10 health lost, compared as floats.
        assertEquals(health - 10, near.m_21223_());
        // Amplifier 1 means level II of the effect on the hit mob.
        assertEquals(1, near.effect(MobEffects.f_19597_).amplifier());
        assertNotNull(player.effect(MobEffects.f_19600_));
        assertNotNull(player.effect(MobEffects.f_19606_));
        assertNotNull(player.effect(MobEffects.f_19617_));
    }

    @Test
    void chestClicksReachTheDungeonCompass() {
        // A vanilla block placed at AT for the compass to find.
        level.m_46597_(AT, Blocks.f_50087_.m_49966_());
        ItemStack compass = hold(ModItems.DUNGEON_COMPASS, 1);
        // Calls the item's use directly rather than through the bus, so only the compass code
        // runs.
        compass.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(lastChat().contains("(3, 64, 3)"));
        // Right-clicking that block through the bus marks it opened, so the next compass use finds
        // nothing left.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, AT));
        compass.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(lastChat().contains("Aucun coffre"));
    }

    @Test
    void hostileMobSpawnedInAStructureGetsItsTag() {
        // A ruined tribunal registered under its own id, so the worldgen tests' registrations stay free.
        ResourceLocation key = new ResourceLocation("pridazo", "test_ruin");
        // The registered ruined tribunal structure type is re-parsed with an overworld biome tag
        // to get a separate Structure.
        Structure ruin = ForgeRegistries.get(Registries.f_256938_).getValue(new ResourceLocation("pridazo", "ruined_tribunal"))
                .codec().parse(Map.of("biomes", "#minecraft:is_overworld"));
        // Registering under the test id is what gives the tag its test_ruin name.
        ForgeRegistries.get(Registries.f_256944_).register(key, ruin);
        // Chunk (2, 3) covers blocks x 32–47 and z 48–63, so the mob at (42, 63, 58) stands inside
        // the generated piece; seed 7.
        level.m_215010_().generate(ruin, new ChunkGenerator(), new ChunkPos(2, 3), 7L);
        OrderExecutionerEntity mob = new OrderExecutionerEntity(ModEntities.ORDER_EXECUTIONER.get(), level);
        mob.m_6034_(42, 63, 58);
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, MobSpawnType.SPAWNER));
        // The tag is pridazo_struct: plus the structure's registry path, and the mob carries
        // exactly one tag.
        assertEquals(Set.of("pridazo_struct:test_ruin"), mob.m_19880_());
    }
}
