// Stand-in for Minecraft's ChestBlockEntity: the block entity of a chest.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    private static final BlockEntityType<ChestBlockEntity> TYPE = BlockEntityType.Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null);

    private ResourceLocation lootTable;
    private long lootTableSeed;

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    /** setLootTable: the table the chest fills from when first opened, and the seed it rolls with */
    public void m_59626_(ResourceLocation table, long seed) {
        lootTable = table;
        lootTableSeed = seed;
    }

    /** The loot table still to roll, or null (host side). */
    public ResourceLocation lootTable() {
        return lootTable;
    }
}
