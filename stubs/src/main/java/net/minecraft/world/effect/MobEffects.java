// Stand-in for Minecraft's MobEffects: the effects the mod gives, named after their field.
package net.minecraft.world.effect;

/**
 * Each effect is just an id from its field name, not Minecraft's registry name, and does nothing.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("minecraft:f_19596_");
    public static final MobEffect f_19597_ = new MobEffect("minecraft:f_19597_");
    public static final MobEffect f_19598_ = new MobEffect("minecraft:f_19598_");
    public static final MobEffect f_19600_ = new MobEffect("minecraft:f_19600_");
    public static final MobEffect f_19606_ = new MobEffect("minecraft:f_19606_");
    public static final MobEffect f_19610_ = new MobEffect("minecraft:f_19610_");
    public static final MobEffect f_19611_ = new MobEffect("minecraft:f_19611_");
    public static final MobEffect f_19613_ = new MobEffect("minecraft:f_19613_");
    public static final MobEffect f_19615_ = new MobEffect("minecraft:f_19615_");
    public static final MobEffect f_19617_ = new MobEffect("minecraft:f_19617_");
    public static final MobEffect f_19619_ = new MobEffect("minecraft:f_19619_");
    public static final MobEffect f_19620_ = new MobEffect("minecraft:f_19620_");
}
