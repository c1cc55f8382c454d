/*
 * Exercises the mod's blocks: furniture collision boxes, and in a running test world the contract
 * chest's placement, viewers, lid ticker and remote toggle, plus the market stand's sync, save and
 * client copy. Tests that need a world start one with Host.startServer and place blocks at their
 * own coordinates. Most checks count strings recorded in level.events for block events, sounds and
 * block updates. For the contract chest, an open shows as "block event pridazo:contract_chest 1 1"
 * and a close as "… 1 0". Counts are cumulative within a test, so each assertion states how many
 * opens or closes have happened so far.
 */
package fr.pridazo.mod.block;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class BlockJobsTest {

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    private static double[] box(Block block) {
        // Reads only the first box of the default state's shape, with null level and context.
        AABB b = block.m_5940_(block.m_49966_(), null, BlockPos.f_121853_, null).m_83299_().get(0);
        // Each coordinate is multiplied by 16, so an edge at 0.9375 reads 15 and one at the
        // block's far side reads 16.
        return new double[] {b.f_82288_ * 16, b.f_82289_ * 16, b.f_82290_ * 16, b.f_82291_ * 16, b.f_82292_ * 16, b.f_82293_ * 16};
    }

    private static long count(Level level, String event) {
        // Matches by prefix across the whole level, so a count includes events from any contract
        // chest in it.
        return level.events.stream().filter(e -> e.startsWith(event)).count();
    }

    /** Places a contract chest by hand, the player looking toward yaw; returns its block entity. */
    private static ContractChestBlockEntity placeChest(ServerPlayer player, BlockPos below, float yaw) {
        // The yaw is set before the item is used so that placement reads it; yaw 90 gives FACING
        // EAST at the assertion below.
        player.m_146922_(yaw);
        player.m_150109_().m_6836_(0, new ItemStack(ModBlocks.CONTRACT_CHEST.get().m_5456_()));
        // The click is on the UP face of below, so the chest lands in the block above it.
        player.m_150109_().m_8020_(0).m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, below, Direction.UP));
        return (ContractChestBlockEntity) player.m_9236_().m_7702_(below.m_7494_());
    }

    @Test
    void furnitureShapesAreTheGivenBoxes() {
        assertArrayEquals(new double[] {1, 0, 1, 15, 15, 15}, box(ModBlocks.CONTRACT_TABLE.get()), 1e-9);
        assertEquals(16.0, box(ModBlocks.JUDGE_DESK.get())[4]);
        assertEquals(16.0, box(ModBlocks.COURT_BLOCK.get())[4]);
        assertEquals(14.5, box(ModBlocks.MARKET_STAND.get())[4]);
        assertEquals(0.0, box(ModBlocks.MARKET_STAND.get())[0]);
        assertEquals(1.5, box(ModBlocks.EVIDENCE_TRACE.get())[4]);
    }

    @Test
    void contractChestFacesThePlacerAndOpensForAViewer() {
        ServerPlayer player = Host.startServer();
        ServerLevel level = player.m_284548_();
        // The chest stands at 2 64 0, one above the clicked block.
        ContractChestBlockEntity chest = placeChest(player, new BlockPos(2, 63, 0), 90f);
        BlockState state = chest.m_58900_();
        assertEquals(Direction.EAST, state.m_61143_(ContractChestBlock.FACING));
        assertEquals(RenderShape.ENTITYBLOCK_ANIMATED, state.m_60734_().m_7514_(state));
        // Placement used up the single item put in slot 0.
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());

        chest.addViewer(player);
        // The second add for the same player changes nothing: there is still one open event and
        // one opening sound, so viewers are kept once per player.
        chest.addViewer(player);
        assertEquals(1, count(level, "block event pridazo:contract_chest 1 1"));
        assertEquals(1, count(level, "sound minecraft:f_11749_"));
        // The client's ticker animates the lid toward open, a tenth per tick.
        Level client = new Level(Level.f_46428_, true, 0L) {
            @Override
            public MinecraftServer m_7654_() {
                return null;
            }
        };
        BlockEntityTicker<ContractChestBlockEntity> ticker = ((ContractChestBlock) state.m_60734_())
                .m_142354_(client, state, ModBlockEntities.CONTRACT_CHEST.get());
        for (int tick = 0; tick < 5; tick++) {
            ticker.m_155252_(client, chest.m_58899_(), state, chest);
        }
        // Five ticks at a tenth each take openness from 0 to 0.5.
        assertEquals(0.5f, chest.m_6683_(1f), 1e-5);
        // Removing the only viewer by the player's id closes the chest: one close event and one
        // closing sound.
        chest.removeViewer(player.m_20148_());
        assertEquals(1, count(level, "block event pridazo:contract_chest 1 0"));
        assertEquals(1, count(level, "sound minecraft:f_11747_"));
    }

    @Test
    void viewerIsDroppedForDistanceLeavingOrTime() {
        ServerPlayer player = Host.startServer();
        ServerLevel level = player.m_284548_();
        ContractChestBlockEntity chest = placeChest(player, new BlockPos(0, 63, 3), 0f);
        chest.addViewer(player);
        // The chest is at 0 64 3, so z 13.5 puts the player about ten blocks away; two server
        // ticks are enough to drop the viewer.
        player.m_6034_(0.5, 64, 13.5);
        level.tick();
        level.tick();
        assertEquals(1, count(level, "block event pridazo:contract_chest 1 0"));

        player.m_6034_(0.5, 64, 0.5);
        chest.addViewer(player);
        // Back beside the chest, a fresh viewer lasts 39 ticks and is dropped on the 40th, so a
        // viewer expires after a fixed time even when nearby.
        for (int tick = 0; tick < 39; tick++) {
            level.tick();
        }
        assertEquals(1, count(level, "block event pridazo:contract_chest 1 0"));
        level.tick();
        assertEquals(2, count(level, "block event pridazo:contract_chest 1 0"));

        chest.addViewer(player);
        // Once the player leaves the world through m_146870_, the next ticks drop the viewer: the
        // third close in this test.
        player.m_146870_();
        level.tick();
        level.tick();
        assertEquals(3, count(level, "block event pridazo:contract_chest 1 0"));
    }

    @Test
    void bridgeToggleOpensAndClosesByDimensionName() {
        ServerPlayer player = Host.startServer();
        ServerLevel level = player.m_284548_();
        // The static toggle reaches the level by dimension name, so the running server is
        // registered with ServerLifecycleHooks first.
        ServerLifecycleHooks.setCurrentServer(level.m_7654_());
        BlockPos pos = new BlockPos(5, 64, 5);
        level.m_7731_(pos, ModBlocks.CONTRACT_CHEST.get().m_49966_(), 3);
        // "world" and "minecraft:overworld" both reach the same level: the first call opens the
        // chest once and the second closes it once.
        ContractChestBlockEntity.handleBridgeToggle("world", 5, 64, 5, player.m_20148_(), true);
        assertEquals(1, count(level, "block event pridazo:contract_chest 1 1"));
        ContractChestBlockEntity.handleBridgeToggle("minecraft:overworld", 5, 64, 5, player.m_20148_(), false);
        assertEquals(1, count(level, "block event pridazo:contract_chest 1 0"));
    }

    @Test
    void marketStandSyncsFromThePluginClampedAndSurvivesSaveAndLoad() {
        ServerPlayer player = Host.startServer();
        ServerLevel level = player.m_284548_();
        ServerLifecycleHooks.setCurrentServer(level.m_7654_());
        BlockPos pos = new BlockPos(-4, 64, 2);
        level.m_7731_(pos, ModBlocks.MARKET_STAND.get().m_49966_(), 3);
        MarketStandBlockEntity stand = (MarketStandBlockEntity) level.m_7702_(pos);
        // Negative values are clamped: stock -5 becomes 0 and price -2.0 becomes 0.0. The sync
        // still causes exactly one block update.
        MarketStandBlockEntity.syncFromPlugin("world", -4, 64, 2, "MINECRAFT:F_42417_", "Lingot du Roi", -5, -2.0, "Bob");
        assertEquals(1, count(level, "block update at -4 64 2"));
        assertEquals(0, stand.getStock());
        assertEquals(0.0, stand.getUnitPrice());
        MarketStandBlockEntity.syncFromPlugin("world", -4, 64, 2, "minecraft:f_42417_", "Lingot du Roi", 12, 3.5, "Bob");

        // Three views must agree: the server stand, one loaded from the tag the stand writes, and
        // one built from the update packet sent to clients.
        MarketStandBlockEntity loaded = new MarketStandBlockEntity(pos, stand.m_58900_());
        loaded.m_142466_(stand.m_187482_());
        MarketStandBlockEntity client = new MarketStandBlockEntity(pos, stand.m_58900_());
        client.onDataPacket(null, ClientboundBlockEntityDataPacket.m_195640_(stand));
        for (MarketStandBlockEntity copy : List.of(stand, loaded, client)) {
            assertSame(Items.f_42417_, copy.getDisplayedItem().m_41720_());
            // The displayed item is a single item carrying the sync's display name, whatever the
            // stock.
            assertEquals(1, copy.getDisplayedItem().m_41613_());
            assertEquals("Lingot du Roi", copy.getDisplayedItem().m_41786_().getString());
            assertEquals(12, copy.getStock());
            assertEquals(3.5, copy.getUnitPrice());
            assertEquals("Bob", copy.getOwnerName());
        }
    }
}
