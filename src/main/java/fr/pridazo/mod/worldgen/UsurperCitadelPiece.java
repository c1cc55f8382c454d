/*
 * Builds a 29-by-29 walled citadel around a centre position, writing every block through put,
 * which drops any position the given box rejects. Because of that clipping, the same buildCitadel
 * pass can run once per chunk during structure generation, or once over a widened box from
 * buildImmediate. The origin and style flag are the only state kept; they are saved and reloaded
 * under fixed tag keys, so a reloaded piece rebuilds the same layout. The layout steps run in a
 * fixed order, and later writes overwrite earlier ones: pillars, vault, stairway, paving and air,
 * curtain wall, towers, gatehouse, furnishings, chests, spawners, then entities. Block variety is
 * drawn from the random source passed in.
 */
package fr.pridazo.mod.worldgen;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.entity.VoidUsurperBoss;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * "Citadelle de l'Usurpateur": a Nether citadel holding the Void Usurper. It has a walled courtyard,
 * four corner watchtowers, a throne gatehouse and a buried vault below the courtyard, with loot
 * chests, evidence traces, spawners and named guards.
 */
public class UsurperCitadelPiece extends StructurePiece {

    /**
     * Horizontal distance from the centre to each edge. Local coordinates run 0..28 from minX and
     * minZ, so local 14 is the centre column and local 0 and 28 are the outer walls.
     */
    public static final int HALF_SPAN = 14;
    /**
     * The vault floor sits this far below originY. With minY = originY - 5, vault levels ly 0..4
     * span originY-5..originY-1, so the vault ceiling at ly 4 is also the courtyard floor level.
     */
    public static final int GROUND_LY = 5;

    public static final ResourceLocation ARMORY_LOOT =
            new ResourceLocation("pridazo", "chests/usurper_citadel_armory");
    public static final ResourceLocation TREASURY_LOOT =
            new ResourceLocation("pridazo", "chests/usurper_citadel_treasury");

    private final int originX, originY, originZ;
    private final boolean netherStyle;

    public UsurperCitadelPiece(BlockPos center, boolean netherStyle) {
        // The vertical extent is originY-5 to originY+12, which matches the air clearing at
        // minY+17. The support pillars reach down to originY-10, below this box.
        super(ModStructures.USURPER_CITADEL_PIECE.get(), 0, new BoundingBox(
                center.m_123341_() - HALF_SPAN, center.m_123342_() - GROUND_LY, center.m_123343_() - HALF_SPAN,
                center.m_123341_() + HALF_SPAN, center.m_123342_() + 12, center.m_123343_() + HALF_SPAN));
        this.m_73519_(null);
        this.originX = center.m_123341_();
        this.originY = center.m_123342_();
        this.originZ = center.m_123343_();
        this.netherStyle = netherStyle;
    }

    /**
     * Rebuilds a saved piece. The key names must match those written in m_183620_, or the origin
     * silently reads back as defaults.
     */
    public UsurperCitadelPiece(CompoundTag tag) {
        super(ModStructures.USURPER_CITADEL_PIECE.get(), tag);
        this.m_73519_(null);
        this.originX = tag.m_128451_("OriginX");
        this.originY = tag.m_128451_("OriginY");
        this.originZ = tag.m_128451_("OriginZ");
        this.netherStyle = tag.m_128471_("Nether");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        // These keys are read back by the tag constructor; renaming one here without renaming it
        // there breaks reloading.
        tag.m_128405_("OriginX", originX);
        tag.m_128405_("OriginY", originY);
        tag.m_128405_("OriginZ", originZ);
        tag.m_128379_("Nether", netherStyle);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                          RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // Entities are requested on every chunk call. Each spawn helper checks its position
        // against chunkBox, so a given mob is only added by the call whose box contains its spot.
        buildCitadel(level, chunkBox, random, true);
    }

