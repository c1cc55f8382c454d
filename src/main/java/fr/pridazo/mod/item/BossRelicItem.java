/*
 * Defines a relic item whose only behaviour is how it looks. The constructor fixes its properties,
 * m_5812_ returns true for every stack, and m_7373_ turns the three strings captured at
 * construction into coloured tooltip lines.
 */
package fr.pridazo.mod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BossRelicItem extends Item {
    /**
     * Colours only the subtitle line; the active and passive lines always use yellow and aqua.
     */
    private final ChatFormatting accent;
    private final String subtitle;
    private final String activeLine;
    private final String passiveLine;

    public BossRelicItem(ChatFormatting accent, String subtitle, String activeLine, String passiveLine) {
        // Every relic gets the same properties whatever strings are passed in: stack limit 1,
        // m_41486_ and EPIC rarity.
        super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
        this.accent = accent;
        this.subtitle = subtitle;
        this.activeLine = activeLine;
        this.passiveLine = passiveLine;
    }

    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(this.subtitle).m_130940_(this.accent));
        tooltip.add(Component.m_237113_(this.activeLine).m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_(this.passiveLine).m_130940_(ChatFormatting.AQUA));
    }
}
