// Stand-in for Minecraft's HumanoidModel: head, hat, body, two arms and two legs.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Takes its head and limb parts by name from a baked root, and poses them only for walking and
 * looking.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    /** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    /** crouching */
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    /** createMesh: a 32-unit tall figure standing on y 24 + yOffset (y down), the hat a half unit larger. */
    public static MeshDefinition m_170681_(CubeDeformation grow, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", new CubeListBuilder().addBox(-4, -8, -4, 8, 8, 8, grow), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("hat", new CubeListBuilder().addBox(-4, -8, -4, 8, 8, 8, new CubeDeformation(grow.grow() + 0.5F)),
                PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("body", new CubeListBuilder().addBox(-4, 0, -2, 8, 12, 4, grow), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("right_arm", new CubeListBuilder().addBox(-3, -2, -2, 4, 12, 4, grow), PartPose.m_171419_(-5, 2 + yOffset, 0));
        root.m_171599_("left_arm", new CubeListBuilder().addBox(-1, -2, -2, 4, 12, 4, grow), PartPose.m_171419_(5, 2 + yOffset, 0));
        root.m_171599_("right_leg", new CubeListBuilder().addBox(-2, 0, -2, 4, 12, 4, grow), PartPose.m_171419_(-1.9F, 12 + yOffset, 0));
        root.m_171599_("left_leg", new CubeListBuilder().addBox(-2, 0, -2, 4, 12, 4, grow), PartPose.m_171419_(1.9F, 12 + yOffset, 0));
        return mesh;
    }

    /** Head follows the look; arms and legs swing in opposite pairs with the walk. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Unlike Minecraft's model, this ignores the crouching flag and ageInTicks, so there is no
        // crouch lean, no idle arm bob and no attack or riding pose.
        f_102808_.f_104204_ = f_102809_.f_104204_ = (float) Math.toRadians(netHeadYaw);
        f_102808_.f_104203_ = f_102809_.f_104203_ = (float) Math.toRadians(headPitch);
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_102811_.f_104203_ = -swing;
        f_102812_.f_104203_ = swing;
        f_102813_.f_104203_ = 1.4F * swing;
        f_102814_.f_104203_ = -1.4F * swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_)) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
