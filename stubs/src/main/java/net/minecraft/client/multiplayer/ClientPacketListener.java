// Stand-in for Minecraft's ClientPacketListener: the client's connection to the host's server,
// which hands commands to the server's command system.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer player;
    /** Every command sent, as sent (host side). */
    public final List<String> sentCommands = new ArrayList<>();

    public ClientPacketListener(ServerPlayer player) {
        this.player = player;
    }

    /** sendCommand: a command line without its slash; the server runs it as the player. */
    public void m_246623_(String command) {
        sentCommands.add(command);
        player.m_20194_().m_129892_().m_230957_(player.m_20203_(), command);
    }
}
