/*
 * Drives the client against a server the test client has joined: key bindings and the contract
 * screen, each mob renderer's texture, scale and glow layer, and model poses set from synced flags
 * and animation state. It also checks the contract chest and market stand renderers and the
 * magistrate armour model per slot. Renders go into a MultiBufferSource.BufferSource whose drawn
 * map holds the vertices per render type, while its text and items lists record the labels and
 * items drawn. Tests compare those with numbers worked out from the models. level and player are
 * set once in load and shared by every test, so positions set by one test carry into later ones.
 */
package fr.pridazo.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import fr.pridazo.mod.block.ContractChestBlock;
import fr.pridazo.mod.block.ContractChestBlockEntity;
import fr.pridazo.mod.block.MarketStandBlockEntity;
import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.client.gui.ContractScreen;
import fr.pridazo.mod.client.gui.PridazoVisualGuideScreen;
import fr.pridazo.mod.client.model.JusticeColossusModel;
import fr.pridazo.mod.client.model.MagistrateArmorModel;
import fr.pridazo.mod.client.model.ObsidianBailiffModel;
import fr.pridazo.mod.client.model.OrderExecutionerModel;
import fr.pridazo.mod.client.model.VoidUsurperModel;
import fr.pridazo.mod.entity.JusticeColossusBoss;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.entity.ObsidianBailiffEntity;
import fr.pridazo.mod.entity.OrderExecutionerEntity;
import fr.pridazo.mod.entity.VoidUsurperBoss;
import fr.pridazo.mod.item.ModItems;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class ClientRenderTest {
    private static final Minecraft MC = Minecraft.m_91087_();
    private static Level level;
    private static ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        Host.load();
        player = Host.startServer();
        // level is the client player's level returned by join, so the mobs below are built on the
        // client side.
        level = MC.join(player).m_9236_();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> T mob(Supplier<? extends EntityType<?>> type) {
        // The unchecked cast lets each test receive the concrete mob class it asks for.
        return (T) type.get().m_20615_(level);
    }

    @SuppressWarnings("unchecked")
    private static <M> M model(Entity mob) {
        // Only living-entity renderers expose a model here; any other renderer would throw
        // ClassCastException.
        return (M) ((LivingEntityRenderer<?, ?>) MC.m_91290_().getRenderer(mob)).m_7200_();
    }

    /** Sets a mob's synced flag as the server's update does. */
    @SuppressWarnings("unchecked")
    private static void sync(Entity mob, String field, boolean value) throws ReflectiveOperationException {
        // The DATA_ accessor is a static field of the mob's own class, so accessor.get(null) reads
        // it. f_19804_ is the entity's synced data. The value is written directly, without ticking
        // the mob.
        var accessor = mob.getClass().getDeclaredField(field);
        var data = Entity.class.getDeclaredField("f_19804_");
        accessor.setAccessible(true);
        data.setAccessible(true);
        ((SynchedEntityData) data.get(mob)).m_135381_((EntityDataAccessor<Boolean>) accessor.get(null), value);
    }

    private static float maxLength(List<Vector3f> vertices) {
        // Farthest vertex from the origin; an empty list gives 0.
        return (float) vertices.stream().mapToDouble(Vector3f::length).max().orElse(0);
    }

    @Test
    void keysSendTheMenuCommandOpenTheGuideAndTheContractMenuOpensItsScreen() {
        // Clicking key code 74 and ticking records "contract menu" as the only command sent.
        KeyMapping.click(74);
        MC.tick();
        assertEquals(List.of("contract menu"), MC.f_91074_.f_108617_.sentCommands);
        // Key code 71 opens the visual guide screen after one tick.
        KeyMapping.click(71);
        MC.tick();
        assertInstanceOf(PridazoVisualGuideScreen.class, MC.f_91080_);
        BlockPos table = new BlockPos(3, 64, 0);
        level.m_7731_(table, ModBlocks.CONTRACT_TABLE.get().m_49966_(), 3);
        // The right-click is posted straight on the Forge bus, with no ray trace; the contract
        // screen must be open afterwards.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, table));
        assertInstanceOf(ContractScreen.class, MC.f_91080_);
        // Closing the screen closes the menu: a parchment left in its slot comes back.
        player.f_36096_.f_38839_.get(0).m_269060_(new ItemStack(ModItems.CONTRACT_PARCHMENT.get()));
        MC.f_91080_.m_7379_();
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == ModItems.CONTRACT_PARCHMENT.get()));
        // The player's two menu fields are the same object again, so no container menu is left
        // open.
        assertEquals(player.f_36095_, player.f_36096_);
    }

    @Test
    void eachMobRendererDrawsItsModelWithItsTextureAndScale() {
        // Each case gives the entity type, its texture name and the scale its renderer applies.
        Object[][] cases = {{ModEntities.PERJURER_BOSS, "perjurer_boss", 1.22F}, {ModEntities.JUSTICE_COLOSSUS, "justice_colossus", 1.08F},
                {ModEntities.VOID_USURPER, "void_usurper", 1.18F}, {ModEntities.ORDER_EXECUTIONER, "order_executioner", 1.04F},
                {ModEntities.OCCULT_CLERK, "occult_clerk", 1.02F}, {ModEntities.INFERNAL_CENSOR, "infernal_censor", 1.06F},
                {ModEntities.OBSIDIAN_BAILIFF, "obsidian_bailiff", 1.12F}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Entity mob = mob((Supplier<EntityType<?>>) c[0]);
            var buffers = new MultiBufferSource.BufferSource();
            MC.m_91290_().getRenderer(mob).render(mob, 0, new PoseStack(), buffers, 0);
            var type = RenderType.m_110452_(new ResourceLocation("pridazo", "textures/entity/" + c[1] + ".png"));
            // Vertices the renderer drew with the mob's own texture.
            List<Vector3f> drawn = buffers.drawn.get(type);
            // The same posed model drawn unscaled: the renderer's vertices lie scale times as far out.
            var unscaled = new MultiBufferSource.BufferSource();
            // The model keeps the pose the render just set, and an identity PoseStack adds no
            // scale. For perjurer_boss, the renderer's farthest vertex must therefore lie 1.22
            // times as far out.
            this.<EntityModel<?>>model(mob).m_7695_(new PoseStack(), unscaled.m_6299_(type), 0, 0, 1, 1, 1, 1);
            assertEquals((float) c[2], maxLength(drawn) / maxLength(unscaled.drawn.get(type)), 1e-4, c[1].toString());
            var glow = RenderType.m_110488_(new ResourceLocation("pridazo", "textures/entity/" + c[1] + "_glow.png"));
            // Only infernal_censor and obsidian_bailiff add a _glow layer, drawn with the same
            // vertices as the body. For the others, get finds no such render type and returns
            // null.
            assertEquals(c[1].equals("infernal_censor") || c[1].equals("obsidian_bailiff") ? drawn : null, buffers.drawn.get(glow));
        }
    }

    @Test
    void modelsPoseFromWalkCastingChargingPhaseTwoAndKeyframes() throws Exception {
        OrderExecutionerEntity executioner = mob(ModEntities.ORDER_EXECUTIONER);
        OrderExecutionerModel walker = model(executioner);
        walker.m_6973_(executioner, 0, 1, 0, 0, 0);
        // With the walk inputs, the legs under scale_root swing to opposite angles, 1.1 and -1.1.
        ModelPart legs = walker.m_142109_().m_171324_("scale_root");
        assertEquals(1.1F, legs.m_171324_("right_leg").f_104203_, 1e-5);
        assertEquals(-1.1F, legs.m_171324_("left_leg").f_104203_, 1e-5);

        VoidUsurperBoss usurper = mob(ModEntities.VOID_USURPER);
        sync(usurper, "DATA_CASTING", true);
        sync(usurper, "DATA_PHASE_TWO", true);
        VoidUsurperModel caster = model(usurper);
        // Casting and phase two are set and age is 100: the right arm goes to -2.4 and the crystal
        // ring's angle reaches 16.
        caster.m_6973_(usurper, 0, 0, 100, 0, 0);
        ModelPart body = caster.m_142109_().m_171324_("body");
        assertEquals(-2.4F, body.m_171324_("right_arm").f_104203_);
        assertEquals(16F, body.m_171324_("crystal_ring").f_104204_, 1e-4);

        ObsidianBailiffEntity bailiff = mob(ModEntities.OBSIDIAN_BAILIFF);
        sync(bailiff, "DATA_CHARGING", true);
        ObsidianBailiffModel charger = model(bailiff);
        // Charging alone, with every other input zero, tilts the head to 0.35.
        charger.m_6973_(bailiff, 0, 0, 0, 0, 0);
        assertEquals(0.35F, charger.m_142109_().m_171324_("scale_root").m_171324_("body").m_171324_("head").f_104203_);

        JusticeColossusBoss colossus = mob(ModEntities.JUSTICE_COLOSSUS);
        // The slam animation starts at tick 0. The torso's keyframed angle is -18 degrees at age
        // 11 and 3 degrees at age 12.5.
        colossus.slamAnimationState.m_216977_(0);
        JusticeColossusModel slam = model(colossus);
        ModelPart torso = slam.m_142109_().m_171324_("bone").m_171324_("body");
        slam.m_6973_(colossus, 0, 0, 11, 0, 0);
        assertEquals(Math.toRadians(-18), torso.f_104203_, 1e-5);
        slam.m_6973_(colossus, 0, 0, 12.5F, 0, 0);
        assertEquals(Math.toRadians(3), torso.f_104203_, 1e-5);
    }

    private static List<Vector3f> drawChest(ContractChestBlockEntity chest) {
        var buffers = new MultiBufferSource.BufferSource();
        MC.m_91290_().getRenderer(chest).m_6922_(chest, 1, new PoseStack(), buffers, 0, 0);
        // Partial tick 1; the first render type drawn holds the lid, lock and bottom vertices,
        // eight each, in that order.
        return buffers.drawn.values().iterator().next();
    }

    @Test
    void contractChestTurnsWithFacingAndLiftsItsLidWithOpenness() {
        var state = ModBlocks.CONTRACT_CHEST.get().m_49966_().m_61124_(ContractChestBlock.FACING, Direction.EAST);
        var chest = new ContractChestBlockEntity(new BlockPos(2, 64, 2), state);
        List<Vector3f> closed = drawChest(chest);
        // Drawn lid, lock, bottom: 8 corners each; the lock is on the front, here east.
        assertTrue(closed.subList(8, 16).stream().allMatch(v -> v.x >= 15 / 16F - 1e-5));
        // Closed, the lid's highest vertex sits at 15/16.
        assertEquals(15 / 16F, closed.subList(0, 8).stream().map(v -> v.y).max(Float::compare).get(), 1e-5);
        // Block event 1 1 is what an open sends. Twenty ticks at a tenth each fully open the lid,
        // lifting its highest vertex from 15/16 to 1.5.
        chest.m_7531_(1, 1);
        for (int tick = 0; tick < 20; tick++) {
            ContractChestBlockEntity.lidAnimateTick(level, chest.m_58899_(), state, chest);
        }
        assertEquals(1.5F, drawChest(chest).subList(0, 8).stream().map(v -> v.y).max(Float::compare).get(), 1e-5);
    }

    @Test
    void marketStandShowsItsItemAndItsLabelOnlyWithinTwelveBlocks() {
        var stand = new MarketStandBlockEntity(new BlockPos(0, 64, 0), ModBlocks.MARKET_STAND.get().m_49966_());
        var buffers = new MultiBufferSource.BufferSource();
        // The stand's centre is 0.5 64.5 0.5, so the player stands exactly 12 blocks away. At z
        // 13, 12.5 blocks away, the labels disappear but the item is still drawn.
        MC.f_91074_.m_6034_(0.5, 64.5, 12.5);
        MC.m_91290_().getRenderer(stand).m_6922_(stand, 0, new PoseStack(), buffers, 0, 0);
        // An unconfigured stand shows only the two placeholder lines.
        assertEquals(List.of("§eÉtal à configurer", "§7Clic droit"), buffers.text);
        stand.applyState(new ItemStack(Items.f_42383_), 3, 12.5, "Dev");
        buffers = new MultiBufferSource.BufferSource();
        MC.m_91290_().getRenderer(stand).m_6922_(stand, 0, new PoseStack(), buffers, 0, 0);
        assertEquals(List.of(stand.getDisplayedItem()), buffers.items);
        // Price 12.5 is printed with two decimals and stock 3 as "Stock x3".
        assertEquals("§612.50$ §7· §aStock x3", buffers.text.get(1));
        MC.f_91074_.m_6034_(0.5, 64.5, 13);
        buffers = new MultiBufferSource.BufferSource();
        MC.m_91290_().getRenderer(stand).m_6922_(stand, 0, new PoseStack(), buffers, 0, 0);
        assertEquals(1, buffers.items.size());
        assertEquals(List.of(), buffers.text);
    }

    @Test
    void armourModelShowsOnlyItsSlotParts() {
        // Expected cubes per slot at 8 vertices each, so HEAD's 9 cubes give 72. The hand slots
        // show no part.
        Map<EquipmentSlot, Integer> cubes = Map.of(EquipmentSlot.HEAD, 9, EquipmentSlot.CHEST, 20, EquipmentSlot.LEGS, 5,
                EquipmentSlot.FEET, 6, EquipmentSlot.MAINHAND, 0, EquipmentSlot.OFFHAND, 0);
        cubes.forEach((slot, count) -> {
            var buffers = new MultiBufferSource.BufferSource();
            MagistrateArmorModel.getForSlot(slot).m_7695_(new PoseStack(), buffers.m_6299_(RenderType.m_110452_(
                    MagistrateArmorModel.TEXTURE_LOCATION)), 0, 0, 1, 1, 1, 1);
            // The buffer is requested before drawing, so even a slot with no cubes yields an empty
            // list rather than no entry.
            assertEquals(count * 8, buffers.drawn.values().iterator().next().size(), slot.name());
        });
    }
}
