/*
 * Builds and animates a hooded, legless humanoid model for OccultClerkEntity: a torso with a
 * skirt, a set of scales on its back and a ring that carries two tomes. createBodyLayer defines
 * the named tree on a 256 by 256 texture, and the constructor fetches the moving parts by those
 * same names. Each frame, the animation method bobs the body on ageInTicks alone and sways the
 * skirt, scales and ring. It switches the arms between a walking swing and a fixed casting pose
 * according to entity.isCasting(), which also speeds up the beam and the ring. Rendering starts at
 * root, so every child follows the body's bob.
 */
package fr.pridazo.mod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.pridazo.mod.entity.OccultClerkEntity;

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
 * Modèle des Clercs Occultes.
 *
 * Design:
 * - silhouette humanoïde à capuche;
 * - balance portée dans le dos;
 * - deux tomes sur un anneau tournant;
 * - jupe longue.
 *
 * La table de textures est 256x256. Les groupes conservent la hiérarchie
 * root > scale_root nécessaire à l'échelle 0.5.
 */
public class OccultClerkModel extends HierarchicalModel<OccultClerkEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        new ResourceLocation("pridazo", "occult_clerk"), "main");

    /**
     * Fields hold the parts that are animated or used for lookups; the tomes and hood pieces ride
     * along as children without fields.
     */
    private final ModelPart root;
    private final ModelPart scaleRoot;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart lowerSkirt;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart scales;
    private final ModelPart scaleBeam;
    private final ModelPart tomeRing;

    public OccultClerkModel(ModelPart root) {
        this.root = root;
        scaleRoot = root.m_171324_("scale_root");
        // The 0.5 values go on scale_root, and everything else in the tree hangs beneath it.
        scaleRoot.f_233553_ = 0.5F;
        scaleRoot.f_233554_ = 0.5F;
        scaleRoot.f_233555_ = 0.5F;

        body = scaleRoot.m_171324_("body");
        head = body.m_171324_("head");
        lowerSkirt = body.m_171324_("lower_skirt");
        rightArm = body.m_171324_("right_arm");
        leftArm = body.m_171324_("left_arm");
        scales = body.m_171324_("scales");
        // scale_beam is looked up under scales, not under body, because it is defined as a child
        // of scales; the bob set on scales therefore carries the rocking beam with it.
        scaleBeam = scales.m_171324_("scale_beam");
        tomeRing = body.m_171324_("tome_ring");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition scaleRoot = root.m_171599_("scale_root",
            CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // body sits 44 above scale_root's 24 offset, which is -20 relative to the root; the
        // animation method restores this -44 every frame.
        PartDefinition body = scaleRoot.m_171599_("body",
            CubeListBuilder.m_171558_()
                // Torse long
                .m_171514_(118, 0).m_171481_(-7.0F, 0.0F, -5.0F, 14.0F, 18.0F, 10.0F)
                // Col ouvert et pectoral métallique
                .m_171514_(65, 29).m_171481_(-10.0F, -1.0F, -6.0F, 20.0F, 6.0F, 12.0F)
                .m_171514_(145, 51).m_171481_(-3.0F, 0.0F, -5.8F, 6.0F, 10.0F, 1.0F)
                // Haut de la jupe
                .m_171514_(167, 29).m_171481_(-8.0F, 15.0F, -5.5F, 16.0F, 4.0F, 11.0F),
            PartPose.m_171419_(0.0F, -44.0F, 0.0F));

        // The pivot at y 18 is the bottom of the 18-tall torso cube, so rotating the skirt swings
        // its hem about the waist line.
        body.m_171599_("lower_skirt",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-9.0F, 0.0F, -6.0F, 18.0F, 16.0F, 12.0F)
                .m_171514_(130, 29).m_171481_(-5.0F, 14.0F, -4.0F, 10.0F, 8.0F, 8.0F),
            PartPose.m_171419_(0.0F, 18.0F, 0.0F));

        // The head has no offset of its own, so its cubes, which reach up from y 0, sit directly
        // on top of the torso, which starts at the body origin.
        body.m_171599_("head",
            CubeListBuilder.m_171558_()
                .m_171514_(61, 0).m_171481_(-7.0F, -14.0F, -7.0F, 14.0F, 14.0F, 14.0F)
                // Capuche large et basse
                .m_171514_(0, 29).m_171481_(-8.0F, -16.0F, -8.0F, 16.0F, 5.0F, 16.0F)
                // Volets de la capuche
                .m_171514_(83, 51).m_171481_(-6.0F, -24.0F, -7.0F, 12.0F, 8.0F, 3.0F)
                .m_171514_(114, 51).m_171481_(-6.0F, -24.0F, 4.0F, 12.0F, 8.0F, 3.0F)
                // Œil gauche rougeoyant
                .m_171514_(42, 66).m_171481_(-6.0F, -9.0F, -8.5F, 5.0F, 5.0F, 2.0F),
            PartPose.f_171404_);

        // The arms pivot at x ±10, just outside the 14-wide torso, and 3 below its top; each arm's
        // cubes are offset so they stay on the outer side.
        body.m_171599_("right_arm",
            CubeListBuilder.m_171558_()
                .m_171514_(167, 0).m_171481_(-5.0F, -1.0F, -3.5F, 7.0F, 17.0F, 7.0F)
                .m_171514_(0, 51).m_171481_(-6.0F, 13.0F, -4.5F, 9.0F, 5.0F, 9.0F),
            PartPose.m_171419_(-10.0F, 3.0F, 0.0F));
        body.m_171599_("left_arm",
            CubeListBuilder.m_171558_()
                .m_171514_(196, 0).m_171481_(-2.0F, -1.0F, -3.5F, 7.0F, 17.0F, 7.0F)
                .m_171514_(37, 51).m_171481_(-3.0F, 13.0F, -4.5F, 9.0F, 5.0F, 9.0F),
            PartPose.m_171419_(10.0F, 3.0F, 0.0F));

        // The post stands at z 10, behind the torso's back face at z 5, and spans y -26 to -14;
        // scale_beam is pivoted at y -26, the top of the post.
        PartDefinition scales = body.m_171599_("scales",
            CubeListBuilder.m_171558_().m_171514_(74, 51).m_171481_(-1.0F, -26.0F, -1.0F, 2.0F, 12.0F, 2.0F),
            PartPose.m_171419_(0.0F, 0.0F, 10.0F));
        // The beam spans x -13 to 13, with a hanger and a pan near each end placed symmetrically,
        // so rolling the beam about z lifts one pan as the other drops.
        scales.m_171599_("scale_beam",
            CubeListBuilder.m_171558_()
                .m_171514_(57, 66).m_171481_(-13.0F, -1.0F, -1.0F, 26.0F, 2.0F, 2.0F)
                .m_171514_(228, 51).m_171481_(-12.5F, 1.0F, -0.5F, 1.0F, 7.0F, 1.0F)
                .m_171514_(0, 66).m_171481_(-14.5F, 8.0F, -2.5F, 5.0F, 2.0F, 5.0F)
                .m_171514_(233, 51).m_171481_(11.5F, 1.0F, -0.5F, 1.0F, 7.0F, 1.0F)
                .m_171514_(21, 66).m_171481_(9.5F, 8.0F, -2.5F, 5.0F, 2.0F, 5.0F),
            PartPose.m_171419_(0.0F, -26.0F, 0.0F));

        // The ring has no cubes of its own. It only carries the two tomes 19 units to either side,
        // so turning it swings both around the body's vertical axis.
        PartDefinition tomeRing = body.m_171599_("tome_ring",
            CubeListBuilder.m_171558_(),
            PartPose.m_171419_(0.0F, 8.0F, 0.0F));
        tomeRing.m_171599_("tome_r",
            CubeListBuilder.m_171558_()
                .m_171514_(160, 51).m_171481_(-3.0F, -4.0F, -1.0F, 6.0F, 8.0F, 2.0F)
                .m_171514_(177, 51).m_171481_(-2.5F, -3.5F, -2.5F, 5.0F, 7.0F, 3.0F),
            PartPose.m_171423_(-19.0F, 0.0F, -2.0F, 0.15F, 0.45F, 0.0F));
        tomeRing.m_171599_("tome_l",
            CubeListBuilder.m_171558_()
                .m_171514_(194, 51).m_171481_(-3.0F, -4.0F, -1.0F, 6.0F, 8.0F, 2.0F)
                .m_171514_(211, 51).m_171481_(-2.5F, -3.5F, -2.5F, 5.0F, 7.0F, 3.0F),
            PartPose.m_171423_(19.0F, 0.0F, -2.0F, -0.15F, -0.45F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(OccultClerkEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Head looks with the entity.
        head.f_104204_ = netHeadYaw * 0.017453292F;
        // Both angles are converted from degrees with π/180, and unlike the yaw they receive no
        // bounds.
        head.f_104203_ = headPitch * 0.017453292F;

        // Restores the -44 offset from createBodyLayer, then adds a 2.4-amplitude bob driven only
        // by ageInTicks, so the body moves even when it stands still.
        body.f_104201_ = -44.0F + Mth.m_14031_(ageInTicks * 0.13F) * 2.4F;
        // Base 0.08, an idle term of amplitude 0.08, and 0.28 per unit of limbSwingAmount. With an
        // amount of 1 and the idle term at 0, the skirt sits at 0.36 rad.
        lowerSkirt.f_104203_ = 0.08F + Mth.m_14089_(ageInTicks * 0.12F) * 0.08F + limbSwingAmount * 0.28F;
        // Casting raises the beam's rocking rate from 0.07 to 0.25, about 3.6 times faster, while
        // the roll amplitude stays at 0.22.
        scaleBeam.f_104205_ = Mth.m_14031_(ageInTicks * (entity.isCasting() ? 0.25F : 0.07F)) * 0.22F;
        scales.f_104201_ = Mth.m_14031_(ageInTicks * 0.11F) * 1.4F;
        // The yaw grows with ageInTicks instead of oscillating, so the tomes keep circling; for
        // example, 100 ticks at the casting rate of 0.14 gives 14 rad.
        tomeRing.f_104204_ = ageInTicks * (entity.isCasting() ? 0.14F : 0.055F);
        // The 8 here repeats the ring's offset from createBodyLayer, so that the added bob is
        // measured from the same place.
        tomeRing.f_104201_ = 8.0F + Mth.m_14031_(ageInTicks * 0.16F) * 1.6F;

        // Casting overrides any walk swing. Both arms take -2.35 on x, with a 0.15-amplitude
        // gesture added to one and subtracted from the other, plus a fixed roll of ±0.32.
        if (entity.isCasting()) {
            float gesture = Mth.m_14031_(ageInTicks * 0.45F) * 0.15F;
            rightArm.f_104203_ = -2.35F + gesture;
            leftArm.f_104203_ = -2.35F - gesture;
            rightArm.f_104205_ = -0.32F;
            leftArm.f_104205_ = 0.32F;
        } else {
            // The arms swing in opposite phase, π apart, with amplitude 0.45 times limbSwingAmount
            // and a constant -0.12 offset. Their roll shares one ageInTicks term with mirrored
            // signs.
            rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 0.45F * limbSwingAmount - 0.12F;
            leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.45F * limbSwingAmount - 0.12F;
            rightArm.f_104205_ = 0.1F + Mth.m_14031_(ageInTicks * 0.09F) * 0.06F;
            leftArm.f_104205_ = -0.1F - Mth.m_14031_(ageInTicks * 0.09F) * 0.06F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // A single call from root draws the body, head, skirt, arms, scales and tomes with the
        // same light, overlay and colour.
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
