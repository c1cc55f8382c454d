// Stand-in for Minecraft's SimpleSoundInstance: a sound event and its pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    private final SoundEvent sound;
    private final float pitch;

    private SimpleSoundInstance(SoundEvent sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    /** forUI: a sound of the interface, heard the same everywhere */
    public static SimpleSoundInstance m_263171_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }

    @Override
    public String toString() {
        return sound + " pitch " + pitch;
    }
}
