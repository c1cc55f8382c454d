// Stand-in for Minecraft's MobEffectInstance: an effect with a duration that runs out and a level.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }

    /** The effect (host side). */
    public MobEffect effect() {
        return effect;
    }

    /** The ticks left (host side). */
    public int duration() {
        return duration;
    }

    /** The level, from 0 (host side). */
    public int amplifier() {
        return amplifier;
    }

    /** One tick passes; false once the effect has run out (host side). */
    public boolean tick() {
        return --duration > 0;
    }
}
