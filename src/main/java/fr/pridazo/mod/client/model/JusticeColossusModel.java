/*
 * Builds and poses the client-side geometry of JusticeColossusBoss. createBodyLayer describes a
 * tree of cubes rooted at "bone" on a 128×128 texture, and the constructor takes the named parts
 * back out of the baked tree. m_6973_ then poses them every frame in layers: first head, walk and
 * idle values computed from its arguments, then a halo spin read from the entity's shield and
 * phase flags, and last five keyframe animations driven by the entity's animation states.
 */
package fr.pridazo.mod.client.model;

import fr.pridazo.mod.entity.JusticeColossusBoss;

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

/** Hierarchical model for the Justice Colossus boss. */
public class JusticeColossusModel extends HierarchicalModel<JusticeColossusBoss> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("pridazo", "justice_colossus"), "main");

    private final ModelPart root;
    private final ModelPart bone;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart halo;

    /**
     * Each name and parent here must match where createBodyLayer registers that part. Legs hang
     * from bone, but head, arms and halo hang from body, so they move with it.
     */
    public JusticeColossusModel(ModelPart root) {
        this.root = root;
        this.bone = root.m_171324_("bone");
        this.body = bone.m_171324_("body");
        this.head = body.m_171324_("head");
        this.rightArm = body.m_171324_("right_arm");
        this.leftArm = body.m_171324_("left_arm");
        this.halo = body.m_171324_("halo");
        this.rightLeg = bone.m_171324_("right_leg");
        this.leftLeg = bone.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Poses are offsets from the parent, so heights chain. Bone sits at y 24, body at -14
        // below it (net 10) and head at -20 below body (net -10).
        PartDefinition bone = root.m_171599_("bone", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        bone.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(88, 40).m_171481_(-3.5F, 0.0F, -3.5F, 7.0F, 14.0F, 7.0F),
                PartPose.m_171419_(-5.5F, -14.0F, 0.0F));
        bone.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(88, 63).m_171481_(-3.5F, 0.0F, -3.5F, 7.0F, 14.0F, 7.0F),
                PartPose.m_171419_(5.5F, -14.0F, 0.0F));
        PartDefinition body = bone.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-9.0F, -20.0F, -5.0F, 18.0F, 20.0F, 10.0F),
                PartPose.m_171419_(0.0F, -14.0F, 0.0F));
        body.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(58, 0).m_171481_(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F)
                        .m_171514_(58, 22).m_171481_(-2.0F, -13.0F, -6.0F, 4.0F, 4.0F, 12.0F),
                PartPose.m_171419_(0.0F, -20.0F, -0.5F));
        PartDefinition rightArm = body.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 32).m_171481_(-4.5F, -3.5F, -4.5F, 8.0F, 6.0F, 9.0F)
                        .m_171514_(36, 32).m_171481_(-3.0F, 0.5F, -3.0F, 6.0F, 20.0F, 6.0F),
                PartPose.m_171419_(-12.5F, -17.5F, 0.0F));
        // The hammer head is a child of the right arm and is not kept in a field, so it only moves
        // with the arm. The shield on the left arm works the same way.
        rightArm.m_171599_("hammer_head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 66).m_171481_(-4.5F, -4.0F, -8.5F, 9.0F, 8.0F, 14.0F),
                PartPose.m_171419_(0.0F, 19.0F, -3.5F));
        PartDefinition leftArm = body.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 49).m_171481_(-3.5F, -3.5F, -4.5F, 8.0F, 6.0F, 9.0F)
                        .m_171514_(62, 40).m_171481_(-3.0F, 0.5F, -3.0F, 6.0F, 20.0F, 6.0F),
                PartPose.m_171419_(12.5F, -17.5F, 0.0F));
        leftArm.m_171599_("aegis_shield", CubeListBuilder.m_171558_()
                        .m_171514_(48, 68).m_171481_(-1.0F, -7.0F, -5.0F, 4.0F, 14.0F, 10.0F),
                PartPose.m_171419_(3.5F, 12.0F, -1.0F));
        // Seven cubes form a frame of top, bottom and side bars, a centre plate and two side
        // blocks. The frame sits 7.5 units behind the body's pivot and is spun as a whole in
        // m_6973_.
        body.m_171599_("halo", CubeListBuilder.m_171558_()
                        .m_171514_(0, 94).m_171481_(-10.0F, -11.0F, -1.0F, 20.0F, 2.0F, 2.0F)
                        .m_171514_(0, 94).m_171481_(-10.0F, 9.0F, -1.0F, 20.0F, 2.0F, 2.0F)
                        .m_171514_(46, 94).m_171481_(-10.0F, -8.0F, -1.0F, 2.0F, 16.0F, 2.0F)
                        .m_171514_(46, 94).m_171481_(8.0F, -8.0F, -1.0F, 2.0F, 16.0F, 2.0F)
                        .m_171514_(56, 94).m_171481_(-3.0F, -3.0F, -1.0F, 6.0F, 6.0F, 2.0F)
                        .m_171514_(74, 94).m_171481_(-12.5F, -2.0F, -2.5F, 5.0F, 4.0F, 5.0F)
                        .m_171514_(74, 94).m_171481_(7.5F, -2.0F, -2.5F, 5.0F, 4.0F, 5.0F),
                PartPose.m_171419_(0.0F, -15.0F, 7.5F));
        // Every texture offset and cube size above must fit inside this 128×128 sheet.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(JusticeColossusBoss entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // Runs over every part reachable from root before any new values are written.
        m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // The yaw and pitch are first given the bounds ±40 and ±25, then converted from degrees to
        // radians by multiplying by π/180.
        head.f_104204_ = Mth.m_14036_(netHeadYaw, -40.0F, 40.0F) * 0.017453292F;
        head.f_104203_ = Mth.m_14036_(headPitch, -25.0F, 25.0F) * 0.017453292F;

        // Capping the amount keeps the swing amplitude at most 0.75 for legs and 0.45 for arms.
        // For example, an amount of 1.6 becomes 1.0.
        float swing = Math.min(limbSwingAmount, 1.0F);
        rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.55F) * 0.75F * swing;
        // Adding π to the phase puts the left leg and the right arm half a cycle out of step with
        // the right leg and the left arm, so the limbs alternate.
        leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.55F + 3.1415927F) * 0.75F * swing;
        rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.55F + 3.1415927F) * 0.45F * swing;
        leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.55F) * 0.45F * swing;

        float sway = Mth.m_14031_(ageInTicks * 0.08F) * 0.04F;
        // These three lines use += and -=, so they add to whatever value each part already holds.
        // That only stays bounded if the call at the top of this method restores the parts each
        // frame.
        body.f_104201_ += Mth.m_14031_(ageInTicks * 0.09F) * 0.35F;
        rightArm.f_104205_ += 0.06F + sway;
        leftArm.f_104205_ -= 0.06F + sway;

        // The shield check comes first, so a shielded boss spins fastest even in phase two. At
        // ageInTicks 100 the halo value is 22.0 when shielded, 12.0 in phase two, and 5.0
        // otherwise.
        float haloSpeed = entity.isAegisShielded() ? 0.22F : (entity.isPhaseTwo() ? 0.12F : 0.05F);
        // This value is assigned from age rather than added, so it keeps growing with ageInTicks
        // instead of wrapping.
        halo.f_104205_ = ageInTicks * haloSpeed;

        // The animations run after all procedural values, so nothing above overwrites what they
        // write. Among themselves they are applied in this fixed order.
        m_233381_(entity.slamAnimationState, JusticeColossusAnimations.SLAM, ageInTicks);
        m_233381_(entity.whirlwindAnimationState, JusticeColossusAnimations.WHIRLWIND, ageInTicks);
        m_233381_(entity.aegisAnimationState, JusticeColossusAnimations.AEGIS, ageInTicks);
        m_233381_(entity.beamAnimationState, JusticeColossusAnimations.HAMMER_BEAM, ageInTicks);
        m_233381_(entity.meleeAnimationState, JusticeColossusAnimations.MELEE_SMASH, ageInTicks);
    }
}
