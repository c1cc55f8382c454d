// Stand-in for Minecraft's KeyframeAnimations: applies a definition's keyframes to a model's parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

public class KeyframeAnimations {
    /** degreeVec: the angles in radians. */
    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x, y, z).mul((float) Math.PI / 180.0F);
    }

    /** Poses the model as the definition has it this many seconds in, held at its end after its length. */
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, float seconds) {
        float time = Math.min(seconds, definition.length());
        for (Map.Entry<String, List<AnimationChannel>> bone : definition.boneAnimations().entrySet()) {
            ModelPart part = model.m_142109_().descendant(bone.getKey());
            if (part == null) {
                continue;
            }
            for (AnimationChannel channel : bone.getValue()) {
                Keyframe[] keyframes = channel.keyframes();
                int from = 0;
                while (from + 1 < keyframes.length && keyframes[from + 1].timestamp() <= time) {
                    from++;
                }
                int to = Math.min(from + 1, keyframes.length - 1);
                float span = keyframes[to].timestamp() - keyframes[from].timestamp();
                float alpha = span > 0 ? Math.max(0, (time - keyframes[from].timestamp()) / span) : 0;
                channel.target().apply(part, keyframes[to].interpolation().apply(keyframes, from, to, alpha));
            }
        }
    }
}
