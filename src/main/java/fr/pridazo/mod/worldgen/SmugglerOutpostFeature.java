/*
 * Builds a surface outpost with the same entry rule as the ruined tribunal. m_142674_ rejects any
 * site that StructureHelper's isOverworld and isValidSurfaceSite checks refuse at half-size 4,
 * then buildOutpost writes the structure using the context's random. The build lays foundation and
 * cleared air through StructureHelper. It then adds a 9 by 9 floor, four posts, a roof over the
 * back half, fixed furnishings, one or two loot chests, an evidence block and three guards.
 * buildOutpost always returns true, so success depends only on the site checks.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import fr.pridazo.mod.block.ModBlocks;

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

public class SmugglerOutpostFeature extends Feature<NoneFeatureConfiguration> {

    public static final ResourceLocation SMUGGLER_LOOT = new ResourceLocation("pridazo", "chests/smuggler_outpost");

    public SmugglerOutpostFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        if (!StructureHelper.isOverworld(level) || !StructureHelper.isValidSurfaceSite(level, origin, 4)) {
            return false;
        }
        return buildOutpost(level, origin, context.m_225041_());
    }

    public static boolean buildOutpost(WorldGenLevel level, BlockPos origin, RandomSource random) {
        StructureHelper.fillFoundation(level, origin, 4, () -> Blocks.f_152551_.m_49966_());
        StructureHelper.clearAir(level, origin, 4, 1, 5);
        final int half = 4;
        for (int dx = -half; dx <= half; dx++) {
            for (int dz = -half; dz <= half; dz++) {
                boolean border = Math.abs(dx) == half || Math.abs(dz) == half;
                // The border ring is a single block; each interior cell gets the first alternative
                // one time in four and the second otherwise.
                BlockState floor = border
                    ? Blocks.f_152551_.m_49966_()
                    : (random.m_188503_(4) == 0 ? Blocks.f_50546_.m_49966_() : Blocks.f_50745_.m_49966_());
                level.m_7731_(origin.m_7918_(dx, 0, dz), floor, 2);
            }
        }
        // Posts stand at the inner corners, plus or minus 3, from y 1 to y 3, right under the roof
        // layer at y 4.
        int[][] supports = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] post : supports) {
            for (int dy = 1; dy <= 3; dy++) {
                level.m_7731_(origin.m_7918_(post[0], dy, post[1]), Blocks.f_50004_.m_49966_(), 2);
            }
        }
        // The roof covers only dz -3 to 0, a 7 by 4 area, leaving the z 1 to 3 side open.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 0; dz++) {
                // Java's % keeps the sign, so odd negative sums give -1 rather than 1; both still
                // fall to the second block and even sums to the first, keeping a checkerboard. For
                // example dx -3, dz 0 gives -1 and the second block; dx -2, dz 0 gives 0 and the
                // first.
                BlockState roof = (dx + dz) % 2 == 0
                    ? Blocks.f_50108_.m_49966_()
                    : Blocks.f_50403_.m_49966_();
                level.m_7731_(origin.m_7918_(dx, 4, dz), roof, 2);
            }
        }
        level.m_7731_(origin.m_7918_(-2, 1, -2), Blocks.f_50618_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(-1, 1, -2), Blocks.f_50618_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(2, 1, -2), Blocks.f_50618_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(0, 1, 2), Blocks.f_50683_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(-3, 2, -2), Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(3, 2, -2), Blocks.f_50681_.m_49966_(), 2);
        // The main chest at (0, 1, -2) sits among the blocks placed at x -2, -1 and 2 in that row;
        // the optional 40 percent chest at (2, 1, -1) faces west, toward the centre.
        StructureHelper.placeLootChest(level, origin.m_7918_(0, 1, -2), Direction.SOUTH, SMUGGLER_LOOT, random);
        if (random.m_188501_() < 0.4F) {
            StructureHelper.placeLootChest(level, origin.m_7918_(2, 1, -1), Direction.WEST, SMUGGLER_LOOT, random);
        }
        // The single evidence block lies at (-1, 1, 1), in the unroofed front half.
        level.m_7731_(origin.m_7918_(-1, 1, 1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);
        // Two guards always stand at (-2, 1, 1) and (2, 1, 1), and the branch below adds one more,
        // so three spawnGuard calls are always made.
        StructureHelper.spawnGuard(level, origin.m_7918_(-2, 1, 1), EntityType.f_20513_, "§6Contrebandier",
            ItemStack.f_41583_, ItemStack.f_41583_, new ItemStack(Items.f_42717_), ItemStack.f_41583_, random, true, "smuggler_outpost");
        StructureHelper.spawnGuard(level, origin.m_7918_(2, 1, 1), EntityType.f_20513_, "§6Contrebandier",
            ItemStack.f_41583_, ItemStack.f_41583_, new ItemStack(Items.f_42717_), ItemStack.f_41583_, random, true, "smuggler_outpost");
        // Even odds pick either the guard at (0, 1, -1) or the one at (0, 1, 0); exactly one of
        // the two calls runs.
        if (random.m_188499_()) {
            StructureHelper.spawnGuard(level, origin.m_7918_(0, 1, -1), EntityType.f_20495_, "§5Receleur des Ombres",
                ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, random, true, "smuggler_outpost");
        } else {
            StructureHelper.spawnGuard(level, origin.m_7918_(0, 1, 0), EntityType.f_20493_, "§6Chef Contrebandier",
                new ItemStack(Items.f_42468_), ItemStack.f_41583_, new ItemStack(Items.f_42386_), ItemStack.f_41583_, random, true, "smuggler_outpost");
        }
        return true;
    }
}
