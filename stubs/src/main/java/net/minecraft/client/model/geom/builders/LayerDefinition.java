// Stand-in for Minecraft's LayerDefinition: a mesh, baked into a part tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) {
        this.mesh = mesh;
    }

    /** create: the texture size is not kept, as nothing is textured here. */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh);
    }

    /** bakeRoot: a fresh part tree each time. */
    public ModelPart m_171564_() {
        return mesh.m_171576_().bake();
    }
}
