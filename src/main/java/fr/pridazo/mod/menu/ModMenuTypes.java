/*
 * Registers the contract menu type under the "pridazo" namespace. MENU_TYPES must have
 * registered before any ContractMenu is built, because its constructor calls CONTRACT_MENU.get().
 */
package fr.pridazo.mod.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

	public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "pridazo");

	public static final RegistryObject<MenuType<ContractMenu>> CONTRACT_MENU = MENU_TYPES.register("contract_menu",
			() -> IForgeMenuType.create(ContractMenu::new));
}
