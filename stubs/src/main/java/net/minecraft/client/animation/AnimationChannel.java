// Stand-in for Minecraft's AnimationChannel: keyframes for one property of one part.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        /** The value between keyframes[from] and keyframes[to], alpha of the way (0 to 1). */
        Vector3f apply(Keyframe[] keyframes, int from, int to, float alpha);
    }

    public static class Targets {
        /** ROTATION: adds the radians to the part's rotations. */
        public static final Target f_232251_ = (part, value) -> {
            part.f_104203_ += value.x;
            part.f_104204_ += value.y;
            part.f_104205_ += value.z;
        };
    }

    public static class Interpolations {
        /** LINEAR */
        public static final Interpolation f_232229_ = (keyframes, from, to, alpha) ->
                new Vector3f(keyframes[from].target()).lerp(keyframes[to].target(), alpha);
        /** CATMULLROM: a smooth curve through the keyframes next to the segment too. */
        public static final Interpolation f_232230_ = (keyframes, from, to, alpha) -> {
            Vector3f p0 = keyframes[Math.max(0, from - 1)].target();
            Vector3f p1 = keyframes[from].target();
            Vector3f p2 = keyframes[to].target();
            Vector3f p3 = keyframes[Math.min(keyframes.length - 1, to + 1)].target();
            return new Vector3f(spline(alpha, p0.x, p1.x, p2.x, p3.x), spline(alpha, p0.y, p1.y, p2.y, p3.y),
                    spline(alpha, p0.z, p1.z, p2.z, p3.z));
        };

        private static float spline(float t, float p0, float p1, float p2, float p3) {
            return 0.5F * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t * t
                    + (3 * p1 - p0 - 3 * p2 + p3) * t * t * t);
        }
    }
}
