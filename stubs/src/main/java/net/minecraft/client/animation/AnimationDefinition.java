// Stand-in for Minecraft's AnimationDefinition: a length and the channels of each named part.
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lacks the game's looping flag and its builder's looping call.
 */
public record AnimationDefinition(float length, Map<String, List<AnimationChannel>> boneAnimations) {
    public static class Builder {
        private final float length;
        private final Map<String, List<AnimationChannel>> bones = new LinkedHashMap<>();

        private Builder(float length) {
            this.length = length;
        }

        /** withLength (seconds) */
        public static Builder m_232275_(float length) {
            return new Builder(length);
        }

        /** addAnimation */
        public Builder m_232279_(String bone, AnimationChannel channel) {
            bones.computeIfAbsent(bone, b -> new ArrayList<>()).add(channel);
            return this;
        }

        /** build */
        public AnimationDefinition m_232282_() {
            return new AnimationDefinition(length, bones);
        }
    }
}
