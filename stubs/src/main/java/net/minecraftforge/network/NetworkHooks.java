// Stand-in for Forge's NetworkHooks: opening a server-side menu for a player.
package net.minecraftforge.network;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    private static int lastId;

    /**
     * Builds the provider's menu under a fresh window id (1 to 100, then round) as the player's open
     * menu, and opens it on the client, as the game's open-screen packet does.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        lastId = lastId % 100 + 1;
        player.f_36096_ = provider.m_7208_(lastId, player.m_150109_(), player);
        MenuScreens.open(player.f_36096_.m_6772_(), lastId, provider.m_5446_());
    }
}