    /** Builds the whole site at once, outside of chunk-by-chunk generation. */
    public static void buildImmediate(WorldGenLevel level, BlockPos center, RandomSource random) {
        UsurperCitadelPiece piece = new UsurperCitadelPiece(center, true);
        // Keeps the horizontal extent but widens the box 8 below and 2 above. For example, a
        // centre at y 40 gives a piece box of 35..52 and a full box of 27..54, which covers the
        // pillars down to y 30.
        BoundingBox fullBox = new BoundingBox(piece.m_73547_().m_162395_(), piece.m_73547_().m_162396_() - 8,
                piece.m_73547_().m_162398_(), piece.m_73547_().m_162399_(), piece.m_73547_().m_162400_() + 2,
                piece.m_73547_().m_162401_());
        piece.buildCitadel(level, fullBox, random, true);
    }

    /**
     * When spawnEntities is false, the build stops after the spawners, leaving blocks only.
     */
    private void buildCitadel(WorldGenLevel level, BoundingBox box, RandomSource random, boolean spawnEntities) {
        // minX and minZ are the local origin, and minY is the vault floor; the courtyard surface
        // at originY-1 equals minY+4.
        int minX = originX - HALF_SPAN;
        int minY = originY - GROUND_LY;
        int minZ = originZ - HALF_SPAN;

        // ── 1) Support pillars under the corners and the wall midpoints ──
        int[][] pillarCoords = {{0, 0}, {28, 0}, {0, 28}, {28, 28}, {14, 0}, {0, 14}, {28, 14}, {14, 28}};
        // Writes eight ten-block columns from originY-1 down to originY-10. Their top block at
        // originY-1 is later overwritten by the border paving in step 4.
        for (int[] p : pillarCoords) {
            for (int dy = -1; dy >= -10; dy--) put(level, box, minX + p[0], originY + dy, minZ + p[1], Blocks.f_50197_.m_49966_());
        }

        // ── 2) Buried vault below the courtyard ──
        for (int lx = 4; lx <= 24; lx++) {
            // Fills a 21x21x5 box at lx/lz 4..24. The shell is its floor, ceiling and four walls,
            // and everything else becomes air, leaving a 19x19x3 hollow at ly 1..3.
            for (int lz = 4; lz <= 24; lz++) {
                for (int ly = 0; ly <= 4; ly++) {
                    boolean shell = lx == 4 || lx == 24 || lz == 4 || lz == 24 || ly == 0 || ly == 4;
                    int wx = minX + lx, wy = minY + ly, wz = minZ + lz;
                    // The ceiling doubles as the courtyard floor over the vault. The fixed block
                    // forms a five-wide cross: lx 12..16 or lz 12..16.
                    if (!shell) put(level, box, wx, wy, wz, Blocks.f_50016_.m_49966_());
                    else if (ly == 4) put(level, box, wx, wy, wz, (Math.abs(lx - HALF_SPAN) <= 2 || Math.abs(lz - HALF_SPAN) <= 2) ? Blocks.f_50735_.m_49966_() : pickCourtyardStone(random)); // vault ceiling, paved aisles through the middle
                    else put(level, box, wx, wy, wz, pickVaultWall(random));
                }
            }
        }
        // Vault furnishings.
        put(level, box, minX + 6, minY + 1, minZ + 6, Blocks.f_50074_.m_49966_());
        put(level, box, minX + 6, minY + 2, minZ + 6, Blocks.f_50074_.m_49966_());
        put(level, box, minX + 7, minY + 1, minZ + 6, Blocks.f_50074_.m_49966_());
        put(level, box, minX + 22, minY + 1, minZ + 6, Blocks.f_50074_.m_49966_());
        put(level, box, minX + 22, minY + 1, minZ + 7, Blocks.f_50729_.m_49966_());

        put(level, box, minX + HALF_SPAN, minY + 1, minZ + 11, Blocks.f_50723_.m_49966_());
        put(level, box, minX + HALF_SPAN, minY + 2, minZ + 11, Blocks.f_50724_.m_49966_());

        put(level, box, minX + 10, minY + 3, minZ + 10, Blocks.f_50682_.m_49966_());
        put(level, box, minX + 18, minY + 3, minZ + 10, Blocks.f_50682_.m_49966_());
        put(level, box, minX + HALF_SPAN, minY + 3, minZ + 17, Blocks.f_50701_.m_49966_());

        // ── 3) Stairway from the courtyard down into the vault ──
        for (int step = 0; step < 4; step++) {
            // Each step moves one block north and one block down. Step 0 sits at lz 21 on the
            // ceiling level minY+4, and step 3 sits at lz 18 on minY+1. The air loop opens the
            // ceiling above steps 1..3 up to minY+7.
            int sz = minZ + 21 - step; int sy = minY + 4 - step;
            for (int sx = 13; sx <= 15; sx++) {
                for (int cy = sy + 1; cy <= minY + 7; cy++) put(level, box, minX + sx, cy, sz, Blocks.f_50016_.m_49966_());
                put(level, box, minX + sx, sy, sz, Blocks.f_50735_.m_49966_());
            }
        }

        // ── 4) Courtyard paving, cleared air above the site, and the outer curtain wall ──
        for (int lx = 0; lx <= 28; lx++) {
            for (int lz = 0; lz <= 28; lz++) {
                // Paving is written only outside the vault footprint, because inside it the vault
                // ceiling at the same height already forms the floor.
                if (lx < 4 || lx > 24 || lz < 4 || lz > 24) {
                    boolean border = lx == 0 || lx == 28 || lz == 0 || lz == 28;
                    // A five-wide strip, lx 12..16, running from lz 24 to the south wall, leads to
                    // the gate.
                    boolean gatePath = Math.abs(lx - HALF_SPAN) <= 2 && lz >= 24;
                    put(level, box, minX + lx, originY - 1, minZ + lz, (border || gatePath) ? Blocks.f_50735_.m_49966_() : pickCourtyardStone(random));
                }
                // ly 5..17 covers originY to originY+12, the top of the piece box. This clears
                // terrain over the whole square before the walls are raised.
                for (int ly = GROUND_LY; ly <= 17; ly++) { // clear the air from ground level upwards
                    if (lx >= 13 && lx <= 15 && lz >= 18 && lz <= 21 && ly <= 7) continue; // stairway opening
                    put(level, box, minX + lx, minY + ly, minZ + lz, Blocks.f_50016_.m_49966_());
                }
            }
        }
        for (int lx = 0; lx <= 28; lx++) {
            for (int lz = 0; lz <= 28; lz++) {
                // Only perimeter columns pass this check; everything inside the ring is skipped.
                if (lx > 0 && lx < 28 && lz > 0 && lz < 28) continue;
                // The gate opening, lx 12..16 on the lz 28 wall, is left as the air written
                // earlier from originY to originY+4. Only the two lintel rows are placed.
                if (lz == 28 && Math.abs(lx - HALF_SPAN) <= 2) { // main gate: only a lintel above the opening
                    put(level, box, minX + lx, originY + 5, minZ + lz, Blocks.f_50723_.m_49966_());
                    put(level, box, minX + lx, originY + 6, minZ + lz, Blocks.f_50706_.m_49966_());
                    continue;
                }
                // The height is 5 plus the random draw, so one column may stand a block taller
                // than its neighbours. For example, a draw of 1 gives dy 0..5.
                int wallH = 5 + random.m_188503_(2);
                for (int dy = 0; dy < wallH; dy++) {
                    // dy 0 and dy 4 always get the same fixed block, forming two courses; the
                    // other heights use random wall stone.
                    put(level, box, minX + lx, originY + dy, minZ + lz,
                            dy == 4 || dy == 0 ? Blocks.f_50452_.m_49966_() : pickCitadelWall(random));
                }
            }
        }

        // ── 5) Corner watchtowers with window slits and an upper floor ──
        int[][] towers = {{0, 0}, {24, 0}, {0, 24}, {24, 24}};
        // The towers span local 0..4 and 24..28 at the corners. They are written after the curtain
        // wall, so they overwrite its corner columns.
        for (int[] t : towers) {
            for (int tx = 0; tx <= 4; tx++) {
                for (int tz = 0; tz <= 4; tz++) {
                    boolean shell = tx == 0 || tx == 4 || tz == 0 || tz == 4;
                    int wx = minX + t[0] + tx, wz = minZ + t[1] + tz;
                    if (shell) {
                        for (int dy = 0; dy <= 10; dy++) {
                            // On the top level, cells with an odd tx+tz are skipped and keep the
                            // air cleared earlier, which alternates solid and gap.
                            if (dy == 10 && (tx + tz) % 2 == 1) continue; // crenellations
                            // Window slits at heights 2 and 6 sit on the middle column of each
                            // face, where tx or tz is 2.
                            if ((dy == 6 || dy == 2) && (tx == 2 || tz == 2)) {
                                put(level, box, wx, originY + dy, wz, Blocks.f_50183_.m_49966_());
                            } else {
                                put(level, box, wx, originY + dy, wz,
                                        dy == 5 ? Blocks.f_50706_.m_49966_() : pickCitadelWall(random));
                            }
                        }
                    } else {
                        // The 3x3 interior gets only two floors, at originY+4 and originY+9.
                        // Tower-top guards spawn at originY+10, standing on the upper one.
                        put(level, box, wx, originY + 4, wz, Blocks.f_50197_.m_49966_());
                        put(level, box, wx, originY + 9, wz, Blocks.f_50735_.m_49966_());
                    }
                }
            }
            // The tower's centre column gets different blocks at originY+9 and originY+10,
            // overwriting the upper floor there.
            put(level, box, minX + t[0] + 2, originY + 9, minZ + t[1] + 2, Blocks.f_50135_.m_49966_());
            put(level, box, minX + t[0] + 2, originY + 10, minZ + t[1] + 2, Blocks.f_50084_.m_49966_());
        }

        // ── 6) Throne gatehouse with a gapped roof ──
        for (int lx = 7; lx <= 21; lx++) {
            for (int lz = 2; lz <= 12; lz++) {
                boolean wall = lx == 7 || lx == 21 || lz == 2 || lz == 12;
                // The south face, lz 12, is open at lx 12..16, where only a lintel is placed,
                // matching the main gate width.
                boolean gate = lz == 12 && Math.abs(lx - HALF_SPAN) <= 2;
                int wx = minX + lx, wz = minZ + lz;
                put(level, box, wx, originY - 1, wz, Math.abs(lx - HALF_SPAN) <= 2 ? Blocks.f_50452_.m_49966_() : Blocks.f_50080_.m_49966_());
                if (wall) {
                    if (gate) {
                        put(level, box, wx, originY + 5, wz, Blocks.f_50723_.m_49966_());
                        put(level, box, wx, originY + 6, wz, Blocks.f_50706_.m_49966_());
                    } else {
                        for (int dy = 0; dy <= 7; dy++) {
                            put(level, box, wx, originY + dy, wz, (dy == 4 || dy == 0) ? Blocks.f_50723_.m_49966_() : pickCitadelWall(random));
                        }
                    }
                } else if (random.m_188503_(8) != 0) put(level, box, wx, originY + 7, wz, lx == HALF_SPAN || lz == 7 ? Blocks.f_50706_.m_49966_() : Blocks.f_50197_.m_49966_());
            }
        }

        // ── 7) Throne dais, decor, loot and evidence ──
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                put(level, box, minX + HALF_SPAN + dx, originY, minZ + 6 + dz, (dx == 0 && dz == 0) ? Blocks.f_50080_.m_49966_() : Blocks.f_50706_.m_49966_());
            }
        }
        put(level, box, minX + HALF_SPAN, originY + 1, minZ + 6, ModBlocks.COURT_BLOCK.get().m_49966_());
        put(level, box, minX + 12, originY + 1, minZ + 6, Blocks.f_152490_.m_49966_());
        put(level, box, minX + 16, originY + 1, minZ + 6, Blocks.f_152490_.m_49966_());
        put(level, box, minX + 12, originY + 2, minZ + 6, Blocks.f_50682_.m_49966_());
        put(level, box, minX + 16, originY + 2, minZ + 6, Blocks.f_50682_.m_49966_());
        // Vault chests.
        putChest(level, box, minX + 8, minY + 1, minZ + 6, Direction.SOUTH, TREASURY_LOOT, random);
        putChest(level, box, minX + 20, minY + 1, minZ + 6, Direction.SOUTH, TREASURY_LOOT, random);
        putChest(level, box, minX + 6, minY + 1, minZ + 22, Direction.NORTH, ARMORY_LOOT, random);
        // Gatehouse chests and evidence traces.
        putChest(level, box, minX + 9, originY, minZ + 5, Direction.EAST, ARMORY_LOOT, random);
        putChest(level, box, minX + 19, originY, minZ + 5, Direction.WEST, TREASURY_LOOT, random);
        put(level, box, minX + 11, originY, minZ + 8, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        put(level, box, minX + 17, originY, minZ + 8, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        put(level, box, minX + 10, minY + 1, minZ + 14, ModBlocks.EVIDENCE_TRACE.get().m_49966_());

        // Spawners in the vault and in the courtyard.
        StructureHelper.placeSpawner(level, box, minX + 21, minY + 1, minZ + 20, ModEntities.OBSIDIAN_BAILIFF.get(), random);
        StructureHelper.placeSpawner(level, box, minX + 5, originY, minZ + 12, ModEntities.INFERNAL_CENSOR.get(), random);
        if (!spawnEntities) return;

        // ── Boss and named, equipped guards ──
        spawnBoss(level, box, minX + HALF_SPAN, originY, minZ + 9);

        // A single configured stack serves as the template for every knight's weapon, so changing
        // the enchantments here changes all four knights.
        ItemStack knightSword = new ItemStack(Items.f_42383_);
        knightSword.m_41663_(Enchantments.f_44977_, 2);
        knightSword.m_41663_(Enchantments.f_44981_, 1);
        spawnMobChecked(level, box, minX + 10, originY, minZ + 8, EntityType.f_20497_,
                "§5Chevalier de l'Abîme", new ItemStack(Items.f_42476_), new ItemStack(Items.f_42469_), knightSword.m_41777_(), random);
        spawnMobChecked(level, box, minX + 18, originY, minZ + 8, EntityType.f_20497_,
                "§5Chevalier de l'Abîme", new ItemStack(Items.f_42476_), new ItemStack(Items.f_42469_), knightSword.m_41777_(), random);
        spawnMobChecked(level, box, minX + HALF_SPAN, minY + 1, minZ + 9, EntityType.f_20497_,
                "§5Chevalier du Caveau", new ItemStack(Items.f_42472_), new ItemStack(Items.f_42469_), knightSword.m_41777_(), random);
        // This vault knight is given an empty chest slot, unlike the other three.
        spawnMobChecked(level, box, minX + HALF_SPAN, minY + 1, minZ + 16, EntityType.f_20497_,
                "§5Chevalier du Caveau", new ItemStack(Items.f_42476_), ItemStack.f_41583_, knightSword.m_41777_(), random);

        // These tower sentinels stand at originY+10, on the upper tower floor.
        spawnSimpleMob(level, box, minX + 3, originY + 10, minZ + 3, EntityType.f_20551_, "§6Sentinelle Infernale", random);
        spawnSimpleMob(level, box, minX + 25, originY + 10, minZ + 3, EntityType.f_20551_, "§6Sentinelle Infernale", random);
        spawnSimpleMob(level, box, minX + HALF_SPAN, originY, minZ + 24, EntityType.f_20551_, "§6Sentinelle Infernale", random);

        spawnSimpleMob(level, box, minX + 10, originY, minZ + 14, ModEntities.OBSIDIAN_BAILIFF.get(), "§6Huissier d'Obsidienne", random);
        spawnSimpleMob(level, box, minX + 18, originY, minZ + 14, ModEntities.OBSIDIAN_BAILIFF.get(), "§6Huissier d'Obsidienne", random);
        spawnSimpleMob(level, box, minX + HALF_SPAN, minY + 1, minZ + 15, ModEntities.OBSIDIAN_BAILIFF.get(), "§6Huissier du Caveau", random);

        spawnSimpleMob(level, box, minX + 8, originY, minZ + 19, ModEntities.INFERNAL_CENSOR.get(), "§bCenseur Infernal de la Citadelle", random);
        spawnSimpleMob(level, box, minX + 20, originY, minZ + 19, ModEntities.INFERNAL_CENSOR.get(), "§bCenseur Infernal de la Citadelle", random);
        spawnSimpleMob(level, box, minX + 10, minY + 1, minZ + 9, ModEntities.INFERNAL_CENSOR.get(), "§bCenseur du Caveau", random);

        ItemStack flameBow = new ItemStack(Items.f_42411_);
        flameBow.m_41663_(Enchantments.f_44990_, 1);
        flameBow.m_41663_(Enchantments.f_44988_, 2);
        spawnMobChecked(level, box, minX + 3, originY + 10, minZ + 26, EntityType.f_20524_,
                "§cArcher des Cendres", new ItemStack(Items.f_42480_), new ItemStack(Items.f_42465_), flameBow.m_41777_(), random);
        spawnMobChecked(level, box, minX + 27, originY + 10, minZ + 26, EntityType.f_20524_,
                "§cArcher des Cendres", new ItemStack(Items.f_42480_), new ItemStack(Items.f_42465_), flameBow.m_41777_(), random);
    }

    /**
     * Writes the state only when box accepts the position, and silently drops it otherwise. This
     * clipping is what lets each chunk call build just its own part.
     */
    private void put(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz, net.minecraft.world.level.block.state.BlockState state) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (box.m_71051_(pos)) level.m_7731_(pos, state, 2);
    }

    private void putChest(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz, Direction facing,
                          ResourceLocation lootTable, RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;
        // The chest's facing is set before placement. The loot table and a seed from random are
        // attached only if a chest block entity is present at pos.
        level.m_7731_(pos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) chest.m_59626_(lootTable, random.m_188505_());
    }

    private void spawnBoss(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        // Returning early outside the box means only one chunk call ever creates the boss.
        if (!box.m_71051_(pos)) return;
        VoidUsurperBoss boss = ModEntities.VOID_USURPER.get().m_20615_(level.m_6018_());
        // If the entity factory yields null, nothing is spawned.
        if (boss == null) return;
        // Adding 0.5 centres the boss on the block.
        boss.m_7678_(wx + 0.5, wy, wz + 0.5, 0.0F, 0.0F);
        boss.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
        boss.m_21530_();
        boss.m_6593_(Component.m_237113_("§5L'Usurpateur du Néant · Seigneur de la Citadelle"));
        boss.m_20340_(false);
        // Uses the same structure tag string as every guard spawned by this piece.
        StructureHelper.tagStructureEntity(boss, "usurper_citadel");
        level.m_47205_(boss);
    }

    private <T extends Mob> void spawnSimpleMob(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz,
                                                EntityType<T> type, String name, RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;
        // All four equipment slots are empty, so these mobs keep whatever spawnGuard gives them by
        // default.
        StructureHelper.spawnGuard(level, pos, type, name, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, random, false, "usurper_citadel");
    }

    private <T extends Mob> void spawnMobChecked(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz,
                                                 EntityType<T> type, String name, ItemStack helm, ItemStack chest,
                                                 ItemStack weapon, RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;
        // The fourth equipment slot is always empty for these guards.
        StructureHelper.spawnGuard(level, pos, type, name, helm, chest, weapon, ItemStack.f_41583_, random, false, "usurper_citadel");
    }

    /** Random block for the citadel walls. */
    private static net.minecraft.world.level.block.state.BlockState pickCitadelWall(RandomSource random) {
        // Five-way draw: cases 3 and 4 fall to default, so the default block has 2/5 weight and
        // each other block 1/5.
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_50736_.m_49966_();
            case 1 -> Blocks.f_50197_.m_49966_();
            case 2 -> Blocks.f_50706_.m_49966_();
            default -> Blocks.f_50735_.m_49966_();
        };
    }

    /**
     * Random block for the vault shell; it uses the same 2/5-default weighting as the wall picker.
     */
    private static net.minecraft.world.level.block.state.BlockState pickVaultWall(RandomSource random) {
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_50080_.m_49966_();
            case 1 -> Blocks.f_50736_.m_49966_();
            case 2 -> Blocks.f_50452_.m_49966_();
            default -> Blocks.f_50735_.m_49966_();
        };
    }

    /**
     * Six-way draw: three outcomes go to default, so half of the courtyard stone is the default
     * block.
     */
    private static net.minecraft.world.level.block.state.BlockState pickCourtyardStone(RandomSource random) {
        return switch (random.m_188503_(6)) {
            case 0 -> Blocks.f_50730_.m_49966_();
            case 1 -> Blocks.f_50713_.m_49966_();
            case 2 -> Blocks.f_50450_.m_49966_();
            default -> Blocks.f_50197_.m_49966_();
        };
    }
}
