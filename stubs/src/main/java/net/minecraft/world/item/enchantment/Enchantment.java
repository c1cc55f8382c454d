// Stand-in for Minecraft's Enchantment: a named enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String id;

    public Enchantment(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
