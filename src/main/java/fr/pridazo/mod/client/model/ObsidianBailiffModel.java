/*
 * Builds and animates a low four-legged model for ObsidianBailiffEntity. createBodyLayer defines a
 * tree of named parts on a 256 by 256 texture. The constructor takes the baked root and looks up
 * the moving parts by those same name strings, so a name changed in one place must be changed in
 * the other. Each frame, the animation method rewrites head, jaw, leg and tail rotations and the
 * body's height from the walk inputs and from the entity's charging and jaw-timer state. The
 * render method then draws the whole tree from the root, and each child is carried by its parent's
 * transform.
 */
package fr.pridazo.mod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.pridazo.mod.entity.ObsidianBailiffEntity;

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
 * Modèle du Bailli d'Obsidienne.
 *
 * Design:
 * - silhouette basse et lourde sur 4 pattes;
 * - cornes détachées du crâne;
 * - mâchoire articulée;
 * - cuirasse, pauldrons et queue à pointe massive.
 *
 * Hiérarchie: root > scale_root (échelle 0.5) > body ; les pattes sont des
 * enfants de scale_root, la tête et la queue des enfants de body.
 */
public class ObsidianBailiffModel extends HierarchicalModel<ObsidianBailiffEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        new ResourceLocation("pridazo", "obsidian_bailiff"), "main");

    /**
     * Only parts that the animation method moves are kept; the horns hang under head and follow it
     * without a field of their own.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart tail;
    private final ModelPart frontRightLeg;
    private final ModelPart frontLeftLeg;
    private final ModelPart backRightLeg;
    private final ModelPart backLeftLeg;

    public ObsidianBailiffModel(ModelPart root) {
        this.root = root;
        // Every lookup here must use a name given in createBodyLayer, and under the same parent:
        // jaw under head, tail under body, and the legs under scale_root.
        ModelPart scaleRoot = root.m_171324_("scale_root");
        // These three 0.5 values apply to scale_root, and body and all four legs are its children,
        // so the whole model is drawn at the reduced scale.
        scaleRoot.f_233553_ = 0.5F;
        scaleRoot.f_233554_ = 0.5F;
        scaleRoot.f_233555_ = 0.5F;
        body = scaleRoot.m_171324_("body");
        head = body.m_171324_("head");
        jaw = head.m_171324_("jaw");
        tail = body.m_171324_("tail");
        frontRightLeg = scaleRoot.m_171324_("front_right_leg");
        frontLeftLeg = scaleRoot.m_171324_("front_left_leg");
        backRightLeg = scaleRoot.m_171324_("back_right_leg");
        backLeftLeg = scaleRoot.m_171324_("back_left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // scale_root is placed 24 down and body 24 back up, so the body origin lands at 0 relative
        // to the root (24 + -24); the legs sit at -14 under that same 24 offset.
        PartDefinition scaleRoot = root.m_171599_("scale_root",
            CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        PartDefinition body = scaleRoot.m_171599_("body",
            CubeListBuilder.m_171558_()
                // Corps massif d'obsidienne.
                .m_171514_(0, 0).m_171481_(-10.0F, -4.0F, -14.0F, 20.0F, 14.0F, 28.0F)
                // Ventre côtelé.
                .m_171514_(98, 0).m_171481_(-11.0F, -3.0F, -15.0F, 22.0F, 12.0F, 10.0F)
                // Trapèze et cou court.
                .m_171514_(98, 24).m_171481_(-9.0F, -6.0F, -16.0F, 18.0F, 9.0F, 8.0F)
                // Cuirasse frontale en plaques.
                .m_171514_(164, 0).m_171481_(-7.0F, -14.0F, -4.0F, 14.0F, 10.0F, 14.0F)
                .m_171514_(222, 0).m_171481_(-2.0F, -11.0F, -6.0F, 4.0F, 5.0F, 2.0F)
                // Pauldrons gothiques.
                .m_171514_(222, 10).m_171481_(-11.0F, -11.0F, 1.0F, 4.0F, 6.0F, 4.0F)
                .m_171514_(222, 10).m_171481_(7.0F, -11.0F, 1.0F, 4.0F, 6.0F, 4.0F),
            PartPose.m_171419_(0.0F, -24.0F, 0.0F));

        // z -15 places the head pivot one unit ahead of the main body cube, which spans z -14 to
        // 14 (origin -14, depth 28).
        PartDefinition head = body.m_171599_("head",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 44).m_171481_(-8.0F, -9.0F, -12.0F, 16.0F, 12.0F, 14.0F)
                .m_171514_(152, 26).m_171481_(-9.0F, -11.0F, -13.0F, 18.0F, 5.0F, 6.0F),
            PartPose.m_171419_(0.0F, 0.0F, -15.0F));

        // Les cornes partent du sommet du crâne et pivotent vers l'avant/l'extérieur.
        head.m_171599_("horn_r",
            CubeListBuilder.m_171558_()
                .m_171514_(202, 26).m_171481_(-2.0F, -2.5F, -8.0F, 4.0F, 5.0F, 8.0F)
                .m_171514_(228, 26).m_171481_(-1.5F, -8.5F, -8.5F, 3.0F, 7.0F, 3.0F),
            PartPose.m_171423_(-8.5F, -6.5F, -6.0F, 0.15F, 0.25F, -0.25F));
        // Mirrors horn_r with the same cubes and texture offsets: the x position is negated and
        // the y and z rotations change sign.
        head.m_171599_("horn_l",
            CubeListBuilder.m_171558_()
                .m_171514_(202, 26).m_171481_(-2.0F, -2.5F, -8.0F, 4.0F, 5.0F, 8.0F)
                .m_171514_(228, 26).m_171481_(-1.5F, -8.5F, -8.5F, 3.0F, 7.0F, 3.0F),
            PartPose.m_171423_(8.5F, -6.5F, -6.0F, 0.15F, -0.25F, 0.25F));

        // La mâchoire pivote sous la face; son angle est animé pendant l'attaque.
        head.m_171599_("jaw",
            CubeListBuilder.m_171558_().m_171514_(62, 44).m_171481_(-7.0F, 0.0F, -9.0F, 14.0F, 4.0F, 10.0F),
            PartPose.m_171419_(0.0F, 2.5F, -3.5F));

        // The pivot at z 14 is the rear face of the body cube, so the 14-long shaft starts flush
        // with it; the 7-deep knob begins at z 13 and reaches z 20.
        body.m_171599_("tail",
            CubeListBuilder.m_171558_()
                .m_171514_(112, 44).m_171481_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 14.0F)
                .m_171514_(150, 44).m_171481_(-3.5F, -3.5F, 13.0F, 7.0F, 7.0F, 7.0F),
            PartPose.m_171419_(0.0F, -1.0F, 14.0F));

        // Pattes: jambe, cuissard et sabot en éperon noir.
        scaleRoot.m_171599_("front_right_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 72).m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 14.0F, 8.0F)
                .m_171514_(34, 72).m_171481_(-5.0F, -2.0F, -5.0F, 10.0F, 6.0F, 10.0F)
                .m_171514_(110, 72).m_171481_(-4.5F, 11.5F, -5.5F, 9.0F, 3.0F, 10.0F),
            PartPose.m_171419_(-9.5F, -14.0F, -10.5F));
        // Same cubes and texture offsets as the front right leg, moved from x -9.5 to 9.5.
        scaleRoot.m_171599_("front_left_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 72).m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 14.0F, 8.0F)
                .m_171514_(34, 72).m_171481_(-5.0F, -2.0F, -5.0F, 10.0F, 6.0F, 10.0F)
                .m_171514_(110, 72).m_171481_(-4.5F, 11.5F, -5.5F, 9.0F, 3.0F, 10.0F),
            PartPose.m_171419_(9.5F, -14.0F, -10.5F));
        // Back legs use their own shaft texture at 76,72, sit 9.5 behind centre and place the
        // thigh guard at -1.5 instead of -2.
        scaleRoot.m_171599_("back_right_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(76, 72).m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 14.0F, 8.0F)
                .m_171514_(34, 72).m_171481_(-5.0F, -1.5F, -5.0F, 10.0F, 6.0F, 10.0F)
                .m_171514_(110, 72).m_171481_(-4.5F, 11.5F, -5.5F, 9.0F, 3.0F, 10.0F),
            PartPose.m_171419_(-9.0F, -14.0F, 9.5F));
        scaleRoot.m_171599_("back_left_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(76, 72).m_171481_(-4.0F, 0.0F, -4.0F, 8.0F, 14.0F, 8.0F)
                .m_171514_(34, 72).m_171481_(-5.0F, -1.5F, -5.0F, 10.0F, 6.0F, 10.0F)
                .m_171514_(110, 72).m_171481_(-4.5F, 11.5F, -5.5F, 9.0F, 3.0F, 10.0F),
            PartPose.m_171419_(9.0F, -14.0F, 9.5F));

        // Every texture offset above, up to 228 across, has to fit inside this 256 by 256 sheet.
        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    /**
     * Hands back the root stored by the constructor, the same part that the render method draws
     * from.
     */
    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(ObsidianBailiffEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // netHeadYaw is in degrees and 0.017453292 is π/180, so the product is in radians; it is
        // passed to Mth.m_14036_ with -0.7 and 0.7 as the bounds.
        head.f_104204_ = Mth.m_14036_(netHeadYaw * 0.017453292F, -0.7F, 0.7F);
        // Charging adds a fixed 0.35 and only 60% of the look pitch is applied. For example,
        // charging at 30 degrees gives 0.35 + 0.524 × 0.6 ≈ 0.66 rad.
        head.f_104203_ = (entity.isCharging() ? 0.35F : 0.0F) + headPitch * 0.017453292F * 0.6F;

        // While the jaw timer is above zero, the angle is Math.abs of an ageInTicks-driven term
        // times 0.55, so it never goes negative. At zero or below it holds at 0.08.
        jaw.f_104203_ = entity.getJawTimer() > 0 ? Math.abs(Mth.m_14031_(ageInTicks * 0.65F)) * 0.55F : 0.08F;

        // The front right and back left legs share one angle, and the other pair takes the same
        // term shifted by π. Both scale with limbSwingAmount, so at an amount of 0 all four legs
        // stay straight.
        frontRightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.15F * limbSwingAmount;
        backLeftLeg.f_104203_ = frontRightLeg.f_104203_;
        frontLeftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 1.15F * limbSwingAmount;
        backRightLeg.f_104203_ = frontLeftLeg.f_104203_;

        // Balancement de la queue, plus rapide pendant la charge.
        tail.f_104203_ = -0.25F + Mth.m_14031_(ageInTicks * 0.14F) * 0.14F;
        // Charging raises the yaw rate from 0.16 to 0.45 per tick of age, about 2.8 times faster,
        // while the amplitude stays at 0.32.
        tail.f_104204_ = Mth.m_14089_(ageInTicks * (entity.isCharging() ? 0.45F : 0.16F)) * 0.32F;
        // The -24 body offset from createBodyLayer is restored every frame before the walk bob is
        // added. The bob is scaled by 1.2 and by limbSwingAmount, so a standing mob sits exactly
        // at -24.
        body.f_104201_ = -24.0F + Mth.m_14154_(Mth.m_14031_(limbSwing * 0.6662F)) * 1.2F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing from root passes light, overlay and colour unchanged to every part, so the
        // horns, jaw, tail and legs all render in one call.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
