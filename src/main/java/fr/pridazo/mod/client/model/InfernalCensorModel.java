/*
 * Builds and animates the client-side model for InfernalCensorEntity. createBodyLayer defines a
 * part tree on a 256 by 256 texture: an empty scale_root pivot holding a body with head, horns,
 * four wings, a ring of four blades, two censers and a halo that carries a beam. The constructor
 * then looks up the baked parts by those same string names, so the two must stay in step in both
 * spelling and nesting. Each frame m_6973_ writes rotations and offsets onto the cached parts from
 * the entity's casting and nova-charging flags and the tick age. m_7695_ then draws the whole tree
 * from root.
 */
package fr.pridazo.mod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.pridazo.mod.entity.InfernalCensorEntity;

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

public class InfernalCensorModel extends HierarchicalModel<InfernalCensorEntity> {

	/**
	 * Key that pairs this model with the layer built by createBodyLayer under the pridazo
	 * namespace.
	 */
	public static final ModelLayerLocation LAYER_LOCATION =
			new ModelLayerLocation(new ResourceLocation("pridazo", "infernal_censor"), "main");

	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart wingFr;
	private final ModelPart wingFl;
	private final ModelPart wingBr;
	private final ModelPart wingBl;
	private final ModelPart bladeRing;
	private final ModelPart rightCenser;
	private final ModelPart leftCenser;
	private final ModelPart scaleHalo;
	private final ModelPart scaleBeam;

	/**
	 * Caches every part that m_6973_ moves; scale_beam is looked up under scale_halo and the rest
	 * under body, matching where createBodyLayer attaches them.
	 */
	public InfernalCensorModel(ModelPart root) {
		this.root = root;
		// Scale pivot that renders the whole model at half size.
		ModelPart scaleRoot = root.m_171324_("scale_root");
		scaleRoot.f_233553_ = 0.5f;
		scaleRoot.f_233554_ = 0.5f;
		scaleRoot.f_233555_ = 0.5f;
		this.body = scaleRoot.m_171324_("body");
		this.head = body.m_171324_("head");
		this.wingFr = body.m_171324_("wing_fr");
		this.wingFl = body.m_171324_("wing_fl");
		this.wingBr = body.m_171324_("wing_br");
		this.wingBl = body.m_171324_("wing_bl");
		this.bladeRing = body.m_171324_("blade_ring");
		this.rightCenser = body.m_171324_("right_censer");
		this.leftCenser = body.m_171324_("left_censer");
		this.scaleHalo = body.m_171324_("scale_halo");
		this.scaleBeam = scaleHalo.m_171324_("scale_beam");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		// scale_root sits at y 24 and has no cubes; it only supplies the pivot around which the
		// constructor's half scale is applied.
		PartDefinition scaleRoot = root.m_171599_("scale_root", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0f, 24f, 0f));
		// body is offset -48 from scale_root; m_6973_ rebuilds body's y from the same -48 baseline
		// every frame, so changing one means changing the other.
		PartDefinition body = scaleRoot.m_171599_("body",
				CubeListBuilder.m_171558_()
						.m_171514_(0, 0).m_171481_(-7f, 0f, -7f, 14f, 16f, 14f)
						.m_171514_(0, 32).m_171481_(-9f, -2f, -9f, 18f, 5f, 18f)
						.m_171514_(58, 0).m_171481_(-5f, 16f, -5f, 10f, 6f, 10f)
						.m_171514_(58, 17).m_171481_(-3f, 22f, -3f, 6f, 4f, 6f)
						.m_171514_(74, 68).m_171481_(-13.5f, -3.5f, -4f, 6f, 6f, 8f)
						.m_171514_(74, 68).m_171481_(7.5f, -3.5f, -4f, 6f, 6f, 8f),
				PartPose.m_171419_(0f, -48f, 0f));

		PartDefinition head = body.m_171599_("head",
				CubeListBuilder.m_171558_()
						.m_171514_(100, 0).m_171481_(-6f, -14f, -6f, 12f, 14f, 12f)
						.m_171514_(150, 0).m_171481_(-7f, -9f, -7f, 14f, 4f, 14f)
						.m_171514_(210, 24).m_171481_(-2f, -21f, -5f, 4f, 7f, 10f),
				PartPose.m_171419_(0f, -2f, 0f));
		head.m_171599_("horn_r",
				CubeListBuilder.m_171558_()
						.m_171514_(210, 0).m_171481_(-1.5f, -7f, -2f, 3f, 7f, 4f)
						.m_171514_(226, 0).m_171481_(-0.5f, -12.5f, -1.5f, 2f, 6f, 3f),
				PartPose.m_171423_(-8f, -11f, 0f, 0.08f, 0f, -0.22f));
		head.m_171599_("horn_l",
				CubeListBuilder.m_171558_()
						.m_171514_(210, 12).m_171481_(-1.5f, -7f, -2f, 3f, 7f, 4f)
						.m_171514_(226, 12).m_171481_(-1.5f, -12.5f, -1.5f, 2f, 6f, 3f),
				PartPose.m_171423_(8f, -11f, 0f, 0.08f, 0f, 0.22f));

