// Stand-in for Minecraft's KeyMapping: counts the presses of its key until they are consumed.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> BOUND = new HashMap<>();
    private final int key;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    /** Listens to its key from now on (done when the mapping is registered). */
    public void bind() {
        BOUND.put(key, this);
    }

    /** A press of the key, counted on the mapping bound to it. */
    public static void click(int key) {
        KeyMapping mapping = BOUND.get(key);
        if (mapping != null) {
            mapping.clicks++;
        }
    }

    /** consumeClick: true once for each press not yet consumed. */
    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }
}
