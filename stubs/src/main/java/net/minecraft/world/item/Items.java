// Stand-in for Minecraft's Items: plain items named after their fields.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Each entry here is a plain Item with default properties, stacking to 64, unlike Minecraft's
     * items, whose classes and stack sizes differ.
     */
    public static final Item f_41852_ = register("f_41852_", new Item(new Item.Properties()));
    public static final Item f_41995_ = register("f_41995_", new Item(new Item.Properties()));
    public static final Item f_42342_ = register("f_42342_", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("f_42383_", new Item(new Item.Properties()));
    public static final Item f_42385_ = register("f_42385_", new Item(new Item.Properties()));
    public static final Item f_42386_ = register("f_42386_", new Item(new Item.Properties()));
    public static final Item f_42388_ = register("f_42388_", new Item(new Item.Properties()));
    public static final Item f_42390_ = register("f_42390_", new Item(new Item.Properties()));
    public static final Item f_42393_ = register("f_42393_", new Item(new Item.Properties()));
    public static final Item f_42407_ = register("f_42407_", new Item(new Item.Properties()));
    public static final Item f_42411_ = register("f_42411_", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("f_42417_", new Item(new Item.Properties()));
    public static final Item f_42427_ = register("f_42427_", new Item(new Item.Properties()));
    public static final Item f_42464_ = register("f_42464_", new Item(new Item.Properties()));
    public static final Item f_42465_ = register("f_42465_", new Item(new Item.Properties()));
    public static final Item f_42468_ = register("f_42468_", new Item(new Item.Properties()));
    public static final Item f_42469_ = register("f_42469_", new Item(new Item.Properties()));
    public static final Item f_42472_ = register("f_42472_", new Item(new Item.Properties()));
    public static final Item f_42476_ = register("f_42476_", new Item(new Item.Properties()));
    public static final Item f_42480_ = register("f_42480_", new Item(new Item.Properties()));
    public static final Item f_42522_ = register("f_42522_", new Item(new Item.Properties()));
    public static final Item f_42717_ = register("f_42717_", new Item(new Item.Properties()));

    /** Registers a vanilla item under minecraft:<field>. */
    protected static <I extends Item> I register(String field, I item) {
        // The id is minecraft: plus the field's name, while Minecraft registers each item under
        // its own readable id.
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", field), item);
        return item;
    }
}
