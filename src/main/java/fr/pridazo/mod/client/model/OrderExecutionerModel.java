/*
 * Builds and animates a large armoured humanoid carrying a hammer and a shield. createBodyLayer
 * describes the part tree, and the constructor later receives that tree baked as a ModelPart and
 * looks up the parts it animates by the same names. m_6973_ rewrites the head, leg, arm and body
 * values from the entity state and the walk inputs. m_7695_ then draws everything from root down.
 * Head and arms hang under body and the legs under scale_root, so a body tilt moves the head, arms
 * and hammer but never the legs.
 */
package fr.pridazo.mod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.pridazo.mod.entity.OrderExecutionerEntity;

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
 * Modèle minecrafty/low-poly de l'Exécuteur de l'Ordre.
 */
public class OrderExecutionerModel extends HierarchicalModel<OrderExecutionerEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        new ResourceLocation("pridazo", "order_executioner"), "main");

    /**
     * The same part is returned by m_142109_ and drawn by m_7695_; every other field below is a
     * descendant looked up from it.
     */
    private final ModelPart root;
    private final ModelPart scaleRoot;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * Each looked-up name must match a name given in createBodyLayer, and each lookup follows the
     * same parent: head and arms from body, legs from scaleRoot. Renaming a part in only one place
     * breaks this link.
     */
    public OrderExecutionerModel(ModelPart root) {
        this.root = root;
        this.scaleRoot = root.m_171324_("scale_root");
        // Le modèle entier est rendu à demi-échelle.
        scaleRoot.f_233553_ = 0.5F;
        scaleRoot.f_233554_ = 0.5F;
        scaleRoot.f_233555_ = 0.5F;
        this.body = scaleRoot.m_171324_("body");
        this.head = body.m_171324_("head");
        this.rightArm = body.m_171324_("right_arm");
        this.leftArm = body.m_171324_("left_arm");
        this.rightLeg = scaleRoot.m_171324_("right_leg");
        this.leftLeg = scaleRoot.m_171324_("left_leg");
    }

    /**
     * The vertical layout adds up: scale_root sits at 24, and body at -44 under it. The bust is 22
     * tall, so it spans -44 to -22. The legs start at -22, and their lowest boxes end at 14 + 8 =
     * 22, so the feet reach scale_root's origin before the halving done in the constructor.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition scaleRoot = root.m_171599_("scale_root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0f, 24f, 0f));
        PartDefinition body = scaleRoot.m_171599_("body", CubeListBuilder.m_171558_()
            // Buste + plaque thoracique.
            .m_171514_(0, 0).m_171481_(-9f, 0f, -5.5f, 18f, 22f, 11f)
            .m_171514_(0, 83).m_171481_(-10f, -2f, -6.5f, 20f, 4f, 13f)
            .m_171514_(149, 83).m_171481_(-10f, 18f, -6f, 20f, 4f, 12f)
            .m_171514_(30, 117).m_171481_(-3f, 17.5f, -7f, 6f, 5f, 2f)
            .m_171514_(41, 101).m_171481_(-5f, 21f, -6.2f, 10f, 13f, 1f)
            .m_171514_(178, 101).m_171481_(-12f, 3f, 5.5f, 24f, 5f, 3f)
            .m_171514_(144, 101).m_171481_(-11f, 2f, 5f, 4f, 7f, 4f)
            .m_171514_(161, 101).m_171481_(7f, 2f, 5f, 4f, 7f, 4f)
            .m_171514_(64, 101).m_171481_(-9f, 9f, 6f, 2f, 11f, 2f)
            .m_171514_(73, 101).m_171481_(7f, 9f, 6f, 2f, 11f, 2f),
            PartPose.m_171419_(0f, -44f, 0f));

        // Tête avec rebord et crête.
        body.m_171599_("head", CubeListBuilder.m_171558_()
            .m_171514_(146, 0).m_171481_(-7f, -14f, -7f, 14f, 14f, 14f)
            .m_171514_(160, 34).m_171481_(-8f, -15.5f, -8f, 16f, 4f, 16f)
            .m_171514_(184, 63).m_171481_(-2f, -20.5f, -6f, 4f, 6f, 12f),
            PartPose.f_171404_);

        // Épaule droite : simple masse d'épaule rectangulaire, poing séparé, arme géométrique dessus.
        PartDefinition rightArm = body.m_171599_("right_arm", CubeListBuilder.m_171558_()
            .m_171514_(0, 63).m_171481_(-9f, -5f, -6f, 12f, 7f, 12f)
            .m_171514_(233, 101).m_171481_(-8f, -9f, -2f, 4f, 4f, 4f)
            .m_171514_(72, 0).m_171481_(-6f, -2f, -4.5f, 9f, 20f, 9f)
            .m_171514_(67, 83).m_171481_(-6.5f, 13f, -5f, 10f, 7f, 10f),
            PartPose.m_171419_(-12f, 4f, 0f));
        // The hammer is added under rightArm rather than body, so every value m_6973_ writes to
        // rightArm also carries it. The -1.35 given with its pose is never changed afterwards.
        rightArm.m_171599_("hammer", CubeListBuilder.m_171558_()
            .m_171514_(59, 0).m_171481_(-1.5f, -6f, -1.5f, 3f, 28f, 3f) // manche, à hauteur de main
            .m_171514_(0, 34).m_171481_(-5f, 14f, -9f, 10f, 10f, 18f)
            .m_171514_(82, 101).m_171481_(-6f, 15f, -12f, 12f, 8f, 3f)
            .m_171514_(113, 101).m_171481_(-6f, 15f, 9f, 12f, 8f, 3f),
            PartPose.m_171423_(-1.5f, 16.5f, 0f, -1.35f, 0f, 0f));

        // The left arm repeats the right arm's shoulder, arm and fist sizes, shifted to the outer
        // side. It adds two thin boxes at x 6.5 to 8.5 and 8 to 10, which form the shield.
        body.m_171599_("left_arm", CubeListBuilder.m_171558_()
            .m_171514_(49, 63).m_171481_(-3f, -5f, -6f, 12f, 7f, 12f)
            .m_171514_(0, 117).m_171481_(4f, -9f, -2f, 4f, 4f, 4f)
            .m_171514_(109, 0).m_171481_(-3f, -2f, -4.5f, 9f, 20f, 9f)
            .m_171514_(108, 83).m_171481_(-3.5f, 13f, -5f, 10f, 7f, 10f)
            .m_171514_(131, 34).m_171481_(6.5f, 6f, -6f, 2f, 12f, 12f) // grand bouclier d'un seul bloc
            .m_171514_(17, 117).m_171481_(8f, 10f, -2f, 2f, 4f, 4f),
            PartPose.m_171419_(12f, 4f, 0f));

        // Jambes : cuisse, bande intermédiaire et sabot.
        scaleRoot.m_171599_("right_leg", CubeListBuilder.m_171558_()
            .m_171514_(57, 34).m_171481_(-4.5f, 0f, -4.5f, 9f, 18f, 9f)
            .m_171514_(214, 83).m_171481_(-5f, 7f, -5f, 10f, 5f, 10f)
            .m_171514_(98, 63).m_171481_(-5f, 14f, -6f, 10f, 8f, 11f),
            PartPose.m_171419_(-4.8f, -22f, 0f));

        // The two legs differ only by their x offset of plus or minus 4.8 and their texture
        // offsets, so the walk cycle in m_6973_ is symmetric.
        scaleRoot.m_171599_("left_leg", CubeListBuilder.m_171558_()
            .m_171514_(94, 34).m_171481_(-4.5f, 0f, -4.5f, 9f, 18f, 9f)
            .m_171514_(0, 101).m_171481_(-5f, 7f, -5f, 10f, 5f, 10f)
            .m_171514_(141, 63).m_171481_(-5f, 14f, -6f, 10f, 8f, 11f),
            PartPose.m_171419_(4.8f, -22f, 0f));

        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(OrderExecutionerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Yaw and pitch arrive in degrees and are scaled by PI/180, so a yaw of 90 becomes about
        // 1.571.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);

        // Both legs are multiplied by limbSwingAmount, so a standing entity with amount 0 gets
        // exactly 0 on both. The left leg adds PI to the same phase, so the pair stay half a cycle
        // apart.
        rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.1F * limbSwingAmount;
        leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.1F * limbSwingAmount;

        // Both branches assign the same three values: body and both arms. A pose from one branch
        // therefore never lingers after isSlamming changes.
        if (entity.isSlamming()) {
            // The hammer-raised pose only drifts by lift. If m_14031_ gives 1, the right arm gets
            // -2.33 and the left -1.83; if it gives -1, they get -2.57 and -2.07.
            float lift = Mth.m_14031_(ageInTicks * 0.45f) * 0.12f;
            rightArm.f_104203_ = -2.45f + lift;
            leftArm.f_104203_ = -1.95f + lift;
            body.f_104203_ = -0.14f;
        } else {
            body.f_104203_ = 0.04f;
            // The right arm shares the left leg's PI-shifted phase, and the left arm shares the
            // right leg's, so arms and legs swing in opposite-side pairs. At amount 0 the right
            // arm rests at -0.18 and the left at 0.
            rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.9F * limbSwingAmount - 0.18F;
            leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.75F * limbSwingAmount;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing from root walks the whole tree, so the halving set on scaleRoot applies to
        // everything beneath it. The light, overlay and colour arguments are passed through
        // unchanged.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
