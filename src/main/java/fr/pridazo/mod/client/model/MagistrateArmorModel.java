/*
 * Renders a magistrate armor set that is attached to the standard humanoid parts. createBodyLayer
 * hangs every armor cuboid group on the humanoid skeleton in a single 256×256 layer. getForSlot
 * creates one model per EquipmentSlot, caches it, and calls configureForSlot once to make only
 * that slot's groups visible. At render time the chest-slot model also tilts the cape from the
 * current leg values before drawing.
 */
package fr.pridazo.mod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * Full magistrate armor set.
 *
 * All armor parts (head/chest/arms/legs/boots) are stored in one LayerDefinition. One model is
 * cached per EquipmentSlot and shows ONLY that slot's parts; scaleHalf() shrinks each part to half size.
 */
public class MagistrateArmorModel extends HumanoidModel<LivingEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("pridazo", "magistrate_armor"), "main");

    public static final ResourceLocation TEXTURE_LOCATION =
            new ResourceLocation("pridazo", "textures/models/armor/magistrate_3d.png");

    /**
     * This static cache lives for the whole client session. Each slot's model is built and
     * configured once and then reused for every wearer.
     */
    private static final Map<EquipmentSlot, MagistrateArmorModel> SLOT_MODELS = new EnumMap<>(EquipmentSlot.class);

    // Armor cuboid groups attached to the humanoid parts.
    private final ModelPart hdHead;
    private final ModelPart hdChest;
    private final ModelPart cape;
    private final ModelPart hdLegsWaist;
    private final ModelPart hdArmR;
    private final ModelPart hdArmL;
    private final ModelPart hdLegR;
    private final ModelPart hdBootR;
    private final ModelPart hdLegL;
    private final ModelPart hdBootL;

    /**
     * The humanoid parts are set up by super before this constructor reads their hd_ children. The
     * names must match createBodyLayer. cape does not go through scaleHalf itself.
     */
    public MagistrateArmorModel(ModelPart root) {
        super(root);
        this.hdHead = scaleHalf(f_102808_.m_171324_("hd_head"));
        this.hdChest = scaleHalf(f_102810_.m_171324_("hd_chest"));
        this.cape = hdChest.m_171324_("cape");
        this.hdLegsWaist = scaleHalf(f_102810_.m_171324_("hd_legs_waist"));
        this.hdArmR = scaleHalf(f_102811_.m_171324_("hd_arm_r"));
        this.hdArmL = scaleHalf(f_102812_.m_171324_("hd_arm_l"));
        this.hdLegR = scaleHalf(f_102813_.m_171324_("hd_leg_r"));
        this.hdBootR = scaleHalf(f_102813_.m_171324_("hd_boot_r"));
        this.hdLegL = scaleHalf(f_102814_.m_171324_("hd_leg_l"));
        this.hdBootL = scaleHalf(f_102814_.m_171324_("hd_boot_l"));
    }

    /**
     * Changes the given part in place and returns that same part, so the constructor can scale a
     * part and store it in one expression. For example, the 18-wide chest cube is drawn 9 wide.
     */
    private static ModelPart scaleHalf(ModelPart part) {
        part.f_233553_ = 0.5F;
        part.f_233554_ = 0.5F;
        part.f_233555_ = 0.5F;
        return part;
    }

    /**
     * computeIfAbsent builds a model only the first time a slot is asked for, so configureForSlot
     * runs once per slot.
     */
    public static MagistrateArmorModel getForSlot(EquipmentSlot slot) {
        return SLOT_MODELS.computeIfAbsent(slot, s -> {
            ModelPart baked;
            try {
                // If fetching the baked layer throws, a part tree is built straight from
                // createBodyLayer instead, so a model is still produced.
                baked = Minecraft.m_91087_().m_167973_().m_171103_(LAYER_LOCATION);
            } catch (Exception ignored) {
                baked = createBodyLayer().m_171564_();
            }
            MagistrateArmorModel model = new MagistrateArmorModel(baked);
            model.configureForSlot(s);
            return model;
        });
    }

    /**
     * Each group is visible only for its own slot, so a slot with no match here, such as a hand
     * slot, shows no armor groups. The arm pieces belong to the chest slot.
     */
    private void configureForSlot(EquipmentSlot slot) {
        hdHead.f_104207_ = slot == EquipmentSlot.HEAD;

        hdChest.f_104207_ = slot == EquipmentSlot.CHEST;
        hdArmR.f_104207_ = slot == EquipmentSlot.CHEST;
        hdArmL.f_104207_ = slot == EquipmentSlot.CHEST;

        hdLegsWaist.f_104207_ = slot == EquipmentSlot.LEGS;
        hdLegR.f_104207_ = slot == EquipmentSlot.LEGS;
        hdLegL.f_104207_ = slot == EquipmentSlot.LEGS;

        hdBootR.f_104207_ = slot == EquipmentSlot.FEET;
        hdBootL.f_104207_ = slot == EquipmentSlot.FEET;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                        int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the chest-slot model shows hdChest, so the cape is recalculated only for that
        // model. It is set before super draws the parts, so the drawn cape uses the new value.
        if (hdChest.f_104207_) {
            float legSwing = Math.max(Math.abs(f_102813_.f_104203_), Math.abs(f_102814_.f_104203_));
            // The base of 0.14 matches the cape's pose in createBodyLayer. For example, leg values
            // of 0.4 and -0.6 give a legSwing of 0.6, so the cape value is 0.14 + 0.33 = 0.47, or
            // 0.72 when f_102817_ is true.
            cape.f_104203_ = 0.14F + legSwing * 0.55F + (f_102817_ ? 0.25F : 0.0F);
        }
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public static LayerDefinition createBodyLayer() {
        // The standard humanoid parts are declared again below with empty cube lists and fixed
        // pivots. All visible geometry comes from the hd_ groups hung on them.
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition root = mesh.m_171576_();

        PartDefinition head      = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        PartDefinition body      = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        PartDefinition rightArm  = root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        PartDefinition leftArm   = root.m_171599_("left_arm",  CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        PartDefinition rightLeg  = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        PartDefinition leftLeg   = root.m_171599_("left_leg",  CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        head.m_171599_("hd_head", CubeListBuilder.m_171558_()
                .m_171514_(167, 36).m_171481_(-9F, -17F, -9F, 18, 5, 18)
                .m_171514_(0, 62).m_171481_(-10F, -13.5F, -10F, 20, 2, 20)
                .m_171514_(115, 121).m_171481_(-3F, -17.5F, -10.5F, 6, 5, 2)
                .m_171514_(0, 36).m_171481_(-10F, -22F, -10F, 20, 5, 20)
                .m_171514_(185, 62).m_171481_(-8F, -24F, -8F, 16, 2, 16)
                .m_171514_(0, 132).m_171481_(-2F, -25F, -2F, 4, 1, 4)
                .m_171514_(28, 132).m_171481_(-10.6F, -19F, -1F, 1, 2, 2)
                .m_171514_(202, 121).m_171481_(-11F, -17.5F, -0.5F, 1, 5, 1)
                .m_171514_(193, 121).m_171481_(-11.4F, -12.5F, -1F, 2, 4, 2),
                PartPose.f_171404_);

        // The chest covers a 25-tall torso block, shoulder tabs, front strips, a badge and a
        // 20×4×12 belt at y 19. The belt overlaps the hd_legs_waist band, which is shown only for
        // the leggings slot.
        PartDefinition hdChest = body.m_171599_("hd_chest", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-9F, -0.4F, -5F, 18, 25, 10)
                .m_171514_(207, 121).m_171481_(-8F, -1.6F, 4.8F, 16, 3, 2)
                .m_171514_(81, 121).m_171481_(-9.6F, -3.4F, -1F, 2, 3, 6)
                .m_171514_(98, 121).m_171481_(7.6F, -3.4F, -1F, 2, 3, 6)
                .m_171514_(163, 62).m_171481_(-7F, -0.6F, -5.6F, 4, 19, 1)
                .m_171514_(174, 62).m_171481_(3F, -0.6F, -5.6F, 4, 19, 1)
                .m_171514_(66, 121).m_171481_(-3F, -0.2F, -6F, 6, 9, 1)
                .m_171514_(17, 132).m_171481_(-2F, 0.2F, -6.6F, 4, 4, 1)
                .m_171514_(0, 104).m_171481_(-10F, 19F, -6F, 20, 4, 12)
                .m_171514_(178, 121).m_171481_(-3F, 18.5F, -6.7F, 6, 5, 1),
                PartPose.f_171404_);
        // The cape is a child of the chest, so it follows the chest's visibility and movement. Its
        // starting value of 0.14 is overwritten on each render of the chest model.
        hdChest.m_171599_("cape", CubeListBuilder.m_171558_()
                .m_171514_(188, 85).m_171481_(-8F, 0F, -0.2f, 16, 16, 1)
                .m_171514_(212, 104).m_171481_(-7F, 16F, -0.2f, 14, 12, 1),
                PartPose.m_171423_(0.0F, 1.0F, 5.4F, 0.14F, 0.0F, 0.0F));
        body.m_171599_("hd_legs_waist", CubeListBuilder.m_171558_()
                .m_171514_(65, 104).m_171481_(-9F, 19.5F, -5.2F, 18, 5, 10),
                PartPose.f_171404_);

        // The arm groups mirror each other on x. The 9-wide main cube spans -6.6 to 2.4 on the
        // right arm and -2.4 to 6.6 on the left.
        rightArm.m_171599_("hd_arm_r", CubeListBuilder.m_171558_()
                .m_171514_(135, 0).m_171481_(-6.6F, -4.5F, -5F, 9, 18, 10)
                .m_171514_(98, 85).m_171481_(-7.6F, 12.5F, -5.5F, 11, 6, 11)
                .m_171514_(0, 85).m_171481_(-8.8F, -5.6F, -5.8F, 12, 6, 12)
                .m_171514_(0, 121).m_171481_(-9.2F, -6.6F, -4F, 8, 2, 8),
                PartPose.f_171404_);
        leftArm.m_171599_("hd_arm_l", CubeListBuilder.m_171558_()
                .m_171514_(174, 0).m_171481_(-2.4F, -4.5F, -5F, 9, 18, 10)
                .m_171514_(143, 85).m_171481_(-3.4F, 12.5F, -5.5F, 11, 6, 11)
                .m_171514_(49, 85).m_171481_(-3.2F, -5.6F, -5.8F, 12, 6, 12)
                .m_171514_(33, 121).m_171481_(1.2F, -6.6F, -4F, 8, 2, 8),
                PartPose.f_171404_);

        // Leg and boot groups are separate children of each leg, so leggings and boots can be
        // toggled on their own. They mirror across the two legs, for example -5.2 to 3.8 against
        // -3.8 to 5.2.
        rightLeg.m_171599_("hd_leg_r", CubeListBuilder.m_171558_()
                .m_171514_(57, 0).m_171481_(-5.2F, -0.2F, -5F, 9, 22, 10)
                .m_171514_(81, 36).m_171481_(-6.2F, 0F, -5.5F, 10, 13, 11),
                PartPose.f_171404_);
        rightLeg.m_171599_("hd_boot_r", CubeListBuilder.m_171558_()
                .m_171514_(81, 62).m_171481_(-5.6F, 13F, -5.5F, 9, 11, 11)
                .m_171514_(122, 104).m_171481_(-6.2F, 12.2F, -6F, 10, 3, 12)
                .m_171514_(132, 121).m_171481_(-5.6F, 20.5F, -7.5F, 9, 4, 2),
                PartPose.f_171404_);

        leftLeg.m_171599_("hd_leg_l", CubeListBuilder.m_171558_()
                .m_171514_(96, 0).m_171481_(-3.8F, -0.2F, -5F, 9, 22, 10)
                .m_171514_(124, 36).m_171481_(-3.8F, 0F, -5.5F, 10, 13, 11),
                PartPose.f_171404_);
        leftLeg.m_171599_("hd_boot_l", CubeListBuilder.m_171558_()
                .m_171514_(122, 62).m_171481_(-3.4F, 13F, -5.5F, 9, 11, 11)
                .m_171514_(167, 104).m_171481_(-3.8F, 12.2F, -6F, 10, 3, 12)
                .m_171514_(155, 121).m_171481_(-3.4F, 20.5F, -7.5F, 9, 4, 2),
                PartPose.f_171404_);

        // Every texture offset above must fit inside this 256×256 sheet, the size of the armor
        // texture.
        return LayerDefinition.m_171565_(mesh, 256, 256);
    }
}
