// Stand-in for Minecraft's ServerLevel: a server-side level of one dimension, with its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** players */
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity instanceof ServerPlayer player && !players.contains(player)) {
            players.add(player);
        }
        return super.m_7967_(entity);
    }

    /** sendParticles: recorded as text; returns how many players could see them */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        events.add("particle " + particle + " x" + count + " at " + x + " " + y + " " + z);
        return players.size();
    }
}
