// Stand-in for Minecraft's SoundManager: keeps the sounds played instead of playing them.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    /** Every sound played, in order (host side). */
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    /** play */
    public void m_120367_(SimpleSoundInstance sound) {
        played.add(sound);
    }
}
