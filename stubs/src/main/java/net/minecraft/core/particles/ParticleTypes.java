// Stand-in for Minecraft's ParticleTypes: the particles the mod shows, named after their field.
package net.minecraft.core.particles;

/**
 * Nothing is registered here, unlike Minecraft, which registers each type into the particle
 * registry.
 */
public class ParticleTypes {
    /** block: takes a block state */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("minecraft:f_123794_");
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:f_123744_");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("minecraft:f_123745_");
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("minecraft:f_123746_");
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("minecraft:f_123756_");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:f_123760_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("minecraft:f_123762_");
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("minecraft:f_123766_");
    public static final SimpleParticleType f_123771_ = new SimpleParticleType("minecraft:f_123771_");
    public static final SimpleParticleType f_123784_ = new SimpleParticleType("minecraft:f_123784_");
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("minecraft:f_123789_");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("minecraft:f_123796_");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:f_123797_");
    public static final SimpleParticleType f_123799_ = new SimpleParticleType("minecraft:f_123799_");
    public static final SimpleParticleType f_123808_ = new SimpleParticleType("minecraft:f_123808_");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("minecraft:f_123809_");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("minecraft:f_123810_");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("minecraft:f_175830_");
    public static final SimpleParticleType f_235902_ = new SimpleParticleType("minecraft:f_235902_");
}
