/*
 * The mod's entry point, built by the game: attaches each deferred register to the mod event bus
 * and opens the client's HUD channel.
 */
package fr.pridazo.mod;

import fr.pridazo.mod.block.ModBlockEntities;
import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.item.ModCreativeTabs;
import fr.pridazo.mod.item.ModItems;
import fr.pridazo.mod.loot.ModLootModifiers;
import fr.pridazo.mod.menu.ModMenuTypes;
import fr.pridazo.mod.network.ContractHudNetwork;
import fr.pridazo.mod.sound.ModSounds;
import fr.pridazo.mod.worldgen.ModFeatures;
import fr.pridazo.mod.worldgen.ModStructures;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("pridazo")
public class PridazoMod {

	/**
	 * Forge builds this class once while loading the mod. The constructor only hooks the registers
	 * up; their entries are created later, when the mod event bus fires its registry events.
	 */
	public PridazoMod() {
		// Each deferred register has to be attached to this bus during construction. A register
		// left out here would never add its entries.
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModBlocks.BLOCKS.register(modEventBus);
		ModItems.ITEMS.register(modEventBus);
		ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
		ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
		ModEntities.ENTITIES.register(modEventBus);
		ModSounds.SOUND_EVENTS.register(modEventBus);
		ModMenuTypes.MENU_TYPES.register(modEventBus);
		ModFeatures.FEATURES.register(modEventBus);
		ModStructures.STRUCTURE_TYPES.register(modEventBus);
		// Structure types and structure piece types are separate registries, so ModStructures has
		// two registers to attach.
		ModStructures.STRUCTURE_PIECE_TYPES.register(modEventBus);
		ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);

		// A dedicated server never calls ContractHudNetwork.register. The client distribution
		// calls it even when it hosts a single-player world.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			ContractHudNetwork.register();
		}
	}
}
