/*
 * Builds a small underground prison in the overworld: a stone shell with a barred line, two back
 * cells, special pridazo blocks, loot chests and four named mobs. place only checks the site and
 * then delegates to buildPrison. buildPrison makes no checks of its own, so any other caller must
 * validate the origin first. The shell is written first, the fixtures then overwrite parts of it,
 * and the mobs are added last once every block is in place.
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

public class SunkenPrisonFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * One loot table shared by both chests.
     */
    public static final ResourceLocation PRISON_LOOT =
            new ResourceLocation("pridazo", "chests/sunken_prison");

    public SunkenPrisonFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        // The radius of 4 matches the 9×9 footprint of the shell; a rejected site places nothing
        // and returns false.
        if (!StructureHelper.isOverworld(level) || !StructureHelper.isValidUndergroundSite(level, origin, 4)) {
            return false;
        }
        // buildPrison always reports success.
        return buildPrison(level, origin, context.m_225041_());
    }

    public static boolean buildPrison(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // Coque 9x5x9 en pierres tirées au hasard, intérieur vidé
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 0; y <= 4; y++) {
                    // Blocks on the outer ring, the floor (y 0) or the roof (y 4) form the shell;
                    // the 7×3×7 inside is cleared to air.
                    boolean wall = Math.abs(x) == 4 || Math.abs(z) == 4 || y == 0 || y == 4;
                    BlockPos p = origin.m_7918_(x, y, z);
                    if (!wall) {
                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                        continue;
                    }
                    // nextInt(4) gives cases 0 and 1 a quarter each, and the default block gets
                    // the remaining half.
                    BlockState stone = switch (random.m_188503_(4)) {
                        case 0 -> Blocks.f_50223_.m_49966_();
                        case 1 -> Blocks.f_50224_.m_49966_();
                        default -> Blocks.f_50222_.m_49966_();
                    };
                    // A floor strip three blocks wide (x from −1 to 1) along the whole z length
                    // uses a different block.
                    if (y == 0 && Math.abs(x) <= 1) {
                        stone = Blocks.f_152559_.m_49966_();
                    }
                    level.m_7731_(p, stone, 2);
                }
            }
        }

        // Barreaux sur la ligne z = -1, pilier central plein, ouvertures en x = ±2
        for (int x = -3; x <= 3; x++) {
            // Leaving x = ±2 empty makes the openings through the bar line.
            if (x == -2 || x == 2) {
                continue;
            }
            for (int y = 1; y <= 3; y++) {
                // The centre column and the top row are solid, so bars only sit at y 1–2 on x = ±1
                // and ±3.
                BlockState bars = x == 0 || y == 3
                        ? Blocks.f_50222_.m_49966_()
                        : Blocks.f_50183_.m_49966_();
                level.m_7731_(origin.m_7918_(x, y, -1), bars, 2);
            }
        }

        // Mur plein en x = 0 entre les barreaux et le fond
        for (int z = -3; z <= -2; z++) {
            for (int y = 1; y <= 3; y++) {
                // Splits the strip behind the bars (z −3 to −2) into two cells, x −3 to −1 and x 1
                // to 3, each reached through its opening at x = ±2.
                level.m_7731_(origin.m_7918_(0, y, z), Blocks.f_50222_.m_49966_(), 2);
            }
        }

        // Pierre légale surmontée du terminal de prison
        level.m_7731_(origin.m_7918_(0, 1, 2), ModBlocks.LEGAL_STONE.get().m_49966_(), 2);
        // The terminal sits directly on the legal stone placed just above.
        level.m_7731_(origin.m_7918_(0, 2, 2), ModBlocks.PRISON_TERMINAL.get().m_49966_(), 2);

        // Two more blocks at the front corners, one above the floor.
        level.m_7731_(origin.m_7918_(-3, 2, 3), Blocks.f_50682_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(3, 2, 3), Blocks.f_50682_.m_49966_(), 2);

        // Chests sit in the back corners of the two cells: the left one always, the right one with
        // a 65% chance.
        StructureHelper.placeLootChest(level, origin.m_7918_(-3, 1, -3), Direction.SOUTH, PRISON_LOOT, random);
        if (random.m_188501_() < 0.65F) {
            StructureHelper.placeLootChest(level, origin.m_7918_(3, 1, -3), Direction.SOUTH, PRISON_LOOT, random);
        }

        // Replaces the bar placed at this position by the bar loop.
        level.m_7731_(origin.m_7918_(1, 1, -1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);

        // ItemStack.f_41583_ is the empty stack, so spawnGuard skips every slot and this mob keeps
        // only its default gear.
        StructureHelper.spawnGuard(level, origin.m_7918_(-1, 1, -2), ModEntities.ORDER_EXECUTIONER.get(),
                "§4Bourreau de la Geôle",
                ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, random, true,
                "sunken_prison");

        // Placed in the middle of the open area, with a chestplate and a main-hand item.
        StructureHelper.spawnGuard(level, origin.m_7918_(0, 1, 0), EntityType.f_20497_,
                "§4Geôlier Maudit",
                ItemStack.f_41583_,
                new ItemStack(Items.f_42469_),
                new ItemStack(Items.f_42383_),
                ItemStack.f_41583_,
                random, true, "sunken_prison");

        // One prisoner per back cell, each standing in line with its cell's opening; the two
        // differ only by main-hand item.
        StructureHelper.spawnGuard(level, origin.m_7918_(-2, 1, -2), EntityType.f_20524_,
                "§7Ancien Détenu", ItemStack.f_41583_, ItemStack.f_41583_,
                new ItemStack(Items.f_42411_), ItemStack.f_41583_, random, true,
                "sunken_prison");

        StructureHelper.spawnGuard(level, origin.m_7918_(2, 1, -2), EntityType.f_20524_,
                "§7Ancien Détenu", ItemStack.f_41583_, ItemStack.f_41583_,
                new ItemStack(Items.f_42385_), ItemStack.f_41583_, random, true,
                "sunken_prison");

        return true;
    }
}
