// Stand-in for Minecraft's SpawnPlacements: where each entity type may spawn naturally.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> PLACEMENTS = new HashMap<>();

    /** Sets a type's placement (host side: the placement register event calls it). */
    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        PLACEMENTS.put(type, new Data(placement, heightmap, predicate));
    }

    /** A type's placement, or null when it has none (host side). */
    public static Data get(EntityType<?> type) {
        return PLACEMENTS.get(type);
    }

    /** What a type's placement holds (host side). */
    public record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    public enum Type {
        ON_GROUND
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
