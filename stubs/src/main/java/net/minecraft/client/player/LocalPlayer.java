// Stand-in for Minecraft's LocalPlayer: the client side of the host's single player. It plays in
// the server player's level, sees the server player's inventory (the game keeps them in step) and
// sends commands through its connection.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;
    /** connection */
    public final ClientPacketListener f_108617_;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.m_9236_());
        this.serverPlayer = serverPlayer;
        this.f_108617_ = new ClientPacketListener(serverPlayer);
    }

    @Override
    public Inventory m_150109_() {
        return serverPlayer.m_150109_();
    }

    /** closeContainer: the connection has the server player close its menu */
    @Override
    public void m_6915_() {
        serverPlayer.m_6915_();
    }

    @Override
    public boolean m_7500_() {
        return serverPlayer.m_7500_();
    }

    @Override
    public boolean m_5833_() {
        return serverPlayer.m_5833_();
    }
}
