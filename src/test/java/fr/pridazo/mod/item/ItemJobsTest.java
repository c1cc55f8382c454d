/*
 * Exercises the mod's items by calling their item methods directly rather than through events. It
 * covers the investigator lens turning evidence-trace blocks into labelled evidence, tooltip text,
 * the magistrate armour's material, texture and model, and creative tab contents. It also covers
 * spawn eggs and the dungeon compass's skipping of opened chests. Tests needing a world start
 * their own server through Host.startServer; the rest only need the registries loaded once by
 * Host.load. Chat replies are read through lastChat, and sounds and drops through the level's
 * event log.
 */
package fr.pridazo.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.client.model.MagistrateArmorModel;
import fr.pridazo.mod.entity.ModEntities;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class ItemJobsTest {

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    /**
     * Newest chat line; throws when the player has received nothing yet.
     */
    private static String lastChat(ServerPlayer player) {
        return player.chat.get(player.chat.size() - 1).getString();
    }

    private static String tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, null);
        // Lines are joined with newlines so tests can match the start or end of the whole tooltip.
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    /** Puts a lens in hand and an evidence trace at pos; returns the use on it. */
    private static InteractionResult useLensOnTrace(ServerPlayer player, BlockPos pos) {
        // Filling slot 0 with the lens makes slot 1 the first free slot, where the tests expect
        // the evidence.
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.INVESTIGATOR_LENS.get()));
        // Flag 3 is Minecraft's usual neighbour update plus client sync.
        player.m_9236_().m_7731_(pos, ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 3);
        // Calls useOn directly, as a click on the top face of the trace.
        return ModItems.INVESTIGATOR_LENS.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos, Direction.UP));
    }

    @Test
    void lensOnTraceGivesLabelledEvidenceAndClearsIt() {
        ServerPlayer player = Host.startServer();
        BlockPos pos = new BlockPos(2, 64, 1);
        // CONSUME on success, and the trace block is air afterwards.
        assertEquals(InteractionResult.CONSUME, useLensOnTrace(player, pos));
        assertTrue(player.m_9236_().m_8055_(pos).m_60795_());
        ItemStack evidence = player.m_150109_().m_8020_(1);
        // The label is stored under ClueLabel; it must be one of four labels and also appear in
        // the display name and the chat reply.
        String label = evidence.m_41783_().m_128461_("ClueLabel");
        assertSame(ModItems.EVIDENCE_ITEM.get(), evidence.m_41720_());
        assertTrue(Set.of("Empreinte de Sceau Contrefait", "Registre Fiscale Falsifié", "Fragment de Contrat Déchiré",
                "Témoignage Scellé des Archives").contains(label), label);
        assertEquals("§dPièce à Conviction · §f" + label, evidence.m_41786_().getString());
        assertTrue(lastChat(player).contains(label));
        assertTrue(player.m_9236_().events.stream().anyMatch(e -> e.startsWith("sound ")));
    }

    @Test
    void evidenceLabelFollowsDimensionAndHeight() {
        ServerLevel overworld = Host.startServer().m_284548_();
        // The label depends on the level's dimension and, in the overworld, on height: y 44 gives
        // the underground label, unlike the four labels seen at y 64 above.
        String nether = InvestigatorLensItem.createEvidenceStack(overworld.m_7654_().createLevel(Level.f_46429_), new BlockPos(0, 80, 0))
                .m_41783_().m_128461_("ClueLabel");
        String end = InvestigatorLensItem.createEvidenceStack(overworld.m_7654_().createLevel(Level.f_46430_), new BlockPos(0, 10, 0))
                .m_41783_().m_128461_("ClueLabel");
        String deep = InvestigatorLensItem.createEvidenceStack(overworld, new BlockPos(0, 44, 0)).m_41783_().m_128461_("ClueLabel");
        assertEquals("Fragment d'Obsidienne Scellée du Néant", nether);
        assertEquals("Archive Cryptée de l'Abîme", end);
        assertEquals("Pièce Souterraine des Archives / Geôles", deep);
    }

    @Test
    void fullInventoryDropsTheEvidence() {
        ServerPlayer player = Host.startServer();
        // Fills slots 1 to 35 with full stacks, leaving slot 0 for the lens, so the evidence has
        // no room.
        for (int slot = 1; slot < 36; slot++) {
            player.m_150109_().m_6836_(slot, new ItemStack(Items.f_42417_, 64));
        }
        useLensOnTrace(player, new BlockPos(1, 64, 0));
        // With no room the level logs the evidence being dropped.
        assertTrue(player.m_9236_().events.stream().anyMatch(e -> e.startsWith("drop 1 pridazo:evidence_item")));
    }

    @Test
    void lensInTheAirFindsTheNearestTraceThenCoolsDown() {
        ServerPlayer player = Host.startServer();
        ServerLevel level = player.m_284548_();
        Item lens = ModItems.INVESTIGATOR_LENS.get();
        player.m_150109_().m_6836_(0, new ItemStack(lens));
        // Using the lens with no trace nearby reports none yet still starts the cooldown.
        assertEquals(InteractionResult.CONSUME, lens.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        assertTrue(lastChat(player).contains("Aucune Trace"));
        assertTrue(player.m_36335_().m_41519_(lens));
        // 40 ticks are enough for the cooldown to run out; its exact length is not checked.
        for (int tick = 0; tick < 40; tick++) {
            level.tick();
        }
        assertFalse(player.m_36335_().m_41519_(lens));

        level.m_7731_(new BlockPos(6, 63, 0), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 3);
        level.m_7731_(new BlockPos(-3, 65, 2), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 3);
        lens.m_7203_(level, player, InteractionHand.MAIN_HAND);
        // From near the origin at y 64, (-3, 65, 2) is closer than (6, 63, 0): squared distances
        // 9+1+4 = 14 against 36+1+0 = 37, so it is the one reported.
        assertTrue(lastChat(player).contains("(-3, 65, 2)"), lastChat(player));
    }

    @Test
    void tooltipsShowTheirLines() {
        // The parchment tooltip is matched whole, two lines exactly.
        assertEquals("Prime de Survie & Accord Pridazo\nSurvie : Prime $+Rép. · Ville / Shift : créer un contrat",
                tooltip(new ItemStack(ModItems.CONTRACT_PARCHMENT.get())));
        assertTrue(tooltip(new ItemStack(ModBlocks.COURT_BLOCK.get().m_5456_())).startsWith("Autel de Justice & Invocation Boss\n"));
        assertTrue(tooltip(new ItemStack(ModItems.PERJURER_RELIC.get())).endsWith("Seconde main [F] : +20% $ sur les monstres en Survie"));
        assertTrue(tooltip(new ItemStack(ModItems.JUDGE_GAVEL.get())).startsWith("Arme & Sceptre de la Haute Cour"));
        assertTrue(tooltip(new ItemStack(ModItems.MAGISTRATE_BOOTS.get())).startsWith("Bottes de Magistrat · Pas Solennel\nBonus 2+ pcs"));
        ItemStack evidence = new ItemStack(ModItems.EVIDENCE_ITEM.get());
        assertTrue(tooltip(evidence).startsWith("Indice : Preuve Juridique Certifiée\n"));
        // Setting ClueLabel replaces the default first line with the label.
        evidence.m_41784_().m_128359_("ClueLabel", "Archive Cryptée de l'Abîme");
        assertTrue(tooltip(evidence).startsWith("Indice : Archive Cryptée de l'Abîme\n"));
    }

    @Test
    void magistrateArmourUsesItsMaterialTextureAndSlotModel() {
        ArmorItem robe = (ArmorItem) ModItems.MAGISTRATE_ROBE.get();
        // The robe uses the shared material, which has a namespaced name, gives 8 defence for this
        // piece and accepts the tested item as repair.
        assertSame(ModArmorMaterials.MAGISTRATE, robe.m_40401_());
        assertEquals("pridazo:magistrate", robe.m_40401_().m_6082_());
        assertEquals(8, robe.m_40404_());
        assertTrue(robe.m_40401_().m_6230_().test(new ItemStack(Items.f_42417_)));
        MagistrateArmorItem piece = (MagistrateArmorItem) robe;
        ItemStack stack = new ItemStack(robe);
        // Chest texture path is fixed; entity and type are passed as null.
        assertEquals("pridazo:textures/models/armor/magistrate_3d.png", piece.getArmorTexture(stack, null, EquipmentSlot.CHEST, null));
        List<IClientItemExtensions> extensions = new ArrayList<>();
        // initializeClient hands its extensions to the consumer; the first supplies the armour
        // model.
        piece.initializeClient(extensions::add);
        HumanoidModel<?> model = extensions.get(0).getHumanoidArmorModel(null, stack, EquipmentSlot.CHEST, null);
        // The model is the same per-slot instance getForSlot returns.
        assertSame(MagistrateArmorModel.getForSlot(EquipmentSlot.CHEST), model);
        // For the chest slot the body's hd_chest part is visible while the head's hd_head part is
        // hidden.
        assertTrue(model.f_102810_.m_171324_("hd_chest").f_104207_);
        assertFalse(model.f_102808_.m_171324_("hd_head").f_104207_);
    }

    @Test
    void creativeTabListsEveryItemAndBlockInOrder() {
        List<Item> listed = ModCreativeTabs.PRIDAZO_TAB.get().m_261235_().stream().map(ItemStack::m_41720_).toList();
        // Every item registered in the pridazo namespace, block items included.
        Set<Item> registered = ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals("pridazo"))
                .map(ForgeRegistries.ITEMS::getValue).collect(Collectors.toSet());
        assertEquals(registered, Set.copyOf(listed));
        // Equal sizes as well as equal sets mean no item is listed twice.
        assertEquals(registered.size(), listed.size());
        // Order is pinned at both ends: parchment first and as tab icon, the evidence trace's
        // block item last.
        assertSame(ModItems.CONTRACT_PARCHMENT.get(), listed.get(0));
        assertSame(ModItems.CONTRACT_PARCHMENT.get(), ModCreativeTabs.PRIDAZO_TAB.get().m_40787_().m_41720_());
        assertEquals("creativetab.pridazo", ModCreativeTabs.PRIDAZO_TAB.get().m_40786_().getString());
        assertSame(ModBlocks.EVIDENCE_TRACE.get().m_5456_(), listed.get(listed.size() - 1));
    }

    @Test
    void spawnEggsSpawnTheirMobs() {
        ServerPlayer player = Host.startServer();
        var eggs = List.of(ModItems.ORDER_EXECUTIONER_SPAWN_EGG, ModItems.OCCULT_CLERK_SPAWN_EGG,
                ModItems.INFERNAL_CENSOR_SPAWN_EGG, ModItems.OBSIDIAN_BAILIFF_SPAWN_EGG);
        var types = List.of(ModEntities.ORDER_EXECUTIONER, ModEntities.OCCULT_CLERK, ModEntities.INFERNAL_CENSOR, ModEntities.OBSIDIAN_BAILIFF);
        for (int i = 0; i < 4; i++) {
            ForgeSpawnEggItem egg = (ForgeSpawnEggItem) eggs.get(i).get();
            player.m_150109_().m_6836_(0, new ItemStack(egg));
            // Each egg is used on top of the block at (i·3, 63, 4), three apart, and its mob
            // appears one above at y 64.
            egg.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(i * 3, 63, 4), Direction.UP));
            // With a null tag the egg returns its default entity type.
            assertSame(types.get(i).get(), egg.m_43228_(null));
            var spawned = player.m_9236_().getEntities().get(player.m_9236_().getEntities().size() - 1);
            assertSame(types.get(i).get(), spawned.m_6095_());
            assertEquals(new BlockPos(i * 3, 64, 4), spawned.m_20183_());
            // The single egg is used up.
            assertTrue(player.m_150109_().m_8020_(0).m_41619_());
        }
    }

    @Test
    void compassSkipsOpenedChestsAndPointsToTheNext() {
        ServerPlayer player = Host.startServer();
        ServerLevel level = player.m_284548_();
        Item compass = ModItems.DUNGEON_COMPASS.get();
        player.m_150109_().m_6836_(0, new ItemStack(compass));
        BlockPos near = new BlockPos(4, 64, 0);
        BlockPos far = new BlockPos(-10, 60, 7);
        level.m_7731_(near, Blocks.f_50087_.m_49966_(), 3);
        level.m_7731_(far, Blocks.f_50087_.m_49966_(), 3);
        // A chest block entity counts as trackable; null does not.
        assertTrue(DungeonCompassItem.isTrackableChest(level.m_7702_(near)));
        assertFalse(DungeonCompassItem.isTrackableChest(null));

        compass.m_7203_(level, player, InteractionHand.MAIN_HAND);
        // The near chest at (4, 64, 0) is reported as 4 blocks away.
        assertTrue(lastChat(player).contains("(4, 64, 0)") && lastChat(player).contains("à 4 blocs"), lastChat(player));
        assertTrue(player.m_36335_().m_41519_(compass));
        // Marking the near chest opened makes the next use skip it for the far one.
        DungeonCompassItem.onPlayerOpenedChest(level, player, near);
        compass.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(lastChat(player).contains("(-10, 60, 7)"), lastChat(player));
        DungeonCompassItem.onPlayerOpenedChest(level, player, far);
        compass.m_7203_(level, player, InteractionHand.MAIN_HAND);
        // With both chests opened nothing is left to point at.
        assertTrue(lastChat(player).contains("Aucun coffre non ouvert"));
    }
}
