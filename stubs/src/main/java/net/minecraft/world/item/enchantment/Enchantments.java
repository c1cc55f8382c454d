// Stand-in for Minecraft's Enchantments: the enchantments the mod names, as plain named objects.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44960_ = new Enchantment("minecraft:f_44960_");
    public static final Enchantment f_44977_ = new Enchantment("minecraft:f_44977_");
    public static final Enchantment f_44981_ = new Enchantment("minecraft:f_44981_");
    public static final Enchantment f_44988_ = new Enchantment("minecraft:f_44988_");
    public static final Enchantment f_44990_ = new Enchantment("minecraft:f_44990_");
}
