/*
 * Armor piece for the magistrate set. Every slot renders with one shared 3D texture and a per-slot
 * model from MagistrateArmorModel, and the tooltip shows a subtitle chosen by the caller plus two
 * fixed set-bonus lines. The bonus lines are only text; nothing in this class checks how many
 * pieces are worn.
 */
package fr.pridazo.mod.item;

import fr.pridazo.mod.client.model.MagistrateArmorModel;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class MagistrateArmorItem extends net.minecraft.world.item.ArmorItem {
    /**
     * Shared by all four slots and both layer types, since getArmorTexture ignores its arguments.
     */
    private static final String TEXTURE_3D = "pridazo:textures/models/armor/magistrate_3d.png";
    private final String subtitle;

    public MagistrateArmorItem(ArmorMaterial material, Type type, Item.Properties properties, String subtitle) {
        super(material, type, properties);
        this.subtitle = subtitle;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable net.minecraft.world.level.Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(this.subtitle).m_130940_(net.minecraft.ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Bonus 2+ pcs : +10% $ Survie & Enquêtes").m_130940_(net.minecraft.ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("Bonus 4 pcs : +20% $, +1 Rép./Enquête & Résistance I").m_130940_(net.minecraft.ChatFormatting.GREEN));
        // Parent tooltip lines follow the three lines added here.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, net.minecraft.world.entity.Entity entity, EquipmentSlot slot, String type) {
        return TEXTURE_3D;
    }

    /**
     * Runs on the client through Forge's item extension hook. The anonymous extension ignores the
     * original model passed in and returns the model MagistrateArmorModel keeps for that slot.
     */
    public void initializeClient(java.util.function.Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @org.jetbrains.annotations.NotNull
            @Override
            public net.minecraft.client.model.HumanoidModel<?> getHumanoidArmorModel(net.minecraft.world.entity.LivingEntity entity, ItemStack stack, EquipmentSlot slot, net.minecraft.client.model.HumanoidModel<?> original) {
                return MagistrateArmorModel.getForSlot(slot);
            }
        });
    }
}
