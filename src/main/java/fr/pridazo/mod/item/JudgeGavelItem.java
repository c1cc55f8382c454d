/*
 * Defines the gavel as a Netherite-tier sword with stack limit 1, m_41486_ and EPIC rarity, and a
 * fixed two-line tooltip.
 */
package fr.pridazo.mod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class JudgeGavelItem extends SwordItem {
    public JudgeGavelItem() {
        // The speed modifier of -2.6 on the default base of 4.0 gives 1.4 attacks per second; the
        // 4 is added to the tier's own damage bonus.
        super(Tiers.NETHERITE, 4, -2.6F, new Item.Properties()
                .m_41487_(1)
                .m_41486_()
                .m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Arme & Sceptre de la Haute Cour").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Clic droit en Survie : Onde de Verdict · En Ville : Tribunal").m_130940_(ChatFormatting.GRAY));
    }
}
