/*
 * Places a ruined 7x7 archive on the surface. m_142674_ rejects any dimension other than
 * Level.f_46428_ and any origin that fails the RuinStructureUtils surface check. buildRuin then
 * lays a floor, sets the volume above it, raises corner pillars and broken walls, and adds the
 * contract table, loot chests and named guards. buildRuin always returns true and is static, so it
 * can be called with any level, origin and random source.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class AbandonedArchiveFeature extends Feature<NoneFeatureConfiguration> {

	public static final ResourceLocation ARCHIVE_LOOT = new ResourceLocation("pridazo", "chests/abandoned_archive");

	public AbandonedArchiveFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		ServerLevel serverLevel = level.m_6018_();

		// Outside that dimension nothing is placed and the feature reports failure.
		if (!serverLevel.m_46472_().equals(Level.f_46428_)) {
			return false;
		}

		BlockPos origin = context.m_159777_();
		// The radius of 3 matches the ±3 footprint that buildRuin covers.
		if (!RuinStructureUtils.isValidSurface(level, origin, 3)) {
			return false;
		}

		RandomSource random = context.m_225041_();
		return buildRuin(level, origin, random);
	}

	public static boolean buildRuin(WorldGenLevel level, BlockPos origin, RandomSource random) {
		// dx and dz run from -3 to 3, giving 49 columns: the 24 where |dx| or |dz| equals 3 form
		// the edge, and the other 25 form the interior.
		for (int dx = -3; dx <= 3; dx++) {
			for (int dz = -3; dz <= 3; dz++) {
				BlockPos floorPos = origin.m_7918_(dx, 0, dz);
				RuinStructureUtils.supportDownToTerrain(level, floorPos, RuinStructureUtils.pickRuinedStone(random), 4);
				boolean edge = Math.abs(dx) == 3 || Math.abs(dz) == 3;
				BlockState floorState = edge
						? RuinStructureUtils.pickRuinedStone(random)
						: (random.m_188503_(4) == 0 ? Blocks.f_50741_.m_49966_() : Blocks.f_50705_.m_49966_());
				level.m_7731_(floorPos, floorState, 2);

				// Six layers above every floor cell are set to f_50016_ before any wall goes up,
				// so every later placement in that volume overwrites this pass.
				for (int dy = 1; dy <= 6; dy++) {
					level.m_7731_(origin.m_7918_(dx, dy, dz), Blocks.f_50016_.m_49966_(), 2);
				}
			}
		}

		int[][] corners = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
		for (int[] c : corners) {
			int h = 4 + random.m_188503_(2);
			for (int dy = 1; dy <= h; dy++) {
				level.m_7731_(origin.m_7918_(c[0], dy, c[1]), Blocks.f_50004_.m_49966_(), 2);
			}
		}

		// The back wall runs along dz = -3 between the corner pillars: the middle three columns
		// rise to 4 and the two outer ones to 3.
		for (int dx = -2; dx <= 2; dx++) {
			int h = (Math.abs(dx) <= 1) ? 4 : 3;
			for (int dy = 1; dy <= h; dy++) {
				level.m_7731_(origin.m_7918_(dx, dy, -3), RuinStructureUtils.pickRuinedStone(random), 2);
			}
			// f_50078_ goes at dx -2, 0 and 2, one row in, which leaves dx -1 and 1 free for the
			// block and the chest placed there later.
			if (Math.abs(dx) == 2 || dx == 0) {
				level.m_7731_(origin.m_7918_(dx, 1, -2), Blocks.f_50078_.m_49966_(), 2);
				if (random.m_188499_()) {
					level.m_7731_(origin.m_7918_(dx, 2, -2), Blocks.f_50078_.m_49966_(), 2);
				}
			}
		}

		// Each side column at dx = -3 and dx = 3 gets its own random height, so the two side walls
		// differ.
		for (int dz = -2; dz <= 2; dz++) {
			int hL = 1 + random.m_188503_(3);
			int hR = 1 + random.m_188503_(3);
			for (int dy = 1; dy <= hL; dy++) {
				level.m_7731_(origin.m_7918_(-3, dy, dz), RuinStructureUtils.pickRuinedStone(random), 2);
			}
			for (int dy = 1; dy <= hR; dy++) {
				level.m_7731_(origin.m_7918_(3, dy, dz), RuinStructureUtils.pickRuinedStone(random), 2);
			}
		}

		for (int dx = -2; dx <= 2; dx++) {
			if (random.m_188501_() < 0.7f) {
				level.m_7731_(origin.m_7918_(dx, 5, -2), Blocks.f_50403_.m_49966_(), 2);
			}
			if (random.m_188501_() < 0.55f) {
				level.m_7731_(origin.m_7918_(dx, 5, -1), Blocks.f_50033_.m_49966_(), 2);
			}
		}

		// The contract table sits at the centre of the floor, one block above the origin.
		level.m_7731_(origin.m_7918_(0, 1, 0), ModBlocks.CONTRACT_TABLE.get().m_49966_(), 2);

		level.m_7731_(origin.m_7918_(-1, 1, -2), Blocks.f_50624_.m_49966_(), 2);

		level.m_7731_(origin.m_7918_(-2, 3, -2), Blocks.f_50681_.m_49966_(), 2);
		level.m_7731_(origin.m_7918_(2, 3, -2), Blocks.f_50681_.m_49966_(), 2);

		RuinStructureUtils.placeLootChest(level, origin.m_7918_(1, 1, -2), Direction.SOUTH, ARCHIVE_LOOT, random);

		if (random.m_188501_() < 0.4f) {
			RuinStructureUtils.placeLootChest(level, origin.m_7918_(-2, 1, 1), Direction.EAST, ARCHIVE_LOOT, random);
		}

		level.m_7731_(origin.m_7918_(1, 1, 1), ModBlocks.EVIDENCE_TRACE.get().m_49966_(), 2);

		// The § prefix in each custom name is a Minecraft formatting code.
		RuinStructureUtils.spawnGuard(level, EntityType.f_20524_, origin.m_7918_(-1, 1, 2),
				"§bGreffier Spectral", new ItemStack(Items.f_42464_), new ItemStack(Items.f_42411_), random);
		RuinStructureUtils.spawnGuard(level, EntityType.f_20524_, origin.m_7918_(2, 1, 1),
				"§bGreffier Spectral", new ItemStack(Items.f_42407_), new ItemStack(Items.f_42411_), random);

		if (random.m_188501_() < 0.85f) {
			RuinStructureUtils.spawnGuard(level, EntityType.f_20495_, origin.m_7918_(0, 1, -1),
					"§5Archiviste Maudite", ItemStack.f_41583_, ItemStack.f_41583_, random);
		}

		return true;
	}
}
