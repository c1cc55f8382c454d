/*
 * The contract chest block. Its single state property FACING turns the chest toward the player who
 * places it. Each placed chest gets a ContractChestBlockEntity, whose static tick methods the
 * ticker below hands to the game: lidAnimateTick on the client and serverTick on the server. The
 * block itself draws nothing; ContractChestRenderer draws the chest and its moving lid.
 */
package fr.pridazo.mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Coffre des Contrats : orienté vers le joueur qui le pose, animé par son
 * {@link ContractChestBlockEntity}.
 */
public class ContractChestBlock extends BaseEntityBlock {
    /**
     * Horizontal only; ContractChestRenderer reads it to turn the model.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public ContractChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * The front faces back toward the placer, the opposite of the direction they look.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * Leaves the drawing to the block entity renderer, which animates the lid.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ContractChestBlockEntity(pos, state);
    }

    /**
     * The client only animates the lid; the server prunes viewers and closes the lid. Any other
     * block entity type gets no ticker.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_
                ? m_152132_(type, ModBlockEntities.CONTRACT_CHEST.get(), ContractChestBlockEntity::lidAnimateTick)
                : m_152132_(type, ModBlockEntities.CONTRACT_CHEST.get(), ContractChestBlockEntity::serverTick);
    }
}
