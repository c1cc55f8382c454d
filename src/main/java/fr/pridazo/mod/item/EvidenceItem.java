/*
 * Defines the evidence item produced by InvestigatorLensItem. It stacks up to 16, always glows,
 * and builds its tooltip from the ClueLabel string stored on the stack, followed by two fixed
 * usage hints.
 */
package fr.pridazo.mod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EvidenceItem extends Item {
    public EvidenceItem() {
        super(new Item.Properties()
                .m_41487_(16)
                .m_41497_(Rarity.RARE));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        // The tag can be absent, as on a stack taken from the creative tab, and then the fixed
        // default label is shown instead.
        CompoundTag nbt = stack.m_41783_();
        String clue = null;
        if (nbt != null && nbt.m_128441_("ClueLabel")) {
            clue = nbt.m_128461_("ClueLabel");
        } else {
            clue = "Preuve Juridique Certifiée";
        }

        tooltipComponents.add(Component.m_237113_("Indice : " + clue).m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.m_237113_("/tribunal enquete : résoudre une affaire (+$ & +Rép.)").m_130940_(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.m_237113_("/tribunal solo : +35% prime de Verdict avec preuve !").m_130940_(ChatFormatting.GREEN));
        // Any lines from the parent come after the three lines added here.
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // Always glowing
    }
}
