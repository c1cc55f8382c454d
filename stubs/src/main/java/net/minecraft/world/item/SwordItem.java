// Stand-in for Minecraft's SwordItem: a weapon of a tier (its damage and speed are not used here).
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Tiers tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
