/*
 * Generates a ruined prison compound with a 29 by 29 footprint around a stored origin. It has
 * outer walls and corner towers at ground level, a 23 by 23 basement under the courtyard, a partly
 * roofed courtroom, chests, spawners, named guards and the PerjurerBoss. All blocks and entities
 * go through buildSegment, which works out absolute world positions from originX/Y/Z and drops any
 * position outside the box it is given. The per-chunk entry passes its chunk box, so each call
 * builds only what lies in that chunk, while buildImmediate passes the whole piece box in one
 * call. Later stages overwrite earlier blocks, and every random choice draws from one RandomSource
 * in the same order, so reordering stages changes the layout. The origin and the subterranean flag
 * are the only saved state, and they round-trip through a CompoundTag.
 */
package fr.pridazo.mod.worldgen;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.entity.ModEntities;
import fr.pridazo.mod.entity.PerjurerBoss;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/** Ruines de la grande prison gardée par le Parjure. */
public class GrandPrisonRuinPiece extends StructurePiece {
    /**
     * Local x and z run from 0 to HALF_SPAN * 2 = 28, which gives a 29-block square whose centre
     * column is local 14; most hard-coded offsets below, such as Math.abs(lx - 14), assume this
     * value.
     */
    public static final int HALF_SPAN = 14;
    /**
     * Depth of the basement floor below the origin: minY = originY - 6, so local ly 5 is originY -
     * 1, the courtyard floor, and ly 6 is the origin's own level.
     */
    public static final int GROUND_LY = 6;

    /**
     * Armory and treasury tables are each shared by several chests; putChest records them with a
     * per-chest seed.
     */
    public static final ResourceLocation ARMORY_LOOT = new ResourceLocation("pridazo", "chests/grand_prison_armory");
    public static final ResourceLocation TREASURY_LOOT = new ResourceLocation("pridazo", "chests/grand_prison_treasury");

    /**
     * Origin kept apart from the bounding box because every placement is computed from it, and it
     * is the only geometry that is saved.
     */
    private final int originX;
    private final int originY;
    private final int originZ;
    /**
     * Selects the variant with a vault at originY + 12 and raised deepslate walls; it also picks
     * the structure id given to spawned entities.
     */
    private final boolean subterranean;

    /**
     * Surface variant; same as passing subterranean = false.
     */
    public GrandPrisonRuinPiece(BlockPos surfaceCenter) {
        this(surfaceCenter, false);
    }

    public GrandPrisonRuinPiece(BlockPos center, boolean subterranean) {
        // The box reaches 6 below the origin for the basement, and 11 above it, or 12 when
        // subterranean, so that the vault row is included.
        super(ModStructures.GRAND_PRISON_PIECE.get(), 0, new BoundingBox(
                center.m_123341_() - HALF_SPAN, center.m_123342_() - GROUND_LY, center.m_123343_() - HALF_SPAN,
                center.m_123341_() + HALF_SPAN, center.m_123342_() + (subterranean ? 12 : 11), center.m_123343_() + HALF_SPAN));
        this.m_73519_(null);
        this.originX = center.m_123341_();
        this.originY = center.m_123342_();
        this.originZ = center.m_123343_();
        this.subterranean = subterranean;
    }

    public GrandPrisonRuinPiece(CompoundTag tag) {
        super(ModStructures.GRAND_PRISON_PIECE.get(), tag);
        this.m_73519_(null);
        // Keys must match the ones written in m_183620_; the box itself comes from the superclass
        // constructor that takes the tag.
        this.originX = tag.m_128451_("OriginX");
        this.originY = tag.m_128451_("OriginY");
        this.originZ = tag.m_128451_("OriginZ");
        this.subterranean = tag.m_128471_("Subterranean");
    }

