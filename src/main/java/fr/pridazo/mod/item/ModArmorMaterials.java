/*
 * Holds the mod's armour materials. MAGISTRATE backs the four magistrate pieces that ModItems
 * builds; it gives the game each piece's durability and defence by slot, then the enchantability,
 * equip sound, toughness, knockback resistance and repair item shared by the whole set.
 */
package fr.pridazo.mod.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/** Matériaux d'armure du mod : la tenue du magistrat. */
public enum ModArmorMaterials implements ArmorMaterial {
    MAGISTRATE("pridazo:magistrate", new int[]{400, 580, 540, 470}, new int[]{3, 8, 6, 3}, 20,
            SoundEvents.f_11676_, 2.0F, 0.05F, () -> Ingredient.m_43929_(Items.f_42417_));

    private final String name;
    /**
     * Both arrays follow the ArmorItem.Type order: helmet, chestplate, leggings, boots.
     */
    private final int[] durability;
    private final int[] defense;
    private final int enchantability;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * Built only when the game asks for it, once the item registry is filled.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int[] durability, int[] defense, int enchantability, SoundEvent equipSound,
                      float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durability = durability;
        this.defense = defense;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return this.durability[type.ordinal()];
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return this.defense[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantability;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        return this.repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        return this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
