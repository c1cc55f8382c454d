/*
 * Builds an underground vault in the overworld: placement first checks the level and site, then
 * buildVault writes the whole structure in one pass. The pass carves a 9x9x6 box and hollows its
 * interior, then adds pillars, fixtures, two loot chests, trace blocks and three or four named
 * guards. Later steps overwrite or fill cells the box pass left as air, so the order of writes
 * matters. buildVault is public and static, so it can be called without these placement checks.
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

public class UndergroundVaultFeature extends Feature<NoneFeatureConfiguration> {
    public static final ResourceLocation VAULT_LOOT = new ResourceLocation("pridazo", "chests/underground_vault");

    public UndergroundVaultFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        // Either failed check returns false before any block is written, so a rejected origin
        // leaves the world untouched.
        if (!StructureHelper.isOverworld(level) || !StructureHelper.isValidUndergroundSite(level, origin, 4)) {
            return false;
        }
        return buildVault(level, origin, context.m_225041_());
    }

    public static boolean buildVault(WorldGenLevel level, BlockPos origin, RandomSource random) {
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                for (int dy = 0; dy <= 5; dy++) {
                    // A cell is shell when it lies on the outer ring (|dx| or |dz| equals 4), the
                    // floor (dy 0) or the ceiling (dy 5). That leaves a 7x7x4 interior of 196
                    // cells, which are written as a single fixed state.
                    boolean shell = Math.abs(dx) == 4 || Math.abs(dz) == 4 || dy == 0 || dy == 5;
                    BlockPos p = origin.m_7918_(dx, dy, dz);
                    if (!shell) level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                    else {
                        boolean cornerOrRib = Math.abs(dx) == 4 && Math.abs(dz) == 4 || dy == 0;
                        // Checks apply in order: the 3x3 floor centre gets LEGAL_STONE, then
                        // corner edges and the rest of the floor share one state, then walls and
                        // ceiling pick between two states with a 1-in-4 chance. For example,
                        // (4,3,0) is neither floor nor corner, so it rolls the random choice.
                        BlockState state = dy == 0 && Math.abs(dx) <= 1 && Math.abs(dz) <= 1 ? ModBlocks.LEGAL_STONE.get().m_49966_() : cornerOrRib ? Blocks.f_152555_.m_49966_() : random.m_188503_(4) == 0 ? Blocks.f_152594_.m_49966_() : Blocks.f_152589_.m_49966_();
                        level.m_7731_(p, state, 2);
                    }
                }
            }
        }
        // These four interior corners are filled from dy 1 to 4, so each forms a column from floor
        // to ceiling just inside the wall corners.
        int[][] innerCols = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] c : innerCols) {
            for (int dy = 1; dy <= 4; dy++) {
                level.m_7731_(origin.m_7918_(c[0], dy, c[1]), ModBlocks.LEGAL_STONE.get().m_49966_(), 2);
            }
        }
        for (int dx = -2; dx <= 2; dx++) {
            // Skipping dx 0 leaves a one-block gap in the middle of the two-high row at dz -3.
            if (dx == 0) continue;
            level.m_7731_(origin.m_7918_(dx, 1, -3), Blocks.f_50078_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(dx, 2, -3), Blocks.f_50078_.m_49966_(), 2);
        }
        // The centre column gets fixtures at dy 4, 3 and 1, with the dy 1 block sitting on the
        // LEGAL_STONE floor.
        level.m_7731_(origin.m_7918_(0, 4, 0), Blocks.f_50184_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(0, 3, 0), Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(-2, 1, 2), Blocks.f_50682_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(2, 1, 2), Blocks.f_50682_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(0, 1, 0), Blocks.f_50624_.m_49966_(), 2);

        StructureHelper.placeLootChest(level, origin.m_7918_(-2, 1, -2), Direction.SOUTH, VAULT_LOOT, random);
        StructureHelper.placeLootChest(level, origin.m_7918_(2, 1, -2), Direction.SOUTH, VAULT_LOOT, random);
        level.m_7731_(origin.m_7918_(-1, 1, -1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);
        // The first trace block is always placed; the second appears with probability 0.65.
        if (random.m_188501_() < 0.65F) level.m_7731_(origin.m_7918_(1, 1, -1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);

        // The clerk gets the same ItemStack constant in all four equipment slots, while the other
        // guards get item stacks in some slots.
        StructureHelper.spawnGuard(level, origin.m_7918_(0, 1, -2), ModEntities.OCCULT_CLERK.get(), "§5Greffier Occulte des Archives", ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, random, true, "underground_vault");
        StructureHelper.spawnGuard(level, origin.m_7918_(-2, 1, 1), EntityType.f_20524_, "§7Garde du Caveau", new ItemStack(Items.f_42464_), new ItemStack(Items.f_42465_), new ItemStack(Items.f_42411_), ItemStack.f_41583_, random, true, "underground_vault");
        StructureHelper.spawnGuard(level, origin.m_7918_(2, 1, 1), EntityType.f_20481_, "§bArchiviste Spectral", new ItemStack(Items.f_42476_), ItemStack.f_41583_, new ItemStack(Items.f_42411_), ItemStack.f_41583_, random, true, "underground_vault");
        // This fourth guard spawns on a random boolean, about half the time; the method returns
        // true whether it spawns or not.
        if (random.m_188499_()) StructureHelper.spawnGuard(level, origin.m_7918_(0, 1, 2), EntityType.f_20501_, "§7Sentinelle des Profondeurs", new ItemStack(Items.f_42468_), ItemStack.f_41583_, new ItemStack(Items.f_42383_), ItemStack.f_41583_, random, true, "underground_vault");
        return true;
    }
}
