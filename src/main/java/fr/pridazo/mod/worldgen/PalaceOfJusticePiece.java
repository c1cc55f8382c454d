/*
 * Builds a large courthouse around a surface point: a filled foundation, a basement with
 * partitions, columns, chests and spawners, a paved forecourt with a low wall, four corner towers,
 * a main hall with galleries, a stepped pediment and a ribbed dome, then named mobs and a boss.
 * All geometry lives in buildSegment as local offsets (lx, ly, lz) from the piece's minimum
 * corner. Every block or entity goes through put, putChest, spawnMob or spawnColossusBoss, which
 * drop anything outside the box passed in, so world generation can call it once per chunk while
 * buildImmediate passes one box covering everything. The origin is the only state kept between
 * calls, and it round-trips through NBT. Later sections overwrite earlier ones, so their order
 * matters.
 */
package fr.pridazo.mod.worldgen;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.entity.JusticeColossusBoss;
import fr.pridazo.mod.entity.ModEntities;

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

/**
 * Palais de Justice — édifice monumental centré sur un point de surface, avec
 * sous-sol, corps principal à galeries, pavillons d'angle, fronton et dôme.
 *
 * <p>Le monument s'étend sur plusieurs chunks : chaque appel ne pose que les blocs
 * et les entités situés dans la boîte reçue.
 */
public class PalaceOfJusticePiece extends StructurePiece {

    /**
     * The footprint runs from originX-25 to originX+25 (51 blocks), and the same on Z. A local lx
     * or lz of 25 is the centre line that most symmetric checks below measure from.
     */
    public static final int HALF_SPAN = 25;      // demi-largeur de l'emprise
    /**
     * minY = originY - 7, so local ly 0 is the basement floor, ly 6 is originY-1 (both the
     * basement ceiling and the palace floor), and ly 7 is originY, the first level above ground.
     */
    public static final int GROUND_LY = 7;

    /** Tables de butin des coffres du palais. */
    public static final ResourceLocation PALACE_ARMORY_LOOT =
            new ResourceLocation("pridazo", "chests/palace_armory");
    public static final ResourceLocation PALACE_TREASURY_LOOT =
            new ResourceLocation("pridazo", "chests/palace_treasury");

    /**
     * Every coordinate in buildSegment is derived from these three values, so they are the only
     * data that must survive saving and loading.
     */
    private final int originX, originY, originZ;

    public PalaceOfJusticePiece(BlockPos surfaceCenter) {
        // Vertically the box spans originY-7 to originY+21, where originY+21 is the dome's top
        // block. The foundation laid below minY (down to minY-8) lies outside this box.
        super(ModStructures.PALACE_OF_JUSTICE_PIECE.get(), 0,
                new BoundingBox(surfaceCenter.m_123341_() - HALF_SPAN, surfaceCenter.m_123342_() - GROUND_LY,
                        surfaceCenter.m_123343_() - HALF_SPAN, surfaceCenter.m_123341_() + HALF_SPAN,
                        surfaceCenter.m_123342_() + 21, surfaceCenter.m_123343_() + HALF_SPAN));
        this.m_73519_(null);
        this.originX = surfaceCenter.m_123341_();
        this.originY = surfaceCenter.m_123342_();
        this.originZ = surfaceCenter.m_123343_();
    }

    /**
     * The three keys read here must match those written by m_183620_, or a reloaded piece would
     * build around a different origin.
     */
    public PalaceOfJusticePiece(CompoundTag tag) {
        super(ModStructures.PALACE_OF_JUSTICE_PIECE.get(), tag);
        this.m_73519_(null);
        this.originX = tag.m_128451_("OriginX");
        this.originY = tag.m_128451_("OriginY");
        this.originZ = tag.m_128451_("OriginZ");
    }

