// Stand-in for Minecraft's SpawnerBlockEntity: the block entity of a spawner, with the mob it spawns.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    private static final BlockEntityType<SpawnerBlockEntity> TYPE = BlockEntityType.Builder.m_155273_(SpawnerBlockEntity::new, Blocks.f_50085_).m_58966_(null);

    private EntityType<?> entityType;

    public SpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    /** setEntityId */
    public void m_252803_(EntityType<?> type, RandomSource random) {
        entityType = type;
    }

    /** The mob the spawner makes, or null (host side). */
    public EntityType<?> entityType() {
        return entityType;
    }
}
