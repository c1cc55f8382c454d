/*
 * Block whose outline is a single fixed VoxelShape given at construction, used in place of the
 * full cube; ModBlocks builds furniture from it, and MarketStandBlock extends it.
 */
package fr.pridazo.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Base décorative utilitaire appliquant une forme fixe, fournie à la
 * construction, à la place du cube plein.
 */
public class DecorativeShapeBlock extends Block {
    /**
     * Shared by every state and position of the block, and never changed after the constructor.
     */
    private final VoxelShape shape;

    public DecorativeShapeBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties);
        this.shape = shape;
    }

    /**
     * Ignores state, position and context, and returns the same shape everywhere.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.shape;
    }
}
