// Stand-in for Minecraft's ModelPart: a posed box tree that draws its cubes' corners.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class ModelPart {
    /** A box in model units (1/16 block), from its min to its max corner. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }

    /** x, y, z */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot (radians) */
    public float f_104203_, f_104204_, f_104205_;
    /** xScale, yScale, zScale */
    public float f_233553_ = 1.0F, f_233554_ = 1.0F, f_233555_ = 1.0F;
    /** visible */
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.initialPose = pose;
        m_233569_();
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** The first part of that name anywhere below this one, or null. */
    public ModelPart descendant(String name) {
        for (Map.Entry<String, ModelPart> child : children.entrySet()) {
            ModelPart found = child.getKey().equals(name) ? child.getValue() : child.getValue().descendant(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** getAllParts: this part and every part below it. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** resetPose: back to the pose it was built with. */
    public void m_233569_() {
        f_104200_ = initialPose.x();
        f_104201_ = initialPose.y();
        f_104202_ = initialPose.z();
        f_104203_ = initialPose.xRot();
        f_104204_ = initialPose.yRot();
        f_104205_ = initialPose.zRot();
        f_233553_ = f_233554_ = f_233555_ = 1.0F;
    }

    /** render */
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        m_104306_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** render: hidden parts skip themselves and their children; each cube gives its 8 posed corners. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!f_104207_) {
            return;
        }
        poseStack.m_85836_();
        Matrix4f pose = poseStack.m_85850_().m_252922_()
                .translate(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F)
                .rotateZYX(f_104205_, f_104204_, f_104203_)
                .scale(f_233553_, f_233554_, f_233555_);
        for (Cube cube : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f v = pose.transformPosition(new Vector3f(
                        ((corner & 1) == 0 ? cube.minX : cube.maxX) / 16.0F,
                        ((corner & 2) == 0 ? cube.minY : cube.maxY) / 16.0F,
                        ((corner & 4) == 0 ? cube.minZ : cube.maxZ) / 16.0F));
                buffer.vertex(v.x, v.y, v.z);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
