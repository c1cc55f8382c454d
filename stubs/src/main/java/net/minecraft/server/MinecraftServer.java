// Stand-in for Minecraft's MinecraftServer: its levels by dimension and its player list.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final long seed;
    private final Commands commands = new Commands();

    public MinecraftServer(long seed) {
        this.seed = seed;
    }

    /** The level of a dimension, made on first use (host side). */
    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key, seed));
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return createLevel(Level.f_46428_);
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }
}
