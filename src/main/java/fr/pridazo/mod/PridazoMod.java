/*
 * The mod's entry point, built by the game: attaches each deferred register to the mod event bus
 * and opens the client's HUD channel.
 */
package fr.pridazo.mod;

import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.menu.ModMenuTypes;
import fr.pridazo.mod.network.ContractHudNetwork;
import fr.pridazo.mod.sound.ModSounds;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("pridazo")
public class PridazoMod {

	public PridazoMod() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModSounds.SOUND_EVENTS.register(modEventBus);
		ModMenuTypes.MENU_TYPES.register(modEventBus);
		ModEntities.ENTITIES.register(modEventBus);

		if (FMLEnvironment.dist == Dist.CLIENT) {
			ContractHudNetwork.register();
		}
	}
}