    /**
     * Writes the origin under the same three keys that the CompoundTag constructor reads back.
     */
    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("OriginX", originX);
        tag.m_128405_("OriginY", originY);
        tag.m_128405_("OriginZ", originZ);
    }

    /**
     * Per-chunk entry point. It builds only what falls inside chunkBox and always asks for
     * entities. structureManager, generator, chunkPos and pivot are not used.
     */
    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                          ChunkGenerator generator, RandomSource random, BoundingBox chunkBox,
                          ChunkPos chunkPos, BlockPos pivot) {
        buildSegment(level, chunkBox, random, true);
    }

    /**
     * Places the whole palace in one call. The box is the piece's own box with its lower Y bound
     * lowered by 8, so the foundation columns also land. For a centre at Y 70 the box reaches from
     * 55 (63 - 8) up to 91.
     */
    public static void buildImmediate(WorldGenLevel level, BlockPos surfaceCenter, RandomSource random) {
        PalaceOfJusticePiece piece = new PalaceOfJusticePiece(surfaceCenter);
        BoundingBox fullBox = new BoundingBox(
                piece.m_73547_().m_162395_(), piece.m_73547_().m_162396_() - 8,
                piece.m_73547_().m_162398_(), piece.m_73547_().m_162399_(),
                piece.m_73547_().m_162400_(), piece.m_73547_().m_162401_());
        piece.buildSegment(level, fullBox, random, true);
    }

    /**
     * Each write is filtered against box, so repeated calls with adjoining boxes together build
     * the whole structure. Texture draws happen before the box check inside put, so each call
     * consumes those draws whatever box it gets. Overlaps resolve by order: column bases, the
     * ceiling opened by the stair, and gallery columns crossing the railing all depend on it. With
     * spawnEntities false the method stops after blocks, chests and spawners.
     */
    private void buildSegment(WorldGenLevel level, BoundingBox box, RandomSource random, boolean spawnEntities) {
        final int minX = originX - HALF_SPAN;
        final int minY = originY - GROUND_LY;
        final int minZ = originZ - HALF_SPAN;

        // ─── 0) FONDATION : remblai sous le sous-sol, plus profond sur la bordure. ───
        for (int lx = 2; lx <= 48; lx++) {
            // Covers lx/lz 2..48 below the basement floor. The two outermost rings (2, 3, 47, 48)
            // go 8 deep and the rest 4 deep.
            for (int lz = 2; lz <= 48; lz++) {
                boolean border = (lx == 2 || lx == 48 || lz == 2 || lz == 48
                        || lx == 3 || lx == 47 || lz == 3 || lz == 47);
                // Example: a border column gets dy -1 to -8, which is two blocks of the f_152589_
                // state at dy -1 and -2 and six of the f_50222_ state below. An inner column gets
                // two of each.
                int depth = border ? 8 : 4; // dy in [-8..-1] / [-4..-1]
                for (int dy = -1; dy >= -depth; dy--) {
                    put(level, box, minX + lx, minY + dy, minZ + lz,
                            (dy >= -2) ? Blocks.f_152589_.m_49966_() : Blocks.f_50222_.m_49966_());
                }
            }
        }

        // ─── 1) SOUS-SOL : sol, plafond, murs extérieurs et volume intérieur vidé. ───
        for (int lx = 6; lx <= 44; lx++) {
            // Every cell of the basement volume (lx/lz 6..44, ly 0..6) is written, either as shell
            // or as air, so no terrain survives inside it.
            for (int lz = 6; lz <= 44; lz++) {
                boolean outerShell = (lx == 6 || lx == 44 || lz == 6 || lz == 44);
                for (int ly = 0; ly <= 6; ly++) {
                    int wx = minX + lx, wy = minY + ly, wz = minZ + lz;
                    if (ly == 0) {
                        // sol : allée centrale distincte, dalles en grille ailleurs
                        boolean centralRunner = Math.abs(lx - HALF_SPAN) <= 2
                                && lz >= 10 && lz <= 36;
                        // The runner is 5 wide (lx 23..27) from lz 10 to 36. Elsewhere, cells
                        // where both lx and lz are multiples of 4, for example (8, 12), get the
                        // f_50074_ state, forming a grid.
                        put(level, box, wx, wy, wz, centralRunner
                                ? Blocks.f_50452_.m_49966_()
                                : (((lx % 4) == 0 && (lz % 4) == 0)
                                        ? Blocks.f_50074_.m_49966_()
                                        : Blocks.f_152559_.m_49966_()));
                    } else if (ly == 6) {
                        // plafond : bande de pierre légale au-dessus de l'allée principale
                        boolean mainAisle = Math.abs(lx - HALF_SPAN) <= 3 && lz >= 10 && lz <= 36;
                        // Because ly 6 is originY-1, this ceiling doubles as the palace floor. The
                        // band is one block wider on each side than the floor runner, covering lx
                        // 22..28.
                        put(level, box, wx, wy, wz, mainAisle
                                ? ModBlocks.LEGAL_STONE.get().m_49966_()
                                : Blocks.f_50472_.m_49966_());
                    } else if (outerShell) {
                        // The shell has plain courses at ly 1 and 5 with random stone between.
                        // pickVaultStone draws from random even when the position falls outside
                        // box.
                        put(level, box, wx, wy, wz, (ly == 1 || ly == 5)
                                ? Blocks.f_152589_.m_49966_() // bandeaux haut et bas
                                : pickVaultStone(random));
                    } else {
                        // intérieur vidé
                        put(level, box, wx, wy, wz, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Cloisons intérieures ouest/est, percées d'un passage central.
        for (int lz = 8; lz <= 34; lz++) {
            // Both partitions share the same opening at lz 18..20 for ly 1..3. That leaves a
            // passage three wide and three high, with ly 4 and 5 still closed above it.
            boolean doorway = (lz >= 18 && lz <= 20); // passage central
            for (int ly = 1; ly <= 5; ly++) {
                // At ly 1 and 2, every third lz (9, 12, 15 ...) uses the f_50183_ state instead of
                // the plain wall.
                if (!(doorway && ly < 4)) {
                    put(level, box, minX + 17, minY + ly, minZ + lz,
                            ly <= 2 && (lz % 3 == 0) ? Blocks.f_50183_.m_49966_() : Blocks.f_152589_.m_49966_());
                }
                if (!(doorway && ly < 4)) {
                    put(level, box, minX + 33, minY + ly, minZ + lz,
                            ly <= 2 && (lz % 3 == 0) ? Blocks.f_50183_.m_49966_() : Blocks.f_152589_.m_49966_());
                }
            }
        }

        // ─── 2) COLONNES du sous-sol ───
        for (int lz : new int[]{12, 20, 28}) {
            // Two column rows at lx 21 and 29 flank the central aisle at lz 12, 20 and 28, each
            // reaching from floor to ceiling (ly 1 to 5).
            for (int ly = 1; ly <= 5; ly++) {
                put(level, box, minX + 21, minY + ly, minZ + lz, Blocks.f_50283_.m_49966_());
                put(level, box, minX + 29, minY + ly, minZ + lz, Blocks.f_50283_.m_49966_());
            }
        }
        // blocs décoratifs au plafond de l'allée centrale
        put(level, box, minX + HALF_SPAN, minY + 5, minZ + 12, Blocks.f_50682_.m_49966_());
        put(level, box, minX + HALF_SPAN, minY + 5, minZ + 20, Blocks.f_50682_.m_49966_());
        put(level, box, minX + HALF_SPAN, minY + 5, minZ + 32, Blocks.f_50682_.m_49966_());
        // socle au nord de l'allée
        put(level, box, minX + HALF_SPAN, minY + 1, minZ + 10, ModBlocks.LEGAL_STONE.get().m_49966_());
        // et le terminal de prison posé dessus
        put(level, box, minX + HALF_SPAN, minY + 2, minZ + 10, ModBlocks.PRISON_TERMINAL.get().m_49966_());

        // escalier descendant vers le sous-sol, dégagé au-dessus de chaque marche.
        for (int step = 0; step < 6; step++) {
            // Six steps climb southward. Step 0 sits at lz 41 on ly 6 (palace floor level) and
            // step 5 sits at lz 36 on ly 1, just above the basement floor.
            int sz = minZ + 41 - step;
            int sy = minY + 6 - step;
            for (int sx = 23; sx <= 27; sx++) {
                // Clears from just above each step up to minY+10 (originY+3). For steps 1 to 5
                // this removes the basement ceiling at ly 6 over lz 36..40, which is what opens
                // the stairwell.
                for (int clearY = sy + 1; clearY <= minY + 10; clearY++) {
                    put(level, box, minX + sx, clearY, sz, Blocks.f_50016_.m_49966_());
                }
                put(level, box, minX + sx, sy, sz, Blocks.f_50714_.m_49966_());
            }
        }

        // parvis : dallage autour du bâtiment, bordure et approche sud unies.
        for (int lx = 0; lx <= 50; lx++) {
            // Covers the 51×51 footprint at originY-1, except the square already topped by the
            // basement ceiling.
            for (int lz = 0; lz <= 50; lz++) {
                if (lx >= 6 && lx <= 44 && lz >= 6 && lz <= 44) continue; // couvert par le sous-sol
                boolean edge = (lx == 0 || lx == 50 || lz == 0 || lz == 50);
                // The south approach is 13 wide (lx 19..31) from lz 45 to the edge. It and the
                // outer ring share one plain state; the rest uses the checkerboard.
                boolean southApproach = Math.abs(lx - HALF_SPAN) <= 6 && lz >= 45;
                put(level, box, minX + lx, originY - 1, minZ + lz,
                        (edge || southApproach) ? Blocks.f_152555_.m_49966_() : pickCourtyardTile(random, lx, lz));
            }
        }
        // dégagement de l'air au-dessus du sol, sauf la cage d'escalier.
        for (int lx = 0; lx <= 50; lx++) {
            // Empties everything from originY (ly 7) to originY+21 (ly 28) across the footprint.
            // It runs before any above-ground part is built, so no terrain remains inside the
            // palace.
            for (int lz = 0; lz <= 50; lz++) {
                for (int ly = GROUND_LY; ly <= 28; ly++) {
                    // Skips the column over the stairwell (lx 23..27, lz 36..41) up to ly 10,
                    // leaving those cells as the stair loop wrote them.
                    if (lx >= 23 && lx <= 27 && lz >= 36 && lz <= 41 && ly <= 10) continue;
                    put(level, box, minX + lx, minY + ly, minZ + lz, Blocks.f_50016_.m_49966_());
                }
            }
        }
        // muret du parvis à Y=originY (le sol du palais est donc à originY-1).
        for (int lx = 1; lx <= 49; lx++) for (int lz = 1; lz <= 49; lz++) {
            // Only the ring where lx or lz is 1 or 49 is walled.
            if (!(lx == 1 || lx == 49 || lz == 1 || lz == 49)) continue;
            // Leaves a 9-wide gap (lx 21..29) in the south side.
            if (lz == 49 && Math.abs(lx - HALF_SPAN) <= 4) continue; // accès sud
            put(level, box, minX + lx, originY, minZ + lz, Blocks.f_152555_.m_49966_());
            // A second course goes only where lx or lz is even, giving alternating merlons. Along
            // the north side (lz 1, odd) only even lx get one, and corners such as (1,1) get none.
            if ((lx % 2 == 0) || (lz % 2 == 0)) {
                put(level, box, minX + lx, originY + 1, minZ + lz, Blocks.f_50714_.m_49966_());
            }
        }

        // seuil de l'entrée sud et marche devant le porche.
        for (int lx = 19; lx <= 31; lx++) {
            // Overwrites the forecourt floor along lz 49 for lx 19..31, and lays a step on lz 47
            // at originY in front of the porch.
            put(level, box, minX + lx, originY - 1, minZ + 49, Blocks.f_50714_.m_49966_());
            put(level, box, minX + lx, originY + 0, minZ + 47, Blocks.f_50472_.m_49966_());
        }
        // colonnes du porche
        for (int cx : new int[]{15, 19, 22, 28, 31, 35}) {
            // Porch columns stand on lz 45 and are ten blocks high (originY to originY+9), ending
            // just below the pediment's first row at +10.
            for (int dy = 0; dy <= 9; dy++) {
                put(level, box, minX + cx, originY + dy, minZ + 45, Blocks.f_50283_.m_49966_());
            }
            // Written after the shaft, so the bottom block is replaced by a base of the f_50074_
            // state.
            put(level, box, minX + cx, originY, minZ + 45, Blocks.f_50074_.m_49966_());
        }

        // Fronton en gradins au-dessus du porche.
        for (int py = 10; py <= 14; py++) {
            // Row half-widths are 11, 9, 7, 5 and 3 for py 10 to 14, so the rows are 23, 19, 15,
            // 11 and 7 blocks wide.
            int halfW = 11 - (py - 10) * 2;            // rétrécit de 2 par rang
            for (int dx = -halfW; dx <= halfW; dx++) {
                // The whole bottom row and the two outermost blocks on each side form the rim. For
                // example, at py 12 (halfW 7), dx ±6 and ±7 are rim and dx -5..5 is infill.
                boolean rim = (py == 10 || Math.abs(dx) >= halfW - 1);
                put(level, box, minX + HALF_SPAN + dx, originY + py, minZ + 45,
                        rim ? Blocks.f_50074_.m_49966_() : Blocks.f_50472_.m_49966_());
                // fond du fronton
                put(level, box, minX + HALF_SPAN + dx, originY + py, minZ + 44,
                        Blocks.f_50714_.m_49966_());
            }
        }
        // sommet du fronton.
        put(level, box, minX + HALF_SPAN, originY + 15, minZ + 45, Blocks.f_50074_.m_49966_());
        put(level, box, minX + HALF_SPAN, originY + 16, minZ + 45, Blocks.f_50682_.m_49966_());

        // 4 pavillons d'angle.
        int[][] pavilions = {{0, 0}, {42, 0}, {0, 42}, {42, 42}};
        for (int[] p : pavilions) {
            // Each pavilion is 9×9 (tx/tz 0..8) from its corner offset, so together they fill
            // lx/lz 0..8 and 42..50, the four corners of the footprint.
            for (int tx = 0; tx <= 8; tx++) for (int tz = 0; tz <= 8; tz++) {
                boolean shell = (tx == 0 || tx == 8 || tz == 0 || tz == 8);
                boolean pillarCorner = ((tx == 0 || tx == 8) && (tz == 0 || tz == 8));
                int wx = minX + p[0] + tx, wz = minZ + p[1] + tz;
                if (shell) {
                    // Shell walls rise 14 blocks, from originY to originY+13. At dy 13, cells with
                    // odd tx+tz are skipped, so the top alternates between solid and open.
                    for (int dy = 0; dy <= 13; dy++) {
                        // créneaux au sommet (un bloc sur deux)
                        if (dy == 13 && ((tx + tz) % 2) == 1) continue;
                        // meurtrières au milieu de chaque face.
                        if ((dy == 2 || dy == 3 || dy == 8 || dy == 9) && (tx == 4 || tz == 4)) {
                            // Loopholes sit mid-face (tx or tz equal to 4) at dy 2-3 and 8-9. They
                            // are tested before the corner branch, and the two never meet because
                            // corners have tx and tz in {0, 8}.
                            put(level, box, wx, originY + dy, wz, Blocks.f_50183_.m_49966_());
                            continue;
                        }
                        // Corner pillars get f_50074_ caps at dy 0 and 12. Other shell cells get
                        // legal stone courses at dy 0, 6 and 12, with random wall stone between.
                        if (pillarCorner) {
                            put(level, box, wx, originY + dy, wz,
                                    (dy == 0 || dy == 12) ? Blocks.f_50074_.m_49966_()
                                            : Blocks.f_50283_.m_49966_()); // colonnes d'angle
                        } else {
                            put(level, box, wx, originY + dy, wz, (dy == 0 || dy == 6 || dy == 12)
                                    ? ModBlocks.LEGAL_STONE.get().m_49966_()
                                    : pickPalaceWall(random));
                        }
                    }
                } else {
                    // chambre d'angle : planchers à 6 et 12
                    put(level, box, wx, originY + 6, wz, Blocks.f_50745_.m_49966_());
                    // Inner cells get floors at originY+6 and originY+12 and nothing else, so
                    // other heights keep whatever earlier sections wrote there.
                    put(level, box, wx, originY + 12, wz, Blocks.f_152555_.m_49966_());
                }
            }
            // ornement au sommet du pavillon
            put(level, box, minX + p[0] + 4, originY + 13, minZ + p[1] + 4,
                    Blocks.f_50074_.m_49966_());
            // The ornament stands on the central cell (4,4), above the top floor at +12.
            put(level, box, minX + p[0] + 4, originY + 14, minZ + p[1] + 4,
                    Blocks.f_50684_.m_49966_());
        }

        // ─── 3) CORPS DU PALAIS : murs, fenêtres, galeries et toit.
        for (int lx = 9; lx <= 41; lx++) {
            // The hall spans lx 9..41 and lz 6..43, which puts it between the pavilions and just
            // north of the porch at lz 45.
            for (int lz = 6; lz <= 43; lz++) {
                boolean outerWall = (lx == 9 || lx == 41 || lz == 6 || lz == 43);
                boolean southPortal = (lz == 43 && Math.abs(lx - HALF_SPAN) <= 4);
                int wx = minX + lx, wz = minZ + lz;
                if (outerWall) {
                    if (southPortal) {
                        // Only dy 7 to 12 are filled at the 9-wide south opening (lx 21..29). This
                        // leaves a doorway seven blocks high (dy 0..6), which the air pass already
                        // emptied.
                        for (int dy = 7; dy <= 12; dy++) {
                            put(level, box, wx, originY + dy, wz,
                                    dy == 7 ? Blocks.f_50074_.m_49966_() : Blocks.f_50472_.m_49966_());
                        }
                        continue;
                    }
                    for (int dy = 0; dy <= 12; dy++) {
                        // Side-wall windows sit where lz is a multiple of 6 (6, 12, ..., 42), from
                        // dy 3 to 9.
                        boolean sideWindow = (((lx == 9 || lx == 41) && (lz % 6) == 0 && dy >= 3 && dy <= 9));
                        // North-wall windows sit where the distance from the centre is a multiple
                        // of 6 greater than 2, which gives lx 13, 19, 31 and 37.
                        boolean northWindow = (lz == 6 && Math.abs(lx - HALF_SPAN) % 6 == 0
                                && Math.abs(lx - HALF_SPAN) > 2 && dy >= 3 && dy <= 9);
                        if (sideWindow || northWindow) {
                            // Window cells alternate by height: even dy uses the f_50367_ state
                            // and odd dy uses f_50074_.
                            put(level, box, wx, originY + dy, wz,
                                    (dy % 2 == 0) ? Blocks.f_50367_.m_49966_() : Blocks.f_50074_.m_49966_());
                            continue;
                        }
                        // Courses run at dy 0, 6 and 12. Pilasters sit where lx is 9, 17, 25, 33
                        // or 41 (lx % 8 == 1) or where lz is 6, 14, 22, 30 or 38 (lz % 8 == 6).
                        // Random wall stone fills the rest.
                        put(level, box, wx, originY + dy, wz, (dy == 0 || dy == 6 || dy == 12)
                                ? ModBlocks.LEGAL_STONE.get().m_49966_()
                                : ((lx % 8 == 1 || lz % 8 == 6)
                                        ? Blocks.f_50283_.m_49966_()
                                        : pickPalaceWall(random)));
                    }
                } else {
                    // intérieur : tapis d'allée, galeries latérales et toit.
                    if (Math.abs(lx - HALF_SPAN) <= 2 && lz >= 14 && lz <= 42 && (lz < 36 || lz > 41)) {
                        // Replaces the floor at originY-1 with a 5-wide runner from lz 14 to 42,
                        // whose outer blocks (lx 23 and 27) form its borders. It skips the
                        // stairwell (lz 36..41), which stays open down to the basement.
                        put(level, box, wx, originY - 1, wz,
                                (Math.abs(lx - HALF_SPAN) == 2) ? Blocks.f_50074_.m_49966_() : Blocks.f_50108_.m_49966_());
                    }
                    if ((lx >= 10 && lx <= 14) || (lx >= 36 && lx <= 40)) {
                        // Gallery floors sit at originY+6 along both sides (lx 10..14 and 36..40)
                        // for lz 8..32.
                        if (lz >= 8 && lz <= 32) {
                            put(level, box, wx, originY + 6, wz, Blocks.f_50745_.m_49966_());
                            // garde-corps au bord intérieur des galeries
                            if (lx == 14 || lx == 36) {
                                // A railing runs along the inner edge, with a post wherever lz is
                                // a multiple of 4.
                                put(level, box, wx, originY + 7, wz,
                                        (lz % 4 == 0) ? Blocks.f_50283_.m_49966_() : Blocks.f_50483_.m_49966_());
                            }
                        }
                    }
                    // toit, ouvert au-dessus de la nef sous le dôme
                    if (Math.hypot(lx - HALF_SPAN, lz - 24) > 10.5) {
                        // The roof at originY+12 is left open within a radius of 10.5 around (25,
                        // 24), the dome's centre. For example, (25, 34) at distance 10 stays open,
                        // while (25, 35) at distance 11 is roofed.
                        put(level, box, wx, originY + 12, wz,
                                (lx % 4 == 0 || lz % 4 == 0) ? Blocks.f_50714_.m_49966_() : Blocks.f_152559_.m_49966_());
                    }
                }
            }
        }

        // escaliers d'accès aux galeries, de chaque côté.
        for (int step = 0; step <= 6; step++) {
            // Two-wide flights on each side rise one block per step northward, from lz 39 at
            // originY to lz 33 at originY+6. That is gallery height, next to each gallery's south
            // end at lz 32.
            put(level, box, minX + 12, originY + step, minZ + 39 - step, Blocks.f_50714_.m_49966_());
            put(level, box, minX + 13, originY + step, minZ + 39 - step, Blocks.f_50714_.m_49966_());
            put(level, box, minX + 37, originY + step, minZ + 39 - step, Blocks.f_50714_.m_49966_());
            put(level, box, minX + 38, originY + step, minZ + 39 - step, Blocks.f_50714_.m_49966_());
        }

        // colonnes du bord des galeries est/ouest.
        for (int pz : new int[]{14, 21, 28, 35}) {
            // Columns at lx 14 and 36 run up to originY+11, passing through the gallery railing at
            // +7.
            for (int dy = 0; dy <= 11; dy++) {
                put(level, box, minX + 14, originY + dy, minZ + pz, Blocks.f_50283_.m_49966_());
                put(level, box, minX + 36, originY + dy, minZ + pz, Blocks.f_50283_.m_49966_());
            }
            // Replaces the column block at dy 4 with the f_50682_ state.
            put(level, box, minX + 14, originY + 4, minZ + pz, Blocks.f_50682_.m_49966_());
            put(level, box, minX + 36, originY + 4, minZ + pz, Blocks.f_50682_.m_49966_());
        }

        // dôme central : anneaux de rayon décroissant, fermé au dernier niveau.
        for (int dy = 13; dy <= 20; dy++) {
            // The outer radius per level is 11.2 at dy 13, shrinking by 1.15 each level down to
            // 3.15 at dy 20.
            double rOuter = Math.max(2.5, (11.2 - (dy - 13) * 1.15));
            // Each ring is about 1.5 thick. For example, at dy 15 rOuter is 8.9 and rInner is 7.4.
            double rInner = Math.max(0, rOuter - 1.5);
            for (int dx = -12; dx <= 12; dx++) for (int dz = -12; dz <= 12; dz++) {
                double d = Math.hypot(dx, dz);
                // At dy 20 the inner test is dropped, so the last level is a full disc that closes
                // the dome.
                if (d <= rOuter && (d >= rInner || dy == 20)) {
                    // Ribs are the 3-wide bands along both axes, plus the whole of levels 13 and
                    // 19.
                    boolean rib = (Math.abs(dx) <= 1 || Math.abs(dz) <= 1
                            || dy == 13 || dy == 19);
                    // Centred on (25, 24), like the roof opening. The roof's 10.5 radius falls
                    // inside the first ring (9.7 to 11.2), so the dome rests on the roof edge.
                    put(level, box, minX + HALF_SPAN + dx, originY + dy, minZ + 24 + dz,
                            rib ? Blocks.f_50074_.m_49966_() : Blocks.f_152559_.m_49966_());
                }
            }
        }
        // sommet du dôme.
        put(level, box, minX + HALF_SPAN, originY + 21, minZ + 24, Blocks.f_50074_.m_49966_());
        put(level, box, minX + HALF_SPAN, originY + 19, minZ + 24, Blocks.f_50386_.m_49966_());

        // estrade du tribunal.
        for (int lx = 20; lx <= 30; lx++) {
            // The dais covers lx 20..30 and lz 9..15 at originY, with a marker block at its centre
            // (25, 12).
            for (int lz = 9; lz <= 15; lz++) {
                put(level, box, minX + lx, originY, minZ + lz,
                        (lx == HALF_SPAN && lz == 12) ? Blocks.f_50074_.m_49966_() : Blocks.f_50472_.m_49966_());
            }
        }

        // tribunal : bloc de cour entre les deux bureaux des juges.
        put(level, box, minX + HALF_SPAN, originY + 1, minZ + 11, ModBlocks.COURT_BLOCK.get().m_49966_());
        // The desks sit two blocks either side of the court block on lz 11, on top of the dais.
        put(level, box, minX + 23, originY + 1, minZ + 11, ModBlocks.JUDGE_DESK.get().m_49966_());
        put(level, box, minX + 27, originY + 1, minZ + 11, ModBlocks.JUDGE_DESK.get().m_49966_());
        put(level, box, minX + 21, originY + 2, minZ + 11, Blocks.f_50682_.m_49966_());
        put(level, box, minX + 29, originY + 2, minZ + 11, Blocks.f_50682_.m_49966_());
        // barre au fond du tribunal, ouverte au centre.
        for (int bx = 18; bx <= 32; bx++) if (Math.abs(bx - HALF_SPAN) > 2) {
            // The bar runs along lz 7 for lx 18..32, three high. It skips lx 23..27, leaving a
            // 5-wide opening.
            put(level, box, minX + bx, originY, minZ + 7, Blocks.f_50078_.m_49966_());
            put(level, box, minX + bx, originY + 1, minZ + 7, Blocks.f_50078_.m_49966_());
            put(level, box, minX + bx, originY + 2, minZ + 7, Blocks.f_50078_.m_49966_());
        }

        // ─── 4) COFFRES du sous-sol. ───
        putChest(level, box, minX + 10, minY + 1, minZ + 10, Direction.SOUTH, PALACE_TREASURY_LOOT, random);
        // Basement chests stand on ly 1, just above the floor. The treasury pair at lz 10 faces
        // south and the armory pair at lz 32 faces north.
        putChest(level, box, minX + 40, minY + 1, minZ + 10, Direction.SOUTH, PALACE_TREASURY_LOOT, random);
        putChest(level, box, minX + 10, minY + 1, minZ + 32, Direction.NORTH, PALACE_ARMORY_LOOT, random);
        putChest(level, box, minX + 40, minY + 1, minZ + 32, Direction.NORTH, PALACE_ARMORY_LOOT, random);

        // ─── 5) COFFRES du rez-de-chaussée et des galeries. ───
        putChest(level, box, minX + 12, originY, minZ + 10, Direction.SOUTH, PALACE_ARMORY_LOOT, random);
        // Ground chests at originY rest on the palace floor. The pair at originY+7 sits on the
        // gallery floors (lx 11 and 39), facing the nave.
        putChest(level, box, minX + 38, originY, minZ + 10, Direction.SOUTH, PALACE_ARMORY_LOOT, random);
        putChest(level, box, minX + 11, originY + 7, minZ + 16, Direction.EAST, PALACE_TREASURY_LOOT, random);
        putChest(level, box, minX + 39, originY + 7, minZ + 16, Direction.WEST, PALACE_TREASURY_LOOT, random);

        // Traces de preuve dans le palais.
        put(level, box, minX + 20, originY + 1, minZ + 12, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        put(level, box, minX + 30, originY + 1, minZ + 12, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        put(level, box, minX + HALF_SPAN, originY, minZ + 22, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        // This trace sits on the west gallery, at its floor height plus one.
        put(level, box, minX + 12, originY + 7, minZ + 24, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        // et au sous-sol.
        put(level, box, minX + 21, minY + 1, minZ + 15, ModBlocks.EVIDENCE_TRACE.get().m_49966_());
        // These traces lie in the basement column lines at lx 21 and 29, between the columns at lz
        // 12 and 20.
        put(level, box, minX + 29, minY + 1, minZ + 15, ModBlocks.EVIDENCE_TRACE.get().m_49966_());

        // générateurs de monstres au sous-sol.
        StructureHelper.placeSpawner(level, box, minX + 38, minY + 1, minZ + 26,
                ModEntities.ORDER_EXECUTIONER.get(), random);
        // The spawners go in the basement's outer bays, beyond the partitions at lx 17 and 33.
        StructureHelper.placeSpawner(level, box, minX + 12, minY + 1, minZ + 26,
                ModEntities.OCCULT_CLERK.get(), random);

        // Everything below creates entities. Each helper checks its own spawn position against
        // box, so a given mob is created only by the call whose box contains its block.
        if (!spawnEntities) return;

        // Le Colosse, gardien du palais, dans la nef.
        spawnColossusBoss(level, box, minX + HALF_SPAN, originY + 1, minZ + 16);

        // Names carry § colour codes. Helm, chest and weapon are ItemStack.f_41583_ unless a stack
        // is given.
        spawnMob(level, box, minX + HALF_SPAN, originY, minZ + 33, EntityType.f_20518_,
                "§4Bélier du Palais", ItemStack.f_41583_, ItemStack.f_41583_,
                ItemStack.f_41583_, random);
        spawnMob(level, box, minX + 18, originY, minZ + 14, EntityType.f_20568_,
                "§5Magistrat Évocateur", ItemStack.f_41583_, ItemStack.f_41583_,
                ItemStack.f_41583_, random);
        spawnMob(level, box, minX + 32, originY, minZ + 14, EntityType.f_20568_,
                "§5Magistrat Évocateur", ItemStack.f_41583_, ItemStack.f_41583_,
                ItemStack.f_41583_, random);
        // trois Sceaux ailés au-dessus de la nef.
        spawnMob(level, box, minX + HALF_SPAN, originY + 8, minZ + 22, EntityType.f_20491_,
                "§bSceau Ailé", ItemStack.f_41583_, ItemStack.f_41583_,
                new ItemStack(Items.f_42383_), random);
        // The winged mobs hover at originY+8, two blocks above the gallery floors.
        spawnMob(level, box, minX + 18, originY + 8, minZ + 25, EntityType.f_20491_,
                "§bSceau Ailé", ItemStack.f_41583_, ItemStack.f_41583_,
                new ItemStack(Items.f_42383_), random);
        spawnMob(level, box, minX + 32, originY + 8, minZ + 25, EntityType.f_20491_,
                "§bSceau Ailé", ItemStack.f_41583_, ItemStack.f_41583_,
                new ItemStack(Items.f_42383_), random);
        // Arbalétriers au sommet des pavillons, arme enchantée.
        ItemStack enchantedBow = new ItemStack(Items.f_42717_);
        // One enchanted stack is built once, and every archer and guard receives m_41777_ of it
        // rather than the stack itself.
        enchantedBow.m_41663_(Enchantments.f_44960_, 1);
        for (int[] t : pavilions) {
            // pavilionSpawnCoord returns corner+2, so archers stand at tx/tz 2 of each pavilion
            // (44 for corner 42), one block above the top floor at originY+12.
            spawnMob(level, box, minX + pavilionSpawnCoord(t[0]), originY + 13, minZ + pavilionSpawnCoord(t[1]),
                    EntityType.f_20513_, "§6Arbalétrier du Palais", ItemStack.f_41583_,
                    ItemStack.f_41583_, enchantedBow.m_41777_(), random);
        }
        // Deux gardes sur le parvis sud.
        spawnMob(level, box, minX + 17, originY, minZ + 40,
                EntityType.f_20513_, "§6Garde du Parvis", ItemStack.f_41583_,
                ItemStack.f_41583_, enchantedBow.m_41777_(), random);
        // Both guards stand at lz 40, inside the hall's south wall at lz 43.
        spawnMob(level, box, minX + 33, originY, minZ + 40,
                EntityType.f_20513_, "§6Garde du Parvis", ItemStack.f_41583_,
                ItemStack.f_41583_, enchantedBow.m_41777_(), random);
        // Bourreau dans la nef.
        spawnMob(level, box, minX + 21, originY, minZ + 24, ModEntities.ORDER_EXECUTIONER.get(),
                "§4Bourreau de l'Ordre", ItemStack.f_41583_, ItemStack.f_41583_,
                ItemStack.f_41583_, random);
        // Bourreau au sous-sol.
        spawnMob(level, box, minX + 35, minY + 1, minZ + 20, ModEntities.ORDER_EXECUTIONER.get(),
                "§4Bourreau des Archives", ItemStack.f_41583_, ItemStack.f_41583_,
                ItemStack.f_41583_, random);
        // Greffier occulte dans la nef.
        spawnMob(level, box, minX + 29, originY, minZ + 24, ModEntities.OCCULT_CLERK.get(),
                "§5Greffier Occulte", ItemStack.f_41583_, ItemStack.f_41583_,
                ItemStack.f_41583_, random);
        // Greffier occulte au sous-sol.
        spawnMob(level, box, minX + 15, minY + 1, minZ + 20, ModEntities.OCCULT_CLERK.get(),
                "§5Greffier des Scellés", ItemStack.f_41583_, ItemStack.f_41583_,
                ItemStack.f_41583_, random);
    }

    /** Position d'apparition dans un pavillon, à partir de son coin. */
    private static int pavilionSpawnCoord(int cornerStart) { return cornerStart + 2; }

    /** Pose un bloc si et seulement si la position est dans la boîte donnée. */
    private void put(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz, BlockState state) {
        // Positions outside box are dropped with no other effect, which is what lets every chunk
        // run the full build.
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (box.m_71051_(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }

    /** Pose un coffre orienté et lui attribue sa table de butin. */
    private void putChest(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz,
                          Direction facing, ResourceLocation lootTable, RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        // Unlike put, nothing is drawn from random when the position is outside box, so the number
        // of draws depends on the box.
        if (!box.m_71051_(pos)) return;
        // The facing property is set on the default chest state before writing it.
        level.m_7731_(pos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing), 2);
        // The loot table and a value drawn from random are attached only if a ChestBlockEntity is
        // found at pos after the write.
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            chest.m_59626_(lootTable, random.m_188505_());
        }
    }

    /** Fait apparaître le Colosse nommé si la position est dans la boîte donnée. */
    private void spawnColossusBoss(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;

        // If creation yields null, nothing is spawned.
        JusticeColossusBoss boss = ModEntities.JUSTICE_COLOSSUS.get().m_20615_(level.m_6018_());
        if (boss == null) return;
        // Placed at the block centre (+0.5 on X and Z) with yaw and pitch of 0.
        boss.m_7678_(wx + 0.5, wy, wz + 0.5, 0.0F, 0.0F);
        // Setup runs with MobSpawnType.STRUCTURE before naming and tagging, and the entity is
        // added to the level only at the end.
        boss.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
        boss.m_21530_();
        boss.m_6593_(Component.m_237113_("§eLe Colosse de Justice · Gardien du Palais"));
        boss.m_20340_(false);
        // Uses the same structure id that spawnMob passes to spawnGuard.
        StructureHelper.tagStructureEntity(boss, "palace_of_justice");
        level.m_47205_(boss);
    }

    /**
     * The only logic here is the box test. The rest is delegated to StructureHelper.spawnGuard,
     * with an empty fourth stack and the structure id.
     */
    private <T extends Mob> void spawnMob(WorldGenLevel level, BoundingBox box, int wx, int wy, int wz,
                                           EntityType<T> type, String name,
                                           ItemStack helm, ItemStack chest, ItemStack weapon,
                                           RandomSource random) {
        BlockPos pos = new BlockPos(wx, wy, wz);
        if (!box.m_71051_(pos)) return;
        StructureHelper.spawnGuard(level, pos, type, name, helm, chest, weapon, ItemStack.f_41583_,
                random, false, "palace_of_justice");
    }

    // ─── palettes de texture ──────────────────────────────────────────────

    /** Pierre aléatoire des murs du palais. */
    private static BlockState pickPalaceWall(RandomSource random) {
        // Five outcomes: cases 0, 1 and 2 each come up 1 time in 5, while 3 and 4 fall to the
        // default, which therefore appears 2 times in 5.
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_50714_.m_49966_();
            case 1 -> Blocks.f_152555_.m_49966_();
            case 2 -> Blocks.f_152589_.m_49966_();
            default -> Blocks.f_50472_.m_49966_();
        };
    }

    /** Pierre aléatoire des murs du sous-sol. */
    private static BlockState pickVaultStone(RandomSource random) {
        // Four outcomes: cases 0 and 1 each come up 1 time in 4, while 2 and 3 fall to the
        // default, so half of the vault walls use it.
        return switch (random.m_188503_(4)) {
            case 0 -> Blocks.f_152594_.m_49966_();
            case 1 -> Blocks.f_152555_.m_49966_();
            default -> Blocks.f_152589_.m_49966_();
        };
    }

    /** Dallage en damier du parvis, avec des carreaux variés par endroits. */
    private static BlockState pickCourtyardTile(RandomSource random, int lx, int lz) {
        // Cells with even lx+lz, such as (0,2) or (3,1), always get one fixed state and draw
        // nothing. Odd cells such as (3,0) draw from random: 1 in 4 get the f_50282_ state and 3
        // in 4 get f_152559_.
        return ((lx + lz) % 2 == 0) ? Blocks.f_50472_.m_49966_()
                : (random.m_188503_(4) == 0 ? Blocks.f_50282_.m_49966_()
                : Blocks.f_152559_.m_49966_());
    }
}
