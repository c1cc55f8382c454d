/*
 * Places a block like any BlockItem and adds a two-line description to its tooltip: a subtitle in
 * a colour the caller chooses, then a detail line that is always gray.
 */
package fr.pridazo.mod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class DescribedBlockItem extends BlockItem {
    private final ChatFormatting accent;
    private final String subtitle;
    private final String detailLine;

    /**
     * Block and properties go straight to BlockItem. The accent and both strings are stored once
     * and reused for every stack of this item.
     */
    public DescribedBlockItem(Block block, Item.Properties properties, ChatFormatting accent, String subtitle, String detailLine) {
        super(block, properties);
        this.accent = accent;
        this.subtitle = subtitle;
        this.detailLine = detailLine;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines are appended after whatever the list already holds, subtitle first; the parent
        // tooltip method is not called.
        tooltip.add(Component.m_237113_(this.subtitle).m_130940_(this.accent));
        tooltip.add(Component.m_237113_(this.detailLine).m_130940_(ChatFormatting.GRAY));
    }
}
