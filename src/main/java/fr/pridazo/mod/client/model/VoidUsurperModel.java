/*
 * Builds and animates a floating robed caster with horns, a robe tail and three crystals around
 * its body. Every animated part is created under body, so the time-driven value written to body in
 * m_6973_ moves the whole figure together. m_6973_ reads isPhaseTwo to pick how fast the crystal
 * ring turns, and isCasting to choose between raised arms and a walk-driven swing with a slow
 * sway.
 */
package fr.pridazo.mod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.pridazo.mod.entity.VoidUsurperBoss;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Modèle minecrafty/low-poly du Faux Dieu du Vide.
 */
public class VoidUsurperModel extends HierarchicalModel<VoidUsurperBoss> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        new ResourceLocation("pridazo", "void_usurper"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart robeTail;
    private final ModelPart crystalRing;

    /**
     * Every lookup goes through body, matching createBodyLayer, where all six parts are added
     * under body.
     */
    public VoidUsurperModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = body.m_171324_("head");
        this.rightArm = body.m_171324_("right_arm");
        this.leftArm = body.m_171324_("left_arm");
        this.robeTail = body.m_171324_("robe_tail");
        this.crystalRing = body.m_171324_("crystal_ring");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
            .m_171514_(16, 16).m_171481_(-4.5f, -12f, -2.5f, 9f, 12f, 5f)
            .m_171514_(0, 16).m_171481_(-7.5f, -13f, -3.5f, 15f, 4f, 7f),
            PartPose.m_171419_(0f, 12f, 0f));

        // The three extra head boxes, two side horns and a front crest, reuse texture offset 0,0
        // with the main head box.
        body.m_171599_("head", CubeListBuilder.m_171558_()
            .m_171514_(0, 0).m_171481_(-4f, -8f, -4f, 8f, 8f, 8f)
            .m_171514_(0, 0).m_171481_(-5f, -12f, -1f, 2f, 5f, 2f)
            .m_171514_(0, 0).m_171481_(3f, -12f, -1f, 2f, 5f, 2f)
            .m_171514_(0, 0).m_171481_(-1f, -11f, -3.5f, 2f, 4f, 2f),
            PartPose.m_171419_(0f, -12f, 0f));

        body.m_171599_("right_arm", CubeListBuilder.m_171558_()
            .m_171514_(32, 0).m_171481_(-3.5f, -2f, -2f, 4f, 13f, 4f),
            PartPose.m_171419_(-6.5f, -9.5f, 0f));

        body.m_171599_("left_arm", CubeListBuilder.m_171558_()
            .m_171514_(32, 0).m_171481_(-0.5f, -2f, -2f, 4f, 13f, 4f),
            PartPose.m_171419_(6.5f, -9.5f, 0f));

        body.m_171599_("robe_tail", CubeListBuilder.m_171558_()
            .m_171514_(16, 28).m_171481_(-4f, 0f, -2f, 8f, 10f, 4f),
            PartPose.m_171419_(0f, 0f, 0.5f));

        // Anneau de cristaux tournant autour du corps.
        PartDefinition crystalRing = body.m_171599_("crystal_ring", CubeListBuilder.m_171558_(),
            PartPose.m_171419_(0f, -7f, 0f));
        // The crystals sit at x 9 to 12 and x -12 to -9 and behind at z -11 to -8, with none in
        // front. They share one texture offset and carry no pose of their own, so they only move
        // with crystalRing.
        crystalRing.m_171599_("crystal_east", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171481_(9f, -3f, -1.5f, 3f, 6f, 3f), PartPose.f_171404_);
        crystalRing.m_171599_("crystal_west", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171481_(-12f, -3f, -1.5f, 3f, 6f, 3f), PartPose.f_171404_);
        crystalRing.m_171599_("crystal_back", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171481_(-1.5f, -3f, -11f, 3f, 6f, 3f), PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(VoidUsurperBoss entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // The value is rewritten each call from ageInTicks: 10.5 plus at most 1.4 either way. A
        // value of 1 from m_14031_ gives 11.9, and -1 gives 9.1.
        body.f_104201_ = 10.5f + Mth.m_14031_(ageInTicks * 0.12f) * 1.4f;
        // The tail flares with movement: with the cosine-side term at 0 and limbSwingAmount at 1,
        // it reads 0.22 + 0.3 = 0.52.
        robeTail.f_104203_ = 0.22f + Mth.m_14089_(ageInTicks * 0.14f) * 0.1f + limbSwingAmount * 0.3f;

        // The angle is ageInTicks times spin, not a running total. At age 100 it jumps from 8 to
        // 16 the moment isPhaseTwo becomes true.
        float spin = entity.isPhaseTwo() ? 0.16f : 0.08f;
        crystalRing.f_104204_ = ageInTicks * spin;
        // Adds a slow tilt of at most 0.15 either way on top of the spin.
        crystalRing.f_104203_ = Mth.m_14031_(ageInTicks * 0.05f) * 0.15f;

        // Each branch writes the same four arm values, so the casting pose is fully replaced once
        // isCasting turns false.
        if (entity.isCasting()) {
            rightArm.f_104203_ = -2.4f;
            leftArm.f_104203_ = -2.4f;
            rightArm.f_104205_ = -0.3f;
            leftArm.f_104205_ = 0.3f;
        } else {
            // At limbSwingAmount 0 both arms rest at -0.15. The PI shift keeps the right arm half
            // a cycle from the left.
            rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.65F * limbSwingAmount - 0.15f;
            leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.65F * limbSwingAmount - 0.15f;
            // The two sway terms have opposite signs, so the arms open and close as a mirrored
            // pair around plus and minus 0.08.
            rightArm.f_104205_ = 0.08f + Mth.m_14031_(ageInTicks * 0.08f) * 0.06f;
            leftArm.f_104205_ = -0.08f - Mth.m_14031_(ageInTicks * 0.08f) * 0.06f;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The whole tree is drawn from root, including the crystals, which sit two levels below
        // body.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
