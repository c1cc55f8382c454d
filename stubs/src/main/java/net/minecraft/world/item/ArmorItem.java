// Stand-in for Minecraft's ArmorItem: a piece of armour of one material for one slot.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final ArmorItem.Type type;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    /** getMaterial */
    public ArmorMaterial m_40401_() {
        return material;
    }

    /** getDefense: the material's defence for this piece's type */
    public int m_40404_() {
        return material.m_7366_(type);
    }

    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS
    }
}
