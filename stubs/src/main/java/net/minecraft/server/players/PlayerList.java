// Stand-in for Minecraft's PlayerList: the players of every level of the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        // Built anew from each level's players on every call; Minecraft keeps one list of joined
        // players.
        List<ServerPlayer> all = new ArrayList<>();
        for (ServerLevel level : server.m_129785_()) {
            all.addAll(level.m_6907_());
        }
        return all;
    }

    /** getPlayer(uuid) */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : m_11314_()) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }
}
