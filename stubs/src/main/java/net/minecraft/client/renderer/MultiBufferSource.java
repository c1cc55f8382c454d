// Stand-in for Minecraft's MultiBufferSource: one vertex consumer per render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Records what is drawn into it: vertices by render type, items and text, in drawing order. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, List<Vector3f>> drawn = new LinkedHashMap<>();
        public final List<ItemStack> items = new ArrayList<>();
        public final List<String> text = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            List<Vector3f> vertices = drawn.computeIfAbsent(type, t -> new ArrayList<>());
            return (x, y, z) -> vertices.add(new Vector3f(x, y, z));
        }
    }
}
