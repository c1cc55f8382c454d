// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemLike[] items;

    private Ingredient(ItemLike[] items) {
        this.items = items;
    }

    /** of */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(items);
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null stack throws here, while Minecraft's Ingredient returns false.
        return Arrays.stream(items).anyMatch(i -> i.m_5456_() == stack.m_41720_());
    }
}
