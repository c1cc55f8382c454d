/*
 * Shared helpers for pridazo structures, used both at world generation and at runtime. Site
 * checks decide whether a builder may use an origin, and placement helpers write blocks, loot
 * chests, spawners and equipped mobs into a WorldGenLevel. Mobs are marked with a scoreboard tag
 * made of STRUCTURE_ENTITY_TAG_PREFIX plus a slug, and tag writes and checks both go through
 * normalizeStructureSlug so namespaced and bare ids give the same tag. The lookup methods run the
 * other way: from a world name and coordinates to the path of the pridazo structure covering
 * that point, returning null whenever an input is missing or a step fails.
 */
package fr.pridazo.mod.worldgen;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Helpers partagés pour les structures (profil PridaZo).
 */
public final class StructureHelper {

    /**
     * Préfixe du tag posé sur les PNJ/monstres apparus dans une structure.
     */
    public static final String STRUCTURE_ENTITY_TAG_PREFIX = "pridazo_struct:";

    /**
     * Joueurs dans un cylindre.
     *
     * @param radiusXZ rayon horizontal
     * @param yDown    tolérance sous centre.y
     * @param yUp      tolérance au-dessus centre.y
     */
    public static List<Player> findPlayersInCylinder(ServerLevel level, Vec3 center, double radiusXZ, double yDown, double yUp) {
        // The box only coarsely pre-filters candidates; the predicate below applies the exact
        // cylinder test. With radiusXZ 10 the box is 20 blocks wide, so a player at horizontal
        // offset (9, 9) is inside the box but about 12.7 away from the centre and is rejected.
        AABB box = new AABB(
                center.f_82479_ - radiusXZ, center.f_82480_ - yDown, center.f_82481_ - radiusXZ,
                center.f_82479_ + radiusXZ, center.f_82480_ + yUp, center.f_82481_ + radiusXZ
        );
        // Squared distances are compared, so no square root is taken per player.
        double r2 = radiusXZ * radiusXZ;
        return level.m_6443_(Player.class, box, p -> {
            // Dead, creative and spectator players are never returned.
            if (!p.m_6084_() || p.m_7500_() || p.m_5833_()) {
                return false;
            }
            double dx = p.m_20185_() - center.f_82479_;
            double dz = p.m_20189_() - center.f_82481_;
            double dy = p.m_20186_() - center.f_82480_;
            // The box test matches on the player's hitbox, while this test uses the feet position.
            // With centre y 64 and yUp 5, a player whose hitbox overlaps the box but whose feet
            // are at 69.5 is still rejected.
            return dx * dx + dz * dz <= r2 && dy >= -yDown && dy <= yUp;
        });
    }

    /**
     * Static-only holder; never instantiated.
     */
    private StructureHelper() {
    }

    /**
     * Pose un scoreboard tag {@code pridazo_struct:&lt;slug&gt;} sur une entité.
     * Un éventuel espace de noms ({@code pridazo:}) est retiré de l'identifiant.
     */
    public static void tagStructureEntity(Entity entity, String structureIdSlug) {
        // Null entity, null or blank slug: nothing is added.
        if (entity == null || structureIdSlug == null || structureIdSlug.isBlank()) {
            return;
        }
        // For example "PridaZo:Sunken_Prison" becomes the tag "pridazo_struct:sunken_prison".
        String slug = normalizeStructureSlug(structureIdSlug);
        // An input such as "pridazo:" is empty after the namespace is stripped, so no bare
        // prefix tag is ever written.
        if (!slug.isEmpty()) {
            entity.m_20049_(STRUCTURE_ENTITY_TAG_PREFIX + slug);
        }
    }

