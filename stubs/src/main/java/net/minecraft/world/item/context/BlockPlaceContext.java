// Stand-in for Minecraft's BlockPlaceContext: placing a block against the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43723_(), context.hand, context.m_8083_(), context.m_43719_());
    }

    /** getClickedPos: the block beside the clicked face */
    @Override
    public BlockPos m_8083_() {
        return super.m_8083_().m_121945_(m_43719_());
    }

    /** getHorizontalDirection: where the player looks */
    public Direction m_8125_() {
        return Direction.m_122364_(m_43723_().m_146908_());
    }
}
