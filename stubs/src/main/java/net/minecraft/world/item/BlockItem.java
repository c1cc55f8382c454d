// Stand-in for Minecraft's BlockItem: the item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /** useOn: places the block's placement state beside the clicked face, if that spot is free */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = place.m_43725_();
        if (!level.m_8055_(place.m_8083_()).m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.m_7731_(place.m_8083_(), block.m_5573_(place), 11);
        if (!place.m_43723_().m_7500_()) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }
}
