// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, named after their field.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11668_ = sound("f_11668_");
    public static final SoundEvent f_11669_ = sound("f_11669_");
    public static final SoundEvent f_11670_ = sound("f_11670_");
    public static final SoundEvent f_11671_ = sound("f_11671_");
    public static final SoundEvent f_11676_ = sound("f_11676_");
    public static final SoundEvent f_11699_ = sound("f_11699_");
    public static final SoundEvent f_11701_ = sound("f_11701_");
    public static final SoundEvent f_11705_ = sound("f_11705_");
    public static final SoundEvent f_11736_ = sound("f_11736_");
    public static final SoundEvent f_11738_ = sound("f_11738_");
    public static final SoundEvent f_11739_ = sound("f_11739_");
    public static final SoundEvent f_11747_ = sound("f_11747_");
    public static final SoundEvent f_11749_ = sound("f_11749_");
    public static final SoundEvent f_11794_ = sound("f_11794_");
    public static final SoundEvent f_11852_ = sound("f_11852_");
    public static final SoundEvent f_11862_ = sound("f_11862_");
    public static final SoundEvent f_11868_ = sound("f_11868_");
    public static final SoundEvent f_11887_ = sound("f_11887_");
    public static final SoundEvent f_11891_ = sound("f_11891_");
    public static final SoundEvent f_11894_ = sound("f_11894_");
    public static final SoundEvent f_11899_ = sound("f_11899_");
    public static final SoundEvent f_11913_ = sound("f_11913_");
    public static final SoundEvent f_11925_ = sound("f_11925_");
    public static final SoundEvent f_11927_ = sound("f_11927_");
    public static final SoundEvent f_12008_ = sound("f_12008_");
    public static final SoundEvent f_12009_ = sound("f_12009_");
    public static final SoundEvent f_12010_ = sound("f_12010_");
    public static final SoundEvent f_12059_ = sound("f_12059_");
    public static final Holder<SoundEvent> f_12210_ = holder("f_12210_");
    public static final Holder<SoundEvent> f_12211_ = holder("f_12211_");
    public static final SoundEvent f_12301_ = sound("f_12301_");
    public static final SoundEvent f_12317_ = sound("f_12317_");
    public static final SoundEvent f_12346_ = sound("f_12346_");
    public static final SoundEvent f_12363_ = sound("f_12363_");
    public static final SoundEvent f_12404_ = sound("f_12404_");
    public static final SoundEvent f_12417_ = sound("f_12417_");
    public static final SoundEvent f_12490_ = sound("f_12490_");
    public static final SoundEvent f_12520_ = sound("f_12520_");
    public static final SoundEvent f_12556_ = sound("f_12556_");
    public static final SoundEvent f_12557_ = sound("f_12557_");
    public static final SoundEvent f_12563_ = sound("f_12563_");
    public static final SoundEvent f_12576_ = sound("f_12576_");
    public static final SoundEvent f_12579_ = sound("f_12579_");
    public static final SoundEvent f_144050_ = sound("f_144050_");
    public static final SoundEvent f_144052_ = sound("f_144052_");
    public static final SoundEvent f_144242_ = sound("f_144242_");
    public static final SoundEvent f_144243_ = sound("f_144243_");
    public static final SoundEvent f_215671_ = sound("f_215671_");
    public static final SoundEvent f_215771_ = sound("f_215771_");
    public static final SoundEvent f_215772_ = sound("f_215772_");

    /**
     * Nothing is registered; Minecraft registers each sound in the sound event registry.
     */
    private static SoundEvent sound(String field) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", field));
    }

    /**
     * A fixed holder of an unregistered sound; Minecraft's holders point at registry entries.
     */
    private static Holder<SoundEvent> holder(String field) {
        SoundEvent sound = sound(field);
        return () -> sound;
    }
}
