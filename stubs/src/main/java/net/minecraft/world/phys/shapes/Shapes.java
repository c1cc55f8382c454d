// Stand-in for Minecraft's Shapes: builds and joins VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    /** empty */
    public static VoxelShape m_83040_() {
        return new VoxelShape(List.of());
    }

    /** box: one box, in block units */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** or: the union of the shapes */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.m_83299_());
        for (VoxelShape other : others) {
            boxes.addAll(other.m_83299_());
        }
        return new VoxelShape(List.copyOf(boxes));
    }
}
