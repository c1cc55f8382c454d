/*
 * Site checks, terrain filling, chest placement, mob spawning and random block picks for generated
 * ruins, all as stateless static helpers over a WorldGenLevel. A caller first tests a candidate
 * origin with isValidSurface or isValidUnderground. Only after a true result does it write blocks,
 * fill gaps under the floor with supportDownToTerrain, then place chests and guards. The pick
 * methods supply a varied block state for each block placed, drawing from the RandomSource the
 * caller passes in.
 */
package fr.pridazo.mod.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class RuinStructureUtils {

    private RuinStructureUtils() {
    }

    /** Site en surface, sans fluide, sur un sol solide, avec du terrain sous chaque coin. */
    public static boolean isValidSurface(WorldGenLevel level, BlockPos origin, int halfSize) {
        // The origin height read through m_123342_ must lie between 56 and 140 inclusive; anything
        // outside fails before any block is read.
        if (origin.m_123342_() < 56 || origin.m_123342_() > 140) {
            return false;
        }
        BlockPos below = origin.m_7495_();
        BlockState floor = level.m_8055_(below);
        // Both the floor block and the origin must have an empty fluid state, so a site sitting in
        // or on a liquid is rejected.
        if (!level.m_6425_(below).m_76178_() || !level.m_6425_(origin).m_76178_()) {
            return false;
        }
        // An air floor or any of the three listed blocks rules the site out, whatever the later
        // checks would say.
        if (floor.m_60795_() || floor.m_60713_(Blocks.f_49990_) || floor.m_60713_(Blocks.f_49991_) || floor.m_60713_(Blocks.f_50354_)) {
            return false;
        }
        if (!floor.m_60804_(level, below)) {
            return false;
        }

        // For halfSize 4 the probed columns sit at x and z offsets of plus or minus 4, the corners
        // of a 9 by 9 footprint centred on the origin.
        int[][] corners = {
            {-halfSize, -halfSize}, {halfSize, -halfSize},
            {-halfSize, halfSize}, {halfSize, halfSize}
        };
        for (int[] offset : corners) {
            BlockPos column = origin.m_7918_(offset[0], 0, offset[1]);
            if (!level.m_6425_(column.m_7495_()).m_76178_()
                    || !level.m_6425_(column.m_6625_(2)).m_76178_()) {
                return false;
            }
            boolean foundGround = false;
            // Scans from 3 above down to 3 below and stops at the first block passing m_60804_
            // with air on top, so a corner passes only when ground lies within three blocks of the
            // origin's height; a corner over a 4-deep drop fails the whole site.
            for (int dy = 3; dy >= -3; dy--) {
                BlockPos test = column.m_7918_(0, dy, 0);
                if (level.m_8055_(test).m_60804_(level, test)
                        && level.m_8055_(test.m_7494_()).m_60795_()) {
                    foundGround = true;
                    break;
                }
            }
            if (!foundGround) {
                return false;
            }
        }
        return true;
    }

    /** Site en cavité hors ciel, sans fluide, au moins 3 des 5 points sondés solides. */
    public static boolean isValidUnderground(WorldGenLevel level, BlockPos origin, int halfSize) {
        // Accepted heights run from -42 to 46 inclusive, below the 56 floor of isValidSurface, so
        // no origin satisfies both checks.
        if (origin.m_123342_() < -42 || origin.m_123342_() > 46) {
            return false;
        }
        // The sky test is made four blocks above the origin, not at the origin itself.
        if (level.m_45527_(origin.m_6630_(4))) {
            return false;
        }
        if (!level.m_6425_(origin).m_76178_()
                || !level.m_6425_(origin.m_6630_(2)).m_76178_()
                || !level.m_6425_(origin.m_7495_()).m_76178_()) {
            return false;
        }

        int solidCorners = 0;
        // Five probes: the centre column plus the four corners at plus or minus halfSize.
        int[][] corners = {
            {0, 0}, {-halfSize, -halfSize}, {halfSize, -halfSize},
            {-halfSize, halfSize}, {halfSize, halfSize}
        };
        for (int[] offset : corners) {
            BlockPos column = origin.m_7918_(offset[0], 0, offset[1]);
            // A probe with fluid at its own level or three above rejects at once, before any solid
            // count is compared.
            if (!level.m_6425_(column).m_76178_()
                    || !level.m_6425_(column.m_6630_(3)).m_76178_()) {
                return false;
            }
            if (level.m_8055_(column).m_60804_(level, column)) {
                solidCorners++;
            }
        }
        // At least three of the five probes must be solid at the origin's level; centre plus two
        // corners passes, while two solid corners around an open centre fails.
        return solidCorners >= 3;
    }

    /** Comble sous le sol jusqu'au premier bloc plein sans fluide, sur au plus maxDepth blocs. */
    public static void supportDownToTerrain(WorldGenLevel level, BlockPos floorPos, BlockState fill, int maxDepth) {
        // Walks down from one below floorPos to maxDepth below it; a maxDepth of 0 or less places
        // nothing. With floorPos at y 64 and maxDepth 3, only 63, 62 and 61 are examined.
        for (int dy = -1; dy >= -maxDepth; dy--) {
            BlockPos sub = floorPos.m_7918_(0, dy, 0);
            // Stops at the first non-air block with no fluid; air and fluid-holding blocks are
            // overwritten with fill, so support can reach down through a pond until the depth runs
            // out.
            if (!level.m_8055_(sub).m_60795_() && level.m_6425_(sub).m_76178_()) {
                break;
            }
            level.m_7731_(sub, fill, 2);
        }
    }

    public static void placeLootChest(
            WorldGenLevel level,
            BlockPos pos,
            Direction facing,
            ResourceLocation lootTable,
            RandomSource random) {
        BlockState chest = Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing);
        level.m_7731_(pos, chest, 2);
        // The loot table and a seed drawn from random are attached only when a ChestBlockEntity is
        // found at pos; otherwise the chest stays without a table.
        if (level.m_7702_(pos) instanceof ChestBlockEntity chestEntity) {
            chestEntity.m_59626_(lootTable, random.m_188505_());
        }
    }

    public static <T extends Mob> void spawnGuard(
            WorldGenLevel level,
            EntityType<T> type,
            BlockPos pos,
            String displayName,
            ItemStack head,
            ItemStack mainHand,
            RandomSource random) {
        ServerLevel serverLevel = level.m_6018_();
        T mob = type.m_20615_(serverLevel);
        // Creating the mob can yield null, in which case nothing is spawned and the method returns
        // quietly.
        if (mob == null) {
            return;
        }
        // Centres the mob on the block horizontally, lifts it 0.1 above the block's base and gives
        // it a random yaw from 0 up to 360 degrees with zero pitch.
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5, random.m_188501_() * 360.0F, 0.0F);
        // Runs before naming and equipping, so everything set below is applied after this
        // STRUCTURE spawn setup.
        mob.m_6518_(
            level,
            level.m_6436_(pos),
            MobSpawnType.STRUCTURE,
            null,
            null);
        // A null or empty displayName leaves the mob unnamed; otherwise the name is set and
        // m_20340_(true) goes with it.
        if (displayName != null && !displayName.isEmpty()) {
            mob.m_6593_(Component.m_237113_(displayName));
            mob.m_20340_(true);
        }
        mob.m_21530_();
        // Null or m_41619_ stacks are skipped; a given head item gets a drop chance of 0.08, the
        // main-hand item 0.06 below.
        if (head != null && !head.m_41619_()) {
            mob.m_8061_(EquipmentSlot.HEAD, head);
            mob.m_21409_(EquipmentSlot.HEAD, 0.08F);
        }
        if (mainHand != null && !mainHand.m_41619_()) {
            mob.m_8061_(EquipmentSlot.MAINHAND, mainHand);
            mob.m_21409_(EquipmentSlot.MAINHAND, 0.06F);
        }
        // The entity joins the level only once all setup above is done.
        level.m_47205_(mob);
    }

    public static BlockState pickRuinedStone(RandomSource random) {
        // Five outcomes over four blocks: cases 0, 1 and 2 each come up one time in five, while
        // the default covers 3 and 4 and is picked two times in five.
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_50223_.m_49966_();
            case 1 -> Blocks.f_50224_.m_49966_();
            case 2 -> Blocks.f_50652_.m_49966_();
            default -> Blocks.f_50222_.m_49966_();
        };
    }

    public static BlockState pickRuinedDeepslate(RandomSource random) {
        // Same weighting as pickRuinedStone: the default block has a 2 in 5 chance, each listed
        // case 1 in 5.
        return switch (random.m_188503_(5)) {
            case 0 -> Blocks.f_152594_.m_49966_();
            case 1 -> Blocks.f_152559_.m_49966_();
            case 2 -> Blocks.f_152595_.m_49966_();
            default -> Blocks.f_152589_.m_49966_();
        };
    }
}