    /** Indique si l'entité porte déjà un tag de structure. */
    public static boolean hasStructureTag(Entity entity) {
        if (entity == null) {
            return false;
        }
        // Any tag with the prefix counts, whatever slug follows it.
        for (String t : entity.m_19880_()) {
            if (t.startsWith(STRUCTURE_ENTITY_TAG_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /** Recopie les tags {@code pridazo_struct:*} d'une entité vers une autre. */
    public static void copyStructureTag(Entity from, Entity to) {
        if (from == null || to == null) {
            return;
        }
        // Adds every prefixed tag of from to to; from keeps its tags and the other tags of to are
        // left alone.
        for (String t : from.m_19880_()) {
            if (t.startsWith(STRUCTURE_ENTITY_TAG_PREFIX)) {
                to.m_20049_(t);
            }
        }
    }

    /**
     * Tag tout spawn de structure, de spawner ou invoqué ; dans la citadelle de l'usurpateur,
     * les entités Pridazo sont taguées quelle que soit l'origine du spawn.
     */
    public static boolean shouldTagSpawnedStructureMob(MobSpawnType spawnType, ResourceLocation entityKey, String structureId) {
        // A missing structure id or spawn type never tags.
        if (structureId == null || structureId.isBlank() || spawnType == null) {
            return false;
        }
        // These three spawn types tag any entity type.
        if (spawnType == MobSpawnType.STRUCTURE
                || spawnType == MobSpawnType.SPAWNER
                || spawnType == MobSpawnType.MOB_SUMMONED) {
            return true;
        }
        // Any other spawn type tags only inside usurper_citadel and only for entities in the
        // pridazo namespace. A natural spawn of a pridazo mob at "pridazo:usurper_citadel"
        // returns true, while a vanilla mob there returns false.
        return "usurper_citadel".equals(normalizeStructureSlug(structureId))
                && entityKey != null
                && "pridazo".equals(entityKey.m_135827_());
    }

    private static String normalizeStructureSlug(String structureId) {
        // Trims, lowercases with ROOT and drops everything up to the first colon: "
        // Pridazo:Usurper_Citadel " gives "usurper_citadel", and "a:b:c" gives "b:c".
        String slug = structureId.trim().toLowerCase(Locale.ROOT);
        int colon = slug.indexOf(':');
        if (colon >= 0) {
            slug = slug.substring(colon + 1);
        }
        return slug;
    }

    /** Chemin de la structure {@code pridazo:xxx} qui couvre ce point, ou null. */
    public static String resolvePridazoStructureId(ServerLevel level, BlockPos pos) {
        if (level == null || pos == null) {
            return null;
        }
        try {
            Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);
            // Candidate structures are those referenced from this position's chunk. The second
            // call in the loop confirms that a valid start of that structure actually covers pos.
            Map<Structure, LongSet> hits = level.m_215010_().m_220522_(pos);
            // If several pridazo structures overlap, the first one in the map's iteration order
            // wins.
            for (Structure structure : hits.keySet()) {
                ResourceLocation key = registry.m_7981_(structure);
                if (key != null && "pridazo".equals(key.m_135827_())
                        && level.m_215010_().m_220524_(pos, structure).m_73603_()) {
                    // Only the path is returned, such as "sunken_prison", without the namespace.
                    return key.m_135815_();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Retrouve, à partir du nom d'un monde, quelle structure Pridazo couvre ce point.
     */
    public static String resolveStructureIdForPlugin(String worldName, int x, int y, int z) {
        // With no running server the result is null.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || worldName == null || worldName.isBlank()) {
            return null;
        }
        ServerLevel level = resolveServerLevel(server, worldName.trim());
        if (level == null) {
            return null;
        }
        BlockPos pos = new BlockPos(x, y, z);
        // Only positions in loaded chunks are resolved, so a lookup never waits on chunk loading.
        if (!level.m_46749_(pos)) {
            return null;
        }
        return resolvePridazoStructureId(level, pos);
    }

    private static ServerLevel resolveServerLevel(MinecraftServer server, String name) {
        // Every rule below is tried against each candidate in one pass, so the first level in
        // iteration order that matches any rule is returned.
        String wanted = name.toLowerCase(Locale.ROOT);
        for (ServerLevel candidate : server.m_129785_()) {
            String id = candidate.m_46472_().m_135782_().m_135815_().toLowerCase(Locale.ROOT);
            String full = candidate.m_46472_().m_135782_().toString().toLowerCase(Locale.ROOT);
            // Matches either the full id such as "minecraft:the_nether" or just its path.
            if (full.equals(wanted) || id.equals(wanted)) {
                return candidate;
            }
            // The name "world" is treated as the overworld.
            if ("world".equals(wanted) && candidate.m_46472_().equals(Level.f_46428_)) {
                return candidate;
            }
            // Names containing "nether" or ending with "dim-1" map to the nether, for example
            // "world_nether".
            if ((wanted.contains("nether") || wanted.endsWith("dim-1")) && candidate.m_46472_().equals(Level.f_46429_)) {
                return candidate;
            }
            // Names containing "the_end" or ending with "dim1" map to the end.
            if ((wanted.contains("the_end") || wanted.endsWith("dim1")) && candidate.m_46472_().equals(Level.f_46430_)) {
                return candidate;
            }
        }
        return null;
    }

    public static boolean isOverworld(WorldGenLevel level) {
        // Compares the dimension key of the underlying server level with the overworld key.
        return level.m_6018_().m_46472_().equals(Level.f_46428_);
    }

    /** Sol solide sans fluide, avec un sol proche du niveau de l'origine à chaque coin. */
    public static boolean isValidSurfaceSite(WorldGenLevel level, BlockPos origin, int radius) {
        // Only origins with y from 58 to 140 inclusive are accepted.
        if (origin.m_123342_() < 58 || origin.m_123342_() > 140) {
            return false;
        }
        BlockPos ground = origin.m_7495_();
        BlockState groundState = level.m_8055_(ground);
        // Any fluid at the origin or at the ground block below it rejects the site, waterlogged
        // blocks included.
        if (!level.m_6425_(ground).m_76178_() || !level.m_6425_(origin).m_76178_()) {
            return false;
        }
        // The ground must not be air and must not be one of these three blocks.
        if (groundState.m_60795_() || groundState.m_60713_(Blocks.f_49990_)
                || groundState.m_60713_(Blocks.f_49991_) || groundState.m_60713_(Blocks.f_50354_)) {
            return false;
        }
        // The ground must pass the same m_60804_ state test that the corner scan uses.
        if (!groundState.m_60804_(level, ground)) {
            return false;
        }
        // Only the four corners at ±radius are sampled; edges and interior columns are not
        // checked.
        int[][] corners = {
                {-radius, -radius}, {radius, -radius}, {-radius, radius}, {radius, radius}
        };
        for (int[] c : corners) {
            BlockPos p = origin.m_7918_(c[0], 0, c[1]);
            // Rejects a corner with fluid one or two blocks below it.
            if (!level.m_6425_(p.m_7495_()).m_76178_() || !level.m_6425_(p.m_6625_(2)).m_76178_()) {
                return false;
            }
            boolean solidBelow = false;
            // Scans from 3 above to 3 below the corner, top first, for a block that passes
            // m_60804_ and has air directly above it. The corner therefore needs a standing
            // surface within 3 blocks of the origin's height.
            for (int y = 3; y >= -3; y--) {
                BlockPos check = p.m_7918_(0, y, 0);
                if (level.m_8055_(check).m_60804_(level, check) && level.m_8055_(check.m_7494_()).m_60795_()) {
                    solidBelow = true;
                    break;
                }
            }
            if (!solidBelow) {
                return false;
            }
        }
        return true;
    }

    /**
     * Site souterrain assez loin sous la surface, sans lave au sol ni eau au plafond,
     * avec un plafond majoritairement solide.
     */
    public static boolean isValidUndergroundSite(WorldGenLevel level, BlockPos origin, int radius) {
        // Only origins with y from -44 to 45 inclusive are accepted.
        if (origin.m_123342_() < -44 || origin.m_123342_() > 45) {
            return false;
        }
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG,
                origin.m_123341_(), origin.m_123343_());
        // The origin must be at least 12 blocks under the worldgen surface height of its column:
        // with a surface at 70, y must be 58 or lower (and the range check above already caps it
        // at 45).
        if (origin.m_123342_() > surfaceY - 12) {
            return false;
        }
        int solidRoofs = 0;
        // The loop step is radius, so with radius 4 the samples are x and z in {-4, 0, 4}: nine
        // points covering the corners, the edge midpoints and the centre.
        for (int x = -radius; x <= radius; x += radius) {
            for (int z = -radius; z <= radius; z += radius) {
                BlockPos p = origin.m_7918_(x, 0, z);
                BlockPos up = origin.m_7918_(x, 5, z);
                // Lava at a floor sample, water five blocks above a sample, or water at the origin
                // rejects the whole site.
                if (level.m_6425_(p).m_205070_(FluidTags.f_13132_)
                        || level.m_6425_(up).m_205070_(FluidTags.f_13131_)
                        || level.m_6425_(origin).m_205070_(FluidTags.f_13131_)) {
                    return false;
                }
                if (level.m_8055_(up).m_60804_(level, up)) {
                    solidRoofs++;
                }
            }
        }
        // At least five of the nine roof samples must pass the m_60804_ test.
        return solidRoofs >= 5;
    }

    /**
     * Each column of the (2·radius+1)² square is filled downward from 1 to 4 blocks below the
     * origin. A block is filled while it is air or holds fluid, and the first other block stops
     * that column, so existing ground is never overwritten. fill is called once per placed block,
     * so it may vary the result.
     */
    public static void fillFoundation(WorldGenLevel level, BlockPos origin, int radius,
                                      Supplier<BlockState> fill) {
        for (int ox = -radius; ox <= radius; ox++) {
            for (int oz = -radius; oz <= radius; oz++) {
                for (int oy = -1; oy >= -4; oy--) {
                    BlockPos p = origin.m_7918_(ox, oy, oz);
                    var state = level.m_8055_(p);
                    if (state.m_60795_() || !level.m_6425_(p).m_76178_()) {
                        level.m_7731_(p, fill.get(), 2);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /** Remplace tout le volume donné par de l'air. */
    public static void clearAir(WorldGenLevel level, BlockPos origin, int radius, int yMin, int yMax) {
        // Covers (2·radius+1)² columns by yMax−yMin+1 layers; when yMin is greater than yMax
        // nothing is written.
        for (int ox = -radius; ox <= radius; ox++) {
            for (int oz = -radius; oz <= radius; oz++) {
                for (int oy = yMin; oy <= yMax; oy++) {
                    level.m_7731_(origin.m_7918_(ox, oy, oz), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
    }

    public static void placeLootChest(WorldGenLevel level, BlockPos pos, Direction facing,
                                      ResourceLocation lootTable, RandomSource random) {
        BlockState chest = Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_, facing);
        level.m_7731_(pos, chest, 2);
        // Only the table id and a seed from random are stored on the chest; its items are
        // generated later from them.
        if (level.m_7702_(pos) instanceof ChestBlockEntity be) {
            be.m_59626_(lootTable, random.m_188505_());
        }
    }

    public static void placeSpawner(WorldGenLevel level, BoundingBox box,
                                    int wx, int wy, int wz,
                                    EntityType<?> mobType,
                                    RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        // Positions outside box are skipped, so a piece only writes inside its own bounds.
        if (!box.m_71051_(pos)) {
            return;
        }
        level.m_7731_(pos, Blocks.f_50085_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof SpawnerBlockEntity spawner) {
            spawner.m_252803_(mobType, random);
        }
    }

    public static <T extends Mob> void spawnGuard(WorldGenLevel level, BlockPos spawnPos,
                                                  EntityType<T> type,
                                                  String name,
                                                  ItemStack helmet,
                                                  ItemStack chestplate,
                                                  ItemStack mainHand,
                                                  ItemStack offHand,
                                                  RandomSource random) {
        // Defaults to a visible name tag.
        spawnGuard(level, spawnPos, type, name, helmet, chestplate, mainHand, offHand, random, true);
    }

    /** @param showNameTag true = nom affiché au-dessus du PNJ */
    public static <T extends Mob> void spawnGuard(WorldGenLevel level, BlockPos spawnPos,
                                                  EntityType<T> type,
                                                  String name,
                                                  ItemStack helmet,
                                                  ItemStack chestplate,
                                                  ItemStack mainHand,
                                                  ItemStack offHand,
                                                  RandomSource random,
                                                  boolean showNameTag) {
        // Defaults to no structure tag.
        spawnGuard(level, spawnPos, type, name, helmet, chestplate, mainHand, offHand, random, showNameTag, null);
    }

    /**
     * @param structureIdForProtection slug de la structure tagué sur le PNJ (peut être null).
     */
    public static <T extends Mob> void spawnGuard(WorldGenLevel level, BlockPos spawnPos,
                                                  EntityType<T> type,
                                                  String name,
                                                  ItemStack helmet,
                                                  ItemStack chestplate,
                                                  ItemStack mainHand,
                                                  ItemStack offHand,
                                                  RandomSource random,
                                                  boolean showNameTag,
                                                  String structureIdForProtection) {
        ServerLevel serverLevel = level.m_6018_();
        // If the entity type cannot create an entity, nothing is spawned.
        T mob = type.m_20615_(serverLevel);
        if (mob == null) {
            return;
        }
        // Centred on the block, facing a random yaw in [0, 360), pitch 0.
        mob.m_7678_(
                spawnPos.m_123341_() + 0.5D,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5D,
                random.m_188501_() * 360.0F,
                0.0F
        );
        // Runs the spawn initialisation with spawn type STRUCTURE before equipment is applied, so
        // the given items override any gear it picks. Slots passed as null or empty keep that
        // gear.
        mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.STRUCTURE, null, null);
        mob.m_6593_(Component.m_237113_(name));
        mob.m_20340_(showNameTag);
        // Marks the mob persistent, so it does not despawn.
        mob.m_21530_();

        // A null slug leaves the mob untagged.
        tagStructureEntity(mob, structureIdForProtection);

        // Drop chances are 8% for head and chest, 6% for the main hand and 5% for the off hand.
        if (helmet != null && !helmet.m_41619_()) {
            mob.m_8061_(EquipmentSlot.HEAD, helmet);
            mob.m_21409_(EquipmentSlot.HEAD, 0.08F);
        }
        if (chestplate != null && !chestplate.m_41619_()) {
            mob.m_8061_(EquipmentSlot.CHEST, chestplate);
            mob.m_21409_(EquipmentSlot.CHEST, 0.08F);
        }
        if (mainHand != null && !mainHand.m_41619_()) {
            mob.m_8061_(EquipmentSlot.MAINHAND, mainHand);
            mob.m_21409_(EquipmentSlot.MAINHAND, 0.06F);
        }
        if (offHand != null && !offHand.m_41619_()) {
            mob.m_8061_(EquipmentSlot.OFFHAND, offHand);
            mob.m_21409_(EquipmentSlot.OFFHAND, 0.05F);
        }
        // The mob enters the world only after name, tags and gear are set.
        level.m_47205_(mob);
    }
}
