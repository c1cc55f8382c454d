/*
 * Keeps the fixed shape of its parent and gives each placed block a MarketStandBlockEntity that
 * holds the stand's item, price, stock and seller.
 */
package fr.pridazo.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stand de vente personnalisé : bloc à forme décorative portant un
 * {@link MarketStandBlockEntity}.
 */
public class MarketStandBlock extends DecorativeShapeBlock implements EntityBlock {

    public MarketStandBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties, shape);
    }

    /**
     * Called for each placement, so every stand gets its own new entity, starting empty with price
     * 0 and stock 0.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MarketStandBlockEntity(pos, state);
    }
}
