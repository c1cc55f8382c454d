/*
 * Hooks the mod's client-only visuals into Forge's mod event bus at startup. It binds the contract
 * menu type to its screen and registers a layer definition for every custom model. It maps each
 * entity and block entity type to its renderer constructor and creates two key mappings. Forge
 * calls each subscribed method once during loading. Each custom renderer's constructor bakes its
 * model from a LAYER_LOCATION key, and each of those keys needs a matching definition in
 * registerLayerDefinitions.
 */
package fr.pridazo.mod.client;

import fr.pridazo.mod.block.ModBlockEntities;
import fr.pridazo.mod.client.gui.ContractScreen;
import fr.pridazo.mod.client.model.InfernalCensorModel;
import fr.pridazo.mod.client.model.JusticeColossusModel;
import fr.pridazo.mod.client.model.MagistrateArmorModel;
import fr.pridazo.mod.client.model.ObsidianBailiffModel;
import fr.pridazo.mod.client.model.OccultClerkModel;
import fr.pridazo.mod.client.model.OrderExecutionerModel;
import fr.pridazo.mod.client.model.VoidUsurperModel;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.menu.ModMenuTypes;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribing only on the client dist keeps these screen, model and renderer classes from being
 * referenced on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "pridazo", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * Stays null until registerKeyMappings has run, so code that polls these keys must not read
     * them earlier.
     */
    public static KeyMapping OPEN_MENU_KEY;
    public static KeyMapping OPEN_GUIDE_KEY;

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Client setup may run off the main thread; enqueueWork defers the screen binding until it
        // can run on the main thread.
        event.enqueueWork(() -> {
            // Whenever a CONTRACT_MENU opens on the client, this factory builds a ContractScreen
            // from the menu, inventory and title that it receives.
            MenuScreens.m_96206_(ModMenuTypes.CONTRACT_MENU.get(),
                    (menu, inv, title) -> new ContractScreen(menu, inv, title));
        });
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Every model that a custom renderer bakes through LAYER_LOCATION needs its line here.
        // PerjurerBossRenderer and ContractChestRenderer bake vanilla ModelLayers entries, so they
        // have none.
        event.registerLayerDefinition(JusticeColossusModel.LAYER_LOCATION, JusticeColossusModel::createBodyLayer);
        event.registerLayerDefinition(VoidUsurperModel.LAYER_LOCATION, VoidUsurperModel::createBodyLayer);
        event.registerLayerDefinition(MagistrateArmorModel.LAYER_LOCATION, MagistrateArmorModel::createBodyLayer);
        event.registerLayerDefinition(OrderExecutionerModel.LAYER_LOCATION, OrderExecutionerModel::createBodyLayer);
        event.registerLayerDefinition(OccultClerkModel.LAYER_LOCATION, OccultClerkModel::createBodyLayer);
        event.registerLayerDefinition(InfernalCensorModel.LAYER_LOCATION, InfernalCensorModel::createBodyLayer);
        event.registerLayerDefinition(ObsidianBailiffModel.LAYER_LOCATION, ObsidianBailiffModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Only constructor references are stored. Forge builds each renderer later with a provider
        // context, which the constructors use to bake the layers registered above.
        event.registerEntityRenderer(ModEntities.PERJURER_BOSS.get(), PerjurerBossRenderer::new);
        event.registerEntityRenderer(ModEntities.JUSTICE_COLOSSUS.get(), JusticeColossusRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_USURPER.get(), VoidUsurperRenderer::new);
        event.registerEntityRenderer(ModEntities.ORDER_EXECUTIONER.get(), OrderExecutionerRenderer::new);
        event.registerEntityRenderer(ModEntities.OCCULT_CLERK.get(), OccultClerkRenderer::new);
        event.registerEntityRenderer(ModEntities.INFERNAL_CENSOR.get(), InfernalCensorRenderer::new);
        event.registerEntityRenderer(ModEntities.OBSIDIAN_BAILIFF.get(), ObsidianBailiffRenderer::new);
        // Block entity renderers are registered separately from entity renderers and take their
        // own provider context.
        event.registerBlockEntityRenderer(ModBlockEntities.CONTRACT_CHEST.get(), ContractChestRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.MARKET_STAND.get(), MarketStandRenderer::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Default keys: J (74) for the menu, G (71) for the guide
        OPEN_MENU_KEY = new KeyMapping(
                "key.pridazo.open_menu",
                com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM,
                74,
                "key.categories.pridazo"
        );
        OPEN_GUIDE_KEY = new KeyMapping(
                "key.pridazo.open_guide",
                com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM,
                71,
                "key.categories.pridazo"
        );
        // Both mappings must be passed to the event to become active; they share one category key,
        // so they are grouped together.
        event.register(OPEN_MENU_KEY);
        event.register(OPEN_GUIDE_KEY);
    }
}
