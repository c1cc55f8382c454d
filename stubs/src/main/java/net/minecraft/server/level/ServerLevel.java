// Stand-in for Minecraft's ServerLevel: a server-side level of one dimension, with its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager(this);
    /** Players within this many blocks see an entity. */
    private static final double VIEW_DISTANCE = 64;
    private final Map<Entity, Set<ServerPlayer>> viewers = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getLevel */
    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** structureManager */
    public StructureManager m_215010_() {
        return structureManager;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return new RegistryAccess();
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
        boolean added = super.m_7967_(entity);
        updateViewers();
        return added;
    }

    @Override
    public void tick() {
        super.tick();
        updateViewers();
    }

    /** Calls m_6457_ / m_6452_ as players come within view of an entity or leave it, or the entity leaves the level. */
    private void updateViewers() {
        for (Entity entity : entities) {
            Set<ServerPlayer> seeing = viewers.computeIfAbsent(entity, e -> new HashSet<>());
            for (ServerPlayer player : players) {
                // A fixed 64-block sphere decides viewing; Minecraft uses each entity type's
                // tracking range and the view distance.
                boolean sees = player != entity && player.m_20280_(entity) <= VIEW_DISTANCE * VIEW_DISTANCE;
                if (sees && seeing.add(player)) {
                    entity.m_6457_(player);
                } else if (!sees && seeing.remove(player)) {
                    entity.m_6452_(player);
                }
            }
        }
        viewers.entrySet().removeIf(e -> {
            if (entities.contains(e.getKey())) {
                return false;
            }
            e.getValue().forEach(e.getKey()::m_6452_);
            return true;
        });
    }

    /** sendParticles: recorded as text; returns how many players could see them */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        events.add("particle " + particle + " x" + count + " at " + x + " " + y + " " + z);
        // Counts every player in the level, ignoring distance; Minecraft counts only the players
        // near enough to be sent the particles.
        return players.size();
    }
}
