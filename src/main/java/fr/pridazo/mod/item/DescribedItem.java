/*
 * Plain item whose tooltip shows a subtitle in the accent colour followed by a gray usage line.
 * Subclasses such as InvestigatorLensItem pass their texts through this constructor and inherit
 * this tooltip.
 */
package fr.pridazo.mod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DescribedItem extends Item {
    private final ChatFormatting accent;
    private final String subtitle;
    private final String usageLine;

    public DescribedItem(Item.Properties properties, ChatFormatting accent, String subtitle, String usageLine) {
        super(properties);
        this.accent = accent;
        this.subtitle = subtitle;
        this.usageLine = usageLine;
    }

    /**
     * The tooltip is the same for every stack, since it reads only the final fields and ignores
     * the stack and level.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(this.subtitle).m_130940_(this.accent));
        tooltip.add(Component.m_237113_(this.usageLine).m_130940_(ChatFormatting.GRAY));
    }
}