    /**
     * Saves only the origin and the flag; the layout is rebuilt from them, and random picks depend
     * on the RandomSource passed at build time.
     */
    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("OriginX", this.originX);
        tag.m_128405_("OriginY", this.originY);
        tag.m_128405_("OriginZ", this.originZ);
        tag.m_128379_("Subterranean", this.subterranean);
    }

    /**
     * Runs once per chunk with that chunk's chunkBox; buildSegment keeps only positions inside it,
     * so the full ruin appears once every overlapping chunk has been processed.
     */
    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        buildSegment(level, chunkBox, random, true);
    }

    /** Construit toute la structure d'un coup, dans une boîte prolongée de 5 blocs vers le bas. */
    public static void buildImmediate(WorldGenLevel level, BlockPos surfaceCenter, RandomSource random) {
        buildImmediate(level, surfaceCenter, random, false);
    }

    /**
     * Builds the whole piece in one pass, entities included, by constructing a temporary piece and
     * giving it a box that covers everything.
     */
    public static void buildImmediate(WorldGenLevel level, BlockPos center, RandomSource random, boolean subterranean) {
        GrandPrisonRuinPiece piece = new GrandPrisonRuinPiece(center, subterranean);
        // Copies the piece's own box but moves its lower y bound 5 further down; the rest of the
        // box is unchanged.
        BoundingBox fullBox = new BoundingBox(
                piece.m_73547_().m_162395_(), piece.m_73547_().m_162396_() - 5, piece.m_73547_().m_162398_(),
                piece.m_73547_().m_162399_(), piece.m_73547_().m_162400_(), piece.m_73547_().m_162401_());
        piece.buildSegment(level, fullBox, random, true);
    }

    /**
     * Stages run in order: foundations, basement, partitions, stairs, courtyard, enclosure,
     * towers, optional vault, courtroom, podium, chests, spawners, then entities. When
     * spawnEntities is false, it returns after placing the spawners.
     */
    private void buildSegment(WorldGenLevel level, BoundingBox box, RandomSource random, boolean spawnEntities) {
        // World corner of local (0, 0, 0); local offsets below are added to these values.
        int minX = originX - HALF_SPAN;
        int minY = originY - GROUND_LY;
        int minZ = originZ - HALF_SPAN;

        // Fondations sous l'enceinte extérieure.
        for (int lx = 0; lx <= HALF_SPAN * 2; lx++) {
            for (int lz = 0; lz <= HALF_SPAN * 2; lz++) {
                // Only the 29x29 ring gets foundations; the interior is left as it is.
                boolean outerWall = lx == 0 || lx == HALF_SPAN * 2 || lz == 0 || lz == HALF_SPAN * 2;
                if (!outerWall) continue;
                // Fills originY - 1 down to originY - 4; the courtyard stage later replaces the
                // originY - 1 row with its border.
                for (int dy = -1; dy >= -4; dy--) {
                    put(level, box, minX + lx, originY + dy, minZ + lz, Blocks.f_152589_.m_49966_());
                }
            }
        }

        // Sous-sol de 23x23 sous la cour, plafond formant le sol de la cour.
        for (int lx = 3; lx <= HALF_SPAN * 2 - 3; lx++) {
            for (int lz = 3; lz <= HALF_SPAN * 2 - 3; lz++) {
                for (int ly = 0; ly <= 5; ly++) {
                    // Faces of the 23x23x6 box from local 3 to 25 become shell, and the inside is
                    // set to air. For example, ly 0 is the floor at originY - 6 and ly 5 is the
                    // ceiling at originY - 1.
                    boolean shell = lx == 3 || lx == HALF_SPAN * 2 - 3 || lz == 3 || lz == HALF_SPAN * 2 - 3
                            || ly == 0 || ly == 5;
                    int wx = minX + lx, wy = minY + ly, wz = minZ + lz;
                    if (!shell) { put(level, box, wx, wy, wz, Blocks.f_50016_.m_49966_()); continue; }
                    if (ly == 5) {
                        // A 5-wide cross through the centre, lx or lz from 12 to 16, is paved with
                        // LEGAL_STONE. The rest of the ceiling uses the random courtyard palette.
                        boolean path = Math.abs(lx - 14) <= 2 || Math.abs(lz - 14) <= 2;
                        put(level, box, wx, wy, wz, path ? ModBlocks.LEGAL_STONE.get().m_49966_() : pickCourtyardFloor(random));
                    } else {
                        put(level, box, wx, wy, wz, pickDeepslate(random));
                    }
                }
            }
        }

        // Cloisons du sous-sol, percées de passages.
        for (int lz = 5; lz <= HALF_SPAN * 2 - 5; lz++) {
            // Wall along local x 19 from lz 5 to 23, with single-block doorways at lz 10 and 18.
            if (lz == 10 || lz == 18) continue;
            // The top row and the lz 14 row use f_152589_, and the other rows use f_50183_.
            for (int ly = 1; ly <= 4; ly++) put(level, box, minX + 19, minY + ly, minZ + lz, (ly == 4 || lz == 14) ? Blocks.f_152589_.m_49966_() : Blocks.f_50183_.m_49966_());
        }
        // East cross wall at lz 14, from lx 20 to the basement's inner face at 24; together with
        // the x 19 wall it closes off the north-east room.
        for (int lx = 20; lx <= HALF_SPAN * 2 - 4; lx++) {
            for (int ly = 1; ly <= 4; ly++) put(level, box, minX + lx, minY + ly, minZ + 14, Blocks.f_152589_.m_49966_());
        }
        for (int lz = 5; lz <= HALF_SPAN * 2 - 5; lz++) {
            // Leaves a 3-wide gap, lz 13 to 15, in the x 9 wall, level with the cross wall.
            if (lz >= 13 && lz <= 15) continue;
            // The lower two rows at lz 8, 12, 16 and 20 use f_50183_ instead of the wall block.
            for (int ly = 1; ly <= 4; ly++) put(level, box, minX + 9, minY + ly, minZ + lz, (ly <= 2 && lz % 4 == 0) ? Blocks.f_50183_.m_49966_() : Blocks.f_152589_.m_49966_());
        }

        // Salle de contrôle du Parjure.
        put(level, box, minX + 14, minY + 1, minZ + 12, ModBlocks.LEGAL_STONE.get().m_49966_());
        // Terminal sits on a LEGAL_STONE base at minY + 1, just inside the courtroom's floor area
        // and near the basement centre.
        put(level, box, minX + 14, minY + 2, minZ + 12, ModBlocks.PRISON_TERMINAL.get().m_49966_());
        put(level, box, minX + 12, minY + 2, minZ + 12, Blocks.f_50682_.m_49966_());
        put(level, box, minX + 16, minY + 2, minZ + 12, Blocks.f_50682_.m_49966_());
        // Armurerie.
        put(level, box, minX + 5, minY + 1, minZ + 7, Blocks.f_50322_.m_49966_());
        put(level, box, minX + 5, minY + 1, minZ + 9, Blocks.f_50625_.m_49966_());
        put(level, box, minX + 5, minY + 1, minZ + 11, Blocks.f_50623_.m_49966_());
        put(level, box, minX + 6, minY + 4, minZ + 14, Blocks.f_50682_.m_49966_());
        put(level, box, minX + 14, minY + 4, minZ + 18, Blocks.f_50682_.m_49966_());

        // Escalier de 3 de large descendant vers le nord jusqu'au sous-sol.
        for (int step = 0; step < 5; step++) {
            // Each step moves one block north and one down. Step 0 is at z + 22, minY + 5
            // (courtyard level), and step 4 is at z + 18, minY + 1, one above the basement floor.
            int stairZ = minZ + 22 - step;
            int stairY = minY + 5 - step;
            for (int sx = 13; sx <= 15; sx++) {
                // Clears headroom from each step up to minY + 8 (originY + 2), cutting through the
                // basement ceiling.
                for (int clearY = stairY + 1; clearY <= minY + 8; clearY++) {
                    put(level, box, minX + sx, clearY, stairZ, Blocks.f_50016_.m_49966_());
                }
                put(level, box, minX + sx, stairY, stairZ, Blocks.f_50222_.m_49966_());
            }
        }

        // Sol de la cour autour du sous-sol, puis dégagement de l'air au-dessus.
        for (int lx = 0; lx <= HALF_SPAN * 2; lx++) {
            for (int lz = 0; lz <= HALF_SPAN * 2; lz++) {
                // Only the ring outside the basement footprint gets floor here; inside it, the
                // basement ceiling already forms the floor.
                if (lx < 3 || lx > HALF_SPAN * 2 - 3 || lz < 3 || lz > HALF_SPAN * 2 - 3) {
                    boolean border = lx == 0 || lx == HALF_SPAN * 2 || lz == 0 || lz == HALF_SPAN * 2;
                    // Paves the approach to the south gate, lx 12 to 16 and lz 25 to 28, with
                    // LEGAL_STONE.
                    boolean gateApproach = Math.abs(lx - 14) <= 2 && lz >= HALF_SPAN * 2 - 3;
                    put(level, box, minX + lx, originY - 1, minZ + lz,
                            border || gateApproach ? ModBlocks.LEGAL_STONE.get().m_49966_() : pickCourtyardFloor(random));
                }
                // Clears from originY to originY + 11 over the whole footprint before any walls or
                // towers are placed.
                for (int ly = GROUND_LY; ly <= GROUND_LY + 11; ly++) {
                    // Skips the stairwell column up to originY + 2, which the staircase loop has
                    // already cleared.
                    if (lx >= 13 && lx <= 15 && lz >= 18 && lz <= 22 && ly <= GROUND_LY + 2) continue;
                    put(level, box, minX + lx, minY + ly, minZ + lz, Blocks.f_50016_.m_49966_());
                }
            }
        }

        // Enceinte ruinée de hauteur irrégulière, avec un linteau au-dessus du portail sud.
        for (int lx = 0; lx <= HALF_SPAN * 2; lx++) {
            for (int lz = 0; lz <= HALF_SPAN * 2; lz++) {
                // Keeps only the outer ring.
                if (lx != 0 && lx != HALF_SPAN * 2 && lz != 0 && lz != HALF_SPAN * 2) continue;
                // Gate, lx 12 to 16 on the south edge: only a lintel at originY + 5, so rows
                // originY to originY + 4 stay open.
                if (lz == HALF_SPAN * 2 && Math.abs(lx - 14) <= 2) {
                    put(level, box, minX + lx, originY + 5, minZ + lz, ModBlocks.LEGAL_STONE.get().m_49966_());
                } else {
                    // Each wall column gets a height of 4 to 6 (4 + nextInt(3)), with a
                    // LEGAL_STONE base course and random ruined stone above it.
                    int wallHeight = 4 + random.m_188503_(3);
                    for (int dy = 0; dy < wallHeight; dy++) {
                        put(level, box, minX + lx, originY + dy, minZ + lz,
                                dy == 0 ? ModBlocks.LEGAL_STONE.get().m_49966_() : pickRuinedStone(random));
                    }
                }
            }
        }

        // Tours aux quatre coins.
        int[][] towerRoots = {{0, 0}, {HALF_SPAN * 2 - 4, 0}, {0, HALF_SPAN * 2 - 4}, {HALF_SPAN * 2 - 4, HALF_SPAN * 2 - 4}};
        // 5x5 towers rooted at local 0 or 24 on each axis, so they overlap and replace the
        // enclosure at the corners.
        for (int[] t : towerRoots) {
            for (int tx = 0; tx <= 4; tx++) {
                for (int tz = 0; tz <= 4; tz++) {
                    boolean wall = tx == 0 || tx == 4 || tz == 0 || tz == 4;
                    int wx = minX + t[0] + tx, wz = minZ + t[1] + tz;
                    if (wall) {
                        for (int dy = 0; dy <= 9; dy++) {
                            // At the top row, cells where tx + tz is odd are skipped, which gives
                            // alternating gaps along each side.
                            if (dy == 9 && (tx + tz) % 2 == 1) continue;
                            // Rows 2 and 6 at the middle of each side (tx or tz == 2) use f_50183_
                            // instead of wall stone.
                            if ((dy == 2 || dy == 6) && (tx == 2 || tz == 2)) { put(level, box, wx, originY + dy, wz, Blocks.f_50183_.m_49966_()); continue; }
                            put(level, box, wx, originY + dy, wz,
                                    (dy == 0 || dy == 4 || dy == 8) ? ModBlocks.LEGAL_STONE.get().m_49966_() : pickRuinedStone(random));
                        }
                    } else {
                        // Interior floors at originY + 4 and originY + 8; the inner 3x3 is
                        // otherwise left as courtyard air.
                        put(level, box, wx, originY + 4, wz, Blocks.f_50745_.m_49966_());
                        put(level, box, wx, originY + 8, wz, Blocks.f_50222_.m_49966_());
                    }
                }
            }
            // Block at the tower centre at originY + 9, local 2 or 26; the sentinels stand one
            // cell east of it.
            put(level, box, minX + t[0] + 2, originY + 9, minZ + t[1] + 2, Blocks.f_50684_.m_49966_());
        }

        // Variante souterraine : murs rehaussés et voûte en deepslate.
        if (subterranean) {
            for (int lx = 0; lx <= HALF_SPAN * 2; lx++) {
                for (int lz = 0; lz <= HALF_SPAN * 2; lz++) {
                    // The vault row is at originY + 12, which only the subterranean box (top + 12)
                    // contains.
                    put(level, box, minX + lx, originY + 12, minZ + lz, pickDeepslate(random));
                    boolean perimeter = lx == 0 || lx == HALF_SPAN * 2 || lz == 0 || lz == HALF_SPAN * 2;
                    boolean gateOpening = lz == HALF_SPAN * 2 && Math.abs(lx - 14) <= 2;
                    if (!perimeter) continue;
                    // Replaces the ruined perimeter and the outer tower faces from originY to
                    // originY + 11. The gate columns start at row 5 to keep the same 5-high
                    // opening, and the row at originY + 6 is LEGAL_STONE.
                    for (int dy = gateOpening ? 5 : 0; dy <= 11; dy++) {
                        put(level, box, minX + lx, originY + dy, minZ + lz,
                                dy == GROUND_LY ? ModBlocks.LEGAL_STONE.get().m_49966_() : pickDeepslate(random));
                    }
                }
            }
            // Four hanging fixtures at lx 9 or 19 and lz 16 or 23, placed just under the vault.
            for (int lx : new int[] {9, 19}) {
                for (int lz : new int[] {16, 23}) {
                    put(level, box, minX + lx, originY + 11, minZ + lz, Blocks.f_50184_.m_49966_());
                    put(level, box, minX + lx, originY + 10, minZ + lz, Blocks.f_50682_.m_49966_());
                }
            }
        }

        // Salle du tribunal, toit partiellement effondré.
        for (int lx = 7; lx <= 21; lx++) {
            for (int lz = 2; lz <= 12; lz++) {
                boolean wall = lx == 7 || lx == 21 || lz == 2 || lz == 12;
                // South doorway, lx 13 to 15 on the lz 12 wall.
                boolean southPortal = lz == 12 && Math.abs(lx - 14) <= 1;
                int wx = minX + lx, wz = minZ + lz;
                put(level, box, wx, originY - 1, wz, ModBlocks.LEGAL_STONE.get().m_49966_());
                if (wall && southPortal) {
                    // Leaves rows 0 to 2 open, a 3-high doorway, and fills rows 3 to 7 above it.
                    for (int dy = 3; dy <= 7; dy++) put(level, box, wx, originY + dy, wz, Blocks.f_152555_.m_49966_());
                } else if (wall) {
                    for (int dy = 0; dy <= 7; dy++) {
                        // The top row drops blocks where (lx + lz) % 3 == 0 and a coin flip
                        // succeeds, so about half of those cells are missing.
                        if (dy == 7 && (lx + lz) % 3 == 0 && random.m_188499_()) continue;
                        put(level, box, wx, originY + dy, wz, (dy == 0 || dy == 4) ? ModBlocks.LEGAL_STONE.get().m_49966_() : pickRuinedStone(random));
                    }
                } else if (random.m_188503_(7) != 0) {
                    // Each roof cell is placed when nextInt(7) != 0, so about 1 in 7 is left open;
                    // the lx 14 and lz 7 lines use a different block.
                    put(level, box, wx, originY + 7, wz, (lx == 14 || lz == 7) ? Blocks.f_50745_.m_49966_() : Blocks.f_152559_.m_49966_());
                }
            }
        }

        // Podium central portant le bloc du tribunal.
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            put(level, box, minX + 14 + dx, originY, minZ + 6 + dz, (dx == 0 && dz == 0) ? ModBlocks.LEGAL_STONE.get().m_49966_() : Blocks.f_50411_.m_49966_());
        }
        // COURT_BLOCK sits on the podium's centre, one block up.
        put(level, box, minX + 14, originY + 1, minZ + 6, ModBlocks.COURT_BLOCK.get().m_49966_());
        put(level, box, minX + 12, originY + 2, minZ + 6, Blocks.f_50682_.m_49966_());
        put(level, box, minX + 16, originY + 2, minZ + 6, Blocks.f_50682_.m_49966_());

        // Deux rangées de blocs de part et d'autre du podium.
        for (int bx = 9; bx <= 11; bx++) {
            // Two-high rows at lz 3 on each side of the podium, lx 9 to 11 and 17 to 19.
            put(level, box, minX + bx, originY, minZ + 3, Blocks.f_50078_.m_49966_());
            put(level, box, minX + bx, originY + 1, minZ + 3, Blocks.f_50078_.m_49966_());
        }
        for (int bx = 17; bx <= 19; bx++) {
            put(level, box, minX + bx, originY, minZ + 3, Blocks.f_50078_.m_49966_());
            put(level, box, minX + bx, originY + 1, minZ + 3, Blocks.f_50078_.m_49966_());
        }

        // Coffres et traces de preuves.
        putChest(level, box, minX + 5, minY + 1, minZ + 5, Direction.SOUTH, ARMORY_LOOT, random);
        putChest(level, box, minX + 7, minY + 1, minZ + 22, Direction.NORTH, ARMORY_LOOT, random);
        // Treasury chest in the basement room east of the x 19 wall and north of the lz 14 wall;
        // the lz 10 doorway leads into it.
        putChest(level, box, minX + 23, minY + 1, minZ + 6, Direction.WEST, TREASURY_LOOT, random);
        // These two sit inside the courtroom, on each side of the podium.
        putChest(level, box, minX + 9, originY, minZ + 5, Direction.EAST, TREASURY_LOOT, random);
        putChest(level, box, minX + 19, originY, minZ + 5, Direction.WEST, TREASURY_LOOT, random);
        put(level, box, minX + 11, originY, minZ + 6, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        put(level, box, minX + 17, originY, minZ + 8, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        put(level, box, minX + 6, minY + 1, minZ + 12, ModBlocks.EVIDENCE_TRACE.get().m_49966_());

        // Générateurs de monstres dans le sous-sol.
        StructureHelper.placeSpawner(level, box, minX + 22, minY + 1, minZ + 21, EntityType.f_20524_, random);
        // StructureHelper receives the same box, so spawners follow the same per-chunk filtering.
        StructureHelper.placeSpawner(level, box, minX + 5, minY + 1, minZ + 20, EntityType.f_20501_, random);

        // With false, the layout is built without any mobs.
        if (!spawnEntities) return;

        // Boss at the courtroom's centre line, local (14, 9), three blocks south of the podium.
        spawnPerjurerBoss(level, box, minX + 14, originY, minZ + 9);
        for (int gx : new int[] {10, 18}) {
            // Two guards flank the boss at lx 10 and 18 with no equipment.
            spawnMob(level, box, minX + gx, originY, minZ + 9, EntityType.f_20568_, "§5Grand Inquisiteur", ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, random);
        }
        spawnMob(level, box, minX + 14, originY, minZ + 7, ModEntities.OCCULT_CLERK.get(), "§5Greffier Occulte du Parjure", ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, random);

        // Built once with enchantment level 2; each executioner gets ironAxeSharp.m_41777_() as
        // its weapon.
        ItemStack ironAxeSharp = new ItemStack(Items.f_42386_);
        ironAxeSharp.m_41663_(Enchantments.f_44977_, 2);
        for (int px : new int[] {10, 18}) {
            spawnMob(level, box, minX + px, originY, minZ + 16, EntityType.f_20493_, "§4Exécuteur du Parjure", new ItemStack(Items.f_42468_), ItemStack.f_41583_, ironAxeSharp.m_41777_(), random);
        }
        // Guard on the gate approach, local (14, 23).
        spawnMob(level, box, minX + 14, originY, minZ + 23, EntityType.f_20493_, "§4Exécuteur des Portes", new ItemStack(Items.f_42472_), ItemStack.f_41583_, ironAxeSharp.m_41777_(), random);

        // Sentinelles au sommet des quatre tours.
        for (int cz : new int[] {2, HALF_SPAN * 2 - 2}) {
            // Four sentinels at local (3 or 27, 2 or 26), originY + 9, the top of each tower.
            for (int cx : new int[] {2, HALF_SPAN * 2 - 2}) spawnMob(level, box, minX + cx + 1, originY + 9, minZ + cz, EntityType.f_20513_, "§6Sentinelle des Remparts", ItemStack.f_41583_, ItemStack.f_41583_, new ItemStack(Items.f_42717_), random);
        }

        // Placed at the basement centre, local (14, 14), on the floor row minY + 1.
        spawnMob(level, box, minX + 14, minY + 1, minZ + 14, ModEntities.ORDER_EXECUTIONER.get(), "§4Bourreau de l'Ordre", ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, random);
        // Jailers in the corridor just east of the centre, at lz 9 and 17.
        for (int gz : new int[] {9, 17}) spawnMob(level, box, minX + 15, minY + 1, minZ + gz, EntityType.f_20497_, "§4Geôlier Impitoyable", ItemStack.f_41583_, new ItemStack(Items.f_42469_), new ItemStack(Items.f_42383_), random);
        // Armory guards west of the x 9 wall, near the armory chests and blocks.
        for (int gz : new int[] {13, 19}) spawnMob(level, box, minX + 6, minY + 1, minZ + gz, EntityType.f_20524_, "§7Garde de l'Armurerie", new ItemStack(Items.f_42464_), new ItemStack(Items.f_42465_), new ItemStack(Items.f_42411_), random);
    }

    /**
     * Single gate for block writes: positions outside box are ignored, which is what lets one
     * chunk's call build only its own slice.
     */
    private void put(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz, BlockState state) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (box.m_71051_(pos)) level.m_7731_(pos, state, 2);
    }

    /**
     * Same box filter as put, but it also sets the chest's facing and gives it a loot table.
     */
    private void putChest(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz,
            Direction facing, ResourceLocation lootTable, RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;
        level.m_7731_(pos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing), 2);
        // The loot seed comes from random, so the same RandomSource sequence gives the same chest
        // contents.
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) chest.m_59626_(lootTable, random.m_188505_());
    }

    /**
     * Placed only when its position is inside box, so it is spawned by exactly one call per box
     * that contains it.
     */
    private void spawnPerjurerBoss(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;

        PerjurerBoss boss = ModEntities.PERJURER_BOSS.get().m_20615_(level.m_6018_());
        // If the entity type yields no instance, the boss is skipped without error.
        if (boss == null) return;

        // The +0.5 offsets centre it on the block; y is used as given.
        boss.m_7678_(wx + 0.5, wy, wz + 0.5, 0, 0);
        boss.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
        boss.m_21530_();
        boss.m_6593_(Component.m_237113_("§cLe Parjure · Maître de la Geôle"));
        boss.m_20340_(false);
        // Id must match the one spawnMob uses, so the boss and guards carry the same structure
        // tag.
        StructureHelper.tagStructureEntity(boss, subterranean ? "underground_grand_prison" : "grand_prison_ruin");
        level.m_47205_(boss);
    }

    /**
     * Filters by box, then hands off to StructureHelper.spawnGuard with ItemStack.f_41583_ in the
     * extra equipment slot and false for its boolean.
     */
    private <T extends Mob> void spawnMob(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz,
            EntityType<T> type, String name, ItemStack helm, ItemStack chest, ItemStack weapon,
            RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;
        String structId = subterranean ? "underground_grand_prison" : "grand_prison_ruin";
        StructureHelper.spawnGuard(level, pos, type, name, helm, chest, weapon,
                ItemStack.f_41583_, random, false, structId);
    }

    /**
     * nextInt(5): cases 0, 1 and 2 each have a 1 in 5 chance, and the default covers 3 and 4, so
     * f_50222_ comes up 2 times in 5.
     */
    private static BlockState pickRuinedStone(RandomSource random) {
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_50223_.m_49966_();
            case 1 -> Blocks.f_50224_.m_49966_();
            case 2 -> Blocks.f_50652_.m_49966_();
            default -> Blocks.f_50222_.m_49966_();
        };
    }

    /**
     * Same 1/5, 1/5, 1/5, 2/5 split as pickRuinedStone; f_152589_ is the most common.
     */
    private static BlockState pickDeepslate(RandomSource random) {
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_152594_.m_49966_();
            case 1 -> Blocks.f_152555_.m_49966_();
            case 2 -> Blocks.f_152559_.m_49966_();
            default -> Blocks.f_152589_.m_49966_();
        };
    }

    /**
     * nextInt(6): three 1/6 cases, and the default covers 3 to 5, so f_50222_ fills about half the
     * courtyard.
     */
    private static BlockState pickCourtyardFloor(RandomSource random) {
        return switch (random.m_188503_(6)) {
            case 0 -> Blocks.f_50079_.m_49966_();
            case 1 -> Blocks.f_49994_.m_49966_();
            case 2 -> Blocks.f_50224_.m_49966_();
            default -> Blocks.f_50222_.m_49966_();
        };
    }
}
