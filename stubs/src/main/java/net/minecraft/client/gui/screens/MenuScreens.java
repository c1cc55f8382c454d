// Stand-in for Minecraft's MenuScreens: the screen factory bound to each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> FACTORIES = new HashMap<>();

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
            ScreenConstructor<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    /**
     * The client's side of a menu the server opened for its player: the menu built from its type,
     * and the screen bound to that type opened on it; nothing for an unbound type (host side).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(MenuType<?> type, int containerId, Component title) {
        Minecraft client = Minecraft.m_91087_();
        ScreenConstructor factory = FACTORIES.get(type);
        if (factory != null && client.f_91074_ != null) {
            Inventory inventory = client.f_91074_.m_150109_();
            client.m_91152_(factory.m_96214_(type.create(containerId, inventory, new FriendlyByteBuf(new byte[0])),
                    inventory, title));
        }
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        /** create */
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