		// All four wings share addWing's geometry; right and left mirror both x and the yaw sign,
		// front sits at z -8.5 and back at 8.5, and the back yaws of plus or minus 2.55 turn those
		// two roughly around.
		addWing(body, "wing_fr", -12.5f, 3f, -8.5f, 0.45f);
		addWing(body, "wing_fl", 12.5f, 3f, -8.5f, -0.45f);
		addWing(body, "wing_br", -12.5f, 3f, 8.5f, 2.55f);
		addWing(body, "wing_bl", 12.5f, 3f, 8.5f, -2.55f);

		// blade_ring has no cubes of its own, so spinning its yaw in m_6973_ carries all four
		// blades round together while each keeps its small fixed tilt.
		PartDefinition bladeRing = body.m_171599_("blade_ring", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0f, 11f, 0f));
		bladeRing.m_171599_("blade_n",
				CubeListBuilder.m_171558_().m_171514_(119, 32).m_171481_(-1f, -6f, -15.5f, 2f, 12f, 5f),
				PartPose.m_171430_(0.2f, 0f, 0f));
		bladeRing.m_171599_("blade_s",
				CubeListBuilder.m_171558_().m_171514_(119, 32).m_171481_(-1f, -6f, 10.5f, 2f, 12f, 5f),
				PartPose.m_171430_(-0.2f, 0f, 0f));
		bladeRing.m_171599_("blade_e",
				CubeListBuilder.m_171558_().m_171514_(119, 32).m_171481_(12.5f, -6f, -2.5f, 2f, 12f, 5f),
				PartPose.m_171430_(0f, 0f, 0.25f));
		bladeRing.m_171599_("blade_w",
				CubeListBuilder.m_171558_().m_171514_(119, 32).m_171481_(-14.5f, -6f, -2.5f, 2f, 12f, 5f),
				PartPose.m_171430_(0f, 0f, -0.25f));

		// Both censers use identical cubes hanging downward from a pivot at x -11 or 11, so
		// rotating the pivot swings the whole chain.
		body.m_171599_("right_censer",
				CubeListBuilder.m_171558_()
						.m_171514_(135, 32).m_171481_(-1f, 0f, -1f, 2f, 14f, 2f)
						.m_171514_(145, 32).m_171481_(-3.5f, 13f, -3.5f, 7f, 8f, 7f)
						.m_171514_(145, 50).m_171481_(-1.5f, 21f, -1.5f, 3f, 5f, 3f),
				PartPose.m_171419_(-11f, 9f, 0f));
		body.m_171599_("left_censer",
				CubeListBuilder.m_171558_()
						.m_171514_(135, 32).m_171481_(-1f, 0f, -1f, 2f, 14f, 2f)
						.m_171514_(145, 32).m_171481_(-3.5f, 13f, -3.5f, 7f, 8f, 7f)
						.m_171514_(145, 50).m_171481_(-1.5f, 21f, -1.5f, 3f, 5f, 3f),
				PartPose.m_171419_(11f, 9f, 0f));

		// scale_beam is a child of scale_halo, so it follows the halo's vertical bob while tilting
		// on its own.
		PartDefinition scaleHalo = body.m_171599_("scale_halo",
				CubeListBuilder.m_171558_().m_171514_(175, 50).m_171481_(-4f, -4f, 0.5f, 8f, 8f, 2f),
				PartPose.m_171419_(0f, -8f, 11.5f));
		scaleHalo.m_171599_("scale_beam",
				CubeListBuilder.m_171558_()
						.m_171514_(175, 42).m_171481_(-12f, -1.5f, -1.5f, 24f, 3f, 3f)
						.m_171514_(220, 50).m_171481_(-11f, 1.5f, -0.5f, 1f, 7f, 1f)
						.m_171514_(198, 50).m_171481_(-13f, 8.5f, -2.5f, 5f, 3f, 5f)
						.m_171514_(220, 50).m_171481_(10f, 1.5f, -0.5f, 1f, 7f, 1f)
						.m_171514_(198, 50).m_171481_(8f, 8.5f, -2.5f, 5f, 3f, 5f),
				PartPose.m_171419_(0f, -5f, 1f));
		// The 256 by 256 texture size must cover every UV offset used above, the largest being
		// 226.
		return LayerDefinition.m_171565_(mesh, 256, 256);
	}

	/**
	 * Adds one wing of three stacked cubes pivoted at (ox, oy, oz), with a fixed 0.08 pitch and
	 * the given yaw ry; roll starts at 0 because m_6973_ overwrites it to spread the wings.
	 */
	private static void addWing(PartDefinition parent, String name, float ox, float oy, float oz, float ry) {
		parent.m_171599_(name,
				CubeListBuilder.m_171558_()
						.m_171514_(102, 32).m_171481_(-1f, -4f, -2f, 2f, 8f, 4f)
						.m_171514_(74, 32).m_171481_(-1.5f, -12f, -5f, 3f, 24f, 10f)
						.m_171514_(102, 46).m_171481_(-1f, -21f, -3f, 2f, 10f, 6f),
				PartPose.m_171423_(ox, oy, oz, 0.08f, ry, 0f));
	}

	@Override
	public ModelPart m_142109_() {
		return root;
	}

	/**
	 * Recomputes every moving value from scratch using the entity flags and ageInTicks, so nothing
	 * carries over between frames; all angles are radians.
	 */
	@Override
	public void m_6973_(InfernalCensorEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		float pi = (float) Math.PI;
		// 0.017453292 is pi over 180, turning the degree inputs into radians.
		head.f_104204_ = netHeadYaw * 0.017453292f;
		head.f_104203_ = headPitch * 0.017453292f;

		// powered is true during either casting or nova charging and selects the stronger wing and
		// beam motion.
		boolean powered = entity.isCasting() || entity.isNovaCharging();
		// sin stays within -1 to 1, so with amplitude 2.6 the body's y stays between -50.6 and
		// -45.4.
		body.f_104201_ = -48f + Mth.m_14031_(ageInTicks * 0.14f) * 2.6f;
		body.f_104203_ = entity.isCasting() ? 0.14f : 0f;

		// Nova charging takes priority over casting; at the idle 0.075 rad per tick one full turn
		// takes about 2π / 0.075 ≈ 84 ticks.
		float spinSpeed = entity.isNovaCharging() ? 0.30f : entity.isCasting() ? 0.14f : 0.075f;
		bladeRing.f_104204_ = ageInTicks * spinSpeed;
		scaleBeam.f_104205_ = Mth.m_14031_(ageInTicks * (powered ? 0.22f : 0.08f)) * 0.24f;
		scaleHalo.f_104201_ = -8f + Mth.m_14031_(ageInTicks * 0.11f) * 1.4f;

		// The ternary binds first: when powered the spread is a flat 0.58, and only the idle
		// branch adds the sine, giving 0.09 to 0.27.
		float wingSpread = powered ? 0.58f : 0.18f + Mth.m_14031_(ageInTicks * 0.11f) * 0.09f;
		// Right wings take the negative roll and left wings the positive one, so both pairs open
		// outward symmetrically.
		wingFr.f_104205_ = -wingSpread;
		wingBr.f_104205_ = -wingSpread;
		wingFl.f_104205_ = wingSpread;
		wingBl.f_104205_ = wingSpread;

		float censerSpeed = entity.isNovaCharging() ? 0.52f : 0.12f;
		// The idle swing grows with movement: at limbSwingAmount 1 it reaches 0.22 + 0.35 = 0.57,
		// still below the nova value of 0.68.
		float censerAmp = entity.isNovaCharging() ? 0.68f : 0.22f + limbSwingAmount * 0.35f;
		// Both censers use the same sine with opposite signs, and the 0.15 offset keeps each
		// tilted outward from the body even when the sine is zero.
		rightCenser.f_104205_ = Mth.m_14031_(ageInTicks * censerSpeed) * censerAmp + 0.15f;
		leftCenser.f_104205_ = -Mth.m_14031_(ageInTicks * censerSpeed) * censerAmp - 0.15f;
		// Adding pi to the left phase makes the censers' pitch swing in opposition, and
		// multiplying by limbSwingAmount keeps them still when the entity does not move.
		rightCenser.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f) * 0.35f * limbSwingAmount;
		leftCenser.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f + pi) * 0.35f * limbSwingAmount;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Drawing from root rather than body means scale_root's half scale applies to every part.
		root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
