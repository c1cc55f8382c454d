// Stand-in for Minecraft's Attributes: the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** Max health; 20 by default, as a player has. */
    public static final Attribute f_22276_ = new Attribute("minecraft:f_22276_", 20.0);
    /** Attack damage, dealt by a melee hit. */
    public static final Attribute f_22281_ = new Attribute("minecraft:f_22281_", 2.0);
    public static final Attribute f_22279_ = new Attribute("minecraft:f_22279_", 0.0);
    public static final Attribute f_22284_ = new Attribute("minecraft:f_22284_", 0.0);
    public static final Attribute f_22285_ = new Attribute("minecraft:f_22285_", 0.0);
    public static final Attribute f_22277_ = new Attribute("minecraft:f_22277_", 0.0);
    public static final Attribute f_22278_ = new Attribute("minecraft:f_22278_", 0.0);
}
