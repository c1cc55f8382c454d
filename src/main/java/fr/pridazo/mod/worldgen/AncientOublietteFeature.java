/*
 * Carves an underground 7x5x7 cell. m_142674_ accepts only Level.f_46428_ and an origin that
 * passes the RuinStructureUtils underground check. buildRuin writes every block of the box first,
 * then places the terminal, decorations, loot chests, evidence block and named guards inside it.
 * The box loop must come first because it overwrites every position in the volume.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import fr.pridazo.mod.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class AncientOublietteFeature extends Feature<NoneFeatureConfiguration> {

	public static final ResourceLocation OUBLIETTE_LOOT = new ResourceLocation("pridazo", "chests/ancient_oubliette");

	public AncientOublietteFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		ServerLevel serverLevel = level.m_6018_();

		if (!serverLevel.m_46472_().equals(Level.f_46428_)) {
			return false;
		}

		BlockPos origin = context.m_159777_();
		// The radius of 3 matches the ±3 horizontal extent of the box.
		if (!RuinStructureUtils.isValidUnderground(level, origin, 3)) {
			return false;
		}

		return buildRuin(level, origin, context.m_225041_());
	}

	public static boolean buildRuin(WorldGenLevel level, BlockPos origin, RandomSource random) {
		for (int dx = -3; dx <= 3; dx++) {
			for (int dz = -3; dz <= 3; dz++) {
				// dy spans 0 to 4, so the box covers 245 positions: the 170 on the floor, the
				// ceiling or an outer column form the shell, and the 75 in the 5x3x5 interior get
				// f_50016_.
				for (int dy = 0; dy <= 4; dy++) {
					BlockPos pos = origin.m_7918_(dx, dy, dz);
					boolean shell = dy == 0 || dy == 4 || Math.abs(dx) == 3 || Math.abs(dz) == 3;
					if (shell) {
						level.m_7731_(pos, random.m_188503_(3) == 0 ? Blocks.f_50079_.m_49966_() : RuinStructureUtils.pickRuinedDeepslate(random), 2);
					} else {
						level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
					}
				}
			}
		}

		// Every later placement uses dx and dz within -2..2 and dy from 1 to 3, so all of them
		// land inside the interior rather than in the shell.
		level.m_7731_(origin.m_7918_(0, 1, -2), ModBlocks.PRISON_TERMINAL.get().m_49966_(), 2);

		level.m_7731_(origin.m_7918_(-2, 3, 0), Blocks.f_50184_.m_49966_(), 2);
		level.m_7731_(origin.m_7918_(2, 3, 0), Blocks.f_50184_.m_49966_(), 2);

		level.m_7731_(origin.m_7918_(-2, 1, 2), Blocks.f_50183_.m_49966_(), 2);
		level.m_7731_(origin.m_7918_(2, 1, 2), Blocks.f_50183_.m_49966_(), 2);

		level.m_7731_(origin.m_7918_(0, 3, -2), Blocks.f_50682_.m_49966_(), 2);

		level.m_7731_(origin.m_7918_(0, 1, 2), Blocks.f_50453_.m_49966_(), 2);

		// The fixed chest and the optional second one sit in the two corners of the dz = -2 row,
		// facing each other across the terminal at dx 0.
		RuinStructureUtils.placeLootChest(level, origin.m_7918_(2, 1, -2), Direction.WEST, OUBLIETTE_LOOT, random);

		if (random.m_188501_() < 0.35f) {
			RuinStructureUtils.placeLootChest(level, origin.m_7918_(-2, 1, -2), Direction.EAST, OUBLIETTE_LOOT, random);
		}

		level.m_7731_(origin.m_7918_(1, 1, -1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);

		RuinStructureUtils.spawnGuard(level, EntityType.f_20458_, origin.m_7918_(-1, 1, 0),
				"§eDétenu Oublié", new ItemStack(Items.f_42407_), new ItemStack(Items.f_42385_), random);
		RuinStructureUtils.spawnGuard(level, EntityType.f_20458_, origin.m_7918_(1, 1, 1),
				"§eDétenu Oublié", ItemStack.f_41583_, new ItemStack(Items.f_42427_), random);

		// The third guard at (0, 1, -1) stands directly in front of the terminal.
		RuinStructureUtils.spawnGuard(level, EntityType.f_20481_, origin.m_7918_(0, 1, -1),
				"§3Spectre des Cellules", new ItemStack(Items.f_42464_), new ItemStack(Items.f_42411_), random);

		return true;
	}
}
