/*
 * Builds a ruined court on the surface. m_142674_ gives up unless StructureHelper's isOverworld
 * and isValidSurfaceSite checks accept the level and a site of half-size 4, then hands the origin
 * and the context's RandomSource to buildRuin. buildRuin lays foundation and cleared air through
 * StructureHelper, then writes the floor, corner pillars, three broken walls, a dais, chests,
 * evidence blocks and guards in that order, so later writes replace earlier ones at shared
 * positions. The private pickers spread random block variety over floor, pillars and walls.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class RuinedTribunalFeature extends Feature<NoneFeatureConfiguration> {

    public static final ResourceLocation RUIN_CHEST_LOOT = new ResourceLocation("pridazo", "chests/ruined_tribunal");

    public RuinedTribunalFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        // Returning false here leaves the world untouched.
        if (!StructureHelper.isOverworld(level) || !StructureHelper.isValidSurfaceSite(level, origin, 4)) {
            return false;
        }
        // buildRuin always returns true, so passing the site checks means the feature reports
        // success.
        return buildRuin(level, origin, context.m_225041_());
    }

    public static boolean buildRuin(WorldGenLevel level, BlockPos origin, RandomSource random) {
        StructureHelper.fillFoundation(level, origin, 4, () -> pickRuinedStone(random));
        StructureHelper.clearAir(level, origin, 4, 1, 5);

        final int half = 4;
        for (int dx = -half; dx <= half; dx++) {
            for (int dz = -half; dz <= half; dz++) {
                // The centre 3 by 3 and the outer ring both get LEGAL_STONE; only the 40 cells
                // between them (81 minus 32 border minus 9 centre) use pickFloorBlock.
                boolean border = Math.abs(dx) == half || Math.abs(dz) == half;
                boolean central = Math.abs(dx) <= 1 && Math.abs(dz) <= 1;
                BlockState floor;
                if (central) {
                    floor = ModBlocks.LEGAL_STONE.get().m_49966_();
                } else if (border) {
                    floor = ModBlocks.LEGAL_STONE.get().m_49966_();
                } else {
                    floor = pickFloorBlock(random);
                }
                level.m_7731_(origin.m_7918_(dx, 0, dz), floor, 2);
            }
        }

        int[][] pillars = {
            {-half, -half}, {half, -half}, {-half, half}, {half, half}
        };
        for (int[] corner : pillars) {
            // Pillar height runs from 3 to 5, with LEGAL_STONE at bottom and top and random stone
            // between, so a height 3 pillar has one random block at dy 2.
            int height = 3 + random.m_188503_(3);
            for (int dy = 1; dy <= height; dy++) {
                BlockState pillar = dy == 1 || dy == height
                    ? ModBlocks.LEGAL_STONE.get().m_49966_()
                    : pickRuinedStone(random);
                level.m_7731_(origin.m_7918_(corner[0], dy, corner[1]), pillar, 2);
            }
            // About half the pillars get one extra block at height plus one.
            if (random.m_188499_()) {
                level.m_7731_(origin.m_7918_(corner[0], height + 1, corner[1]), Blocks.f_50609_.m_49966_(), 2);
            }
        }

        // Walls run along z -4 and along x -4 and x 4, each from -3 to 3, stopping short of the
        // corner pillars; the z 4 side gets no wall and stays open.
        buildBrokenWall(level, origin, -3, -4, 3, -4, random);
        buildBrokenWall(level, origin, -4, -3, -4, 3, random);
        buildBrokenWall(level, origin, 4, -3, 4, 3, random);

        // The dais covers the centre 3 by 3 at y 1, with LEGAL_STONE in the middle and another
        // block around it.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockState dais = dx == 0 && dz == 0
                    ? ModBlocks.LEGAL_STONE.get().m_49966_()
                    : Blocks.f_50411_.m_49966_();
                level.m_7731_(origin.m_7918_(dx, 1, dz), dais, 2);
            }
        }
        level.m_7731_(origin.m_7918_(0, 2, 0), ModBlocks.COURT_BLOCK.get().m_49966_(), 2);
        level.m_7731_(origin.m_7918_(-1, 2, -1), Blocks.f_50682_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(1, 2, -1), Blocks.f_50682_.m_49966_(), 2);

        // The first chest is always placed, facing south against the z -4 wall; a second at (2, 1,
        // -3) follows 45 percent of the time.
        StructureHelper.placeLootChest(level, origin.m_7918_(-2, 1, -3), Direction.SOUTH, RUIN_CHEST_LOOT, random);
        if (random.m_188501_() < 0.45F) {
            StructureHelper.placeLootChest(level, origin.m_7918_(2, 1, -3), Direction.SOUTH, RUIN_CHEST_LOOT, random);
        }

        // Written after the dais, so EVIDENCE_TRACE replaces the dais block at (1, 1, 1); the
        // optional one at (-1, 1, 1) does the same 55 percent of the time.
        level.m_7731_(origin.m_7918_(1, 1, 1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);
        if (random.m_188501_() < 0.55F) {
            level.m_7731_(origin.m_7918_(-1, 1, 1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);
        }

        // Two or three guards; guardSpots holds exactly three spots, so the index never runs past
        // the array, and all three spots stay off the 3 by 3 dais.
        int guards = 2 + random.m_188503_(2);
        int[][] guardSpots = {{-2, 2}, {2, 2}, {0, -2}};
        for (int i = 0; i < guards; i++) {
            StructureHelper.spawnGuard(
                level,
                origin.m_7918_(guardSpots[i][0], 1, guardSpots[i][1]),
                EntityType.f_20493_,
                "§cHuissier Déchu",
                new ItemStack(Items.f_42476_),
                ItemStack.f_41583_,
                new ItemStack(Items.f_42386_),
                ItemStack.f_41583_,
                random,
                false,
                "ruined_tribunal"
            );
        }
        // With a 65 percent chance an OCCULT_CLERK is added at (0, 1, 2), just outside the dais
        // between the first two guard spots.
        if (random.m_188501_() < 0.65F) {
            StructureHelper.spawnGuard(
                level,
                origin.m_7918_(0, 1, 2),
                ModEntities.OCCULT_CLERK.get(),
                "§5Greffier Occulte",
                ItemStack.f_41583_,
                ItemStack.f_41583_,
                ItemStack.f_41583_,
                ItemStack.f_41583_,
                random,
                false,
                "ruined_tribunal"
            );
        }
        return true;
    }

    /**
     * Fills the rectangle between the two offsets, given in either order since min and max are
     * taken, with columns of independent random height from 0 to 3 starting at y 1; a height of 0
     * leaves a gap.
     */
    private static void buildBrokenWall(WorldGenLevel level, BlockPos origin, int x1, int z1, int x2, int z2, RandomSource random) {
        int minX = Math.min(x1, x2);
        int maxX = Math.max(x1, x2);
        int minZ = Math.min(z1, z2);
        int maxZ = Math.max(z1, z2);
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                int height = random.m_188503_(4);
                for (int dy = 1; dy <= height; dy++) {
                    level.m_7731_(origin.m_7918_(x, dy, z), pickRuinedStone(random), 2);
                }
            }
        }
    }

    private static BlockState pickRuinedStone(RandomSource random) {
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_50223_.m_49966_();
            case 1 -> Blocks.f_50224_.m_49966_();
            case 2 -> Blocks.f_50652_.m_49966_();
            default -> Blocks.f_50222_.m_49966_();
        };
    }

    /**
     * Six outcomes over four blocks: cases 0, 1 and 2 each have a 1 in 6 chance and the default
     * takes 3, 4 and 5, so about half the interior floor cells get it.
     */
    private static BlockState pickFloorBlock(RandomSource random) {
        return switch (random.m_188503_(6)) {
            case 0 -> Blocks.f_50223_.m_49966_();
            case 1 -> Blocks.f_50224_.m_49966_();
            case 2 -> Blocks.f_49994_.m_49966_();
            default -> Blocks.f_50222_.m_49966_();
        };
    }
}
