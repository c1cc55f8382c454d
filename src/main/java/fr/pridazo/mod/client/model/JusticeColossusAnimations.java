/*
 * Holds five fixed AnimationDefinition constants for the Justice Colossus, built once when the
 * class loads and only read afterward. Each channel addresses a part by the name body, right_arm
 * or left_arm and gives keyframe angles in degrees. Each definition's length equals its last
 * keyframe time, and every one ends back at the zero pose. Two interpolation modes alternate, and
 * the second mode is used on the keyframe that follows each fast strike.
 */
package fr.pridazo.mod.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Keyframe animations for the Justice Colossus, keyed by model part name.
 */
public final class JusticeColossusAnimations {

	/**
	 * An empty private constructor stops instances; only the static constants are used.
	 */
	private JusticeColossusAnimations() {
	}

	/**
	 * Over 1.4 seconds, the body leans back to -18 and both arms rise to -155 by 0.55. Then in
	 * 0.15 seconds the body snaps to 24 and the arms to -58, an arm travel of 97 degrees, about
	 * 650 degrees per second and the fastest segment. Everything eases back to zero by 1.4. The
	 * arms mirror each other only by flipping the z sign (12 and -12, then -6 and 6).
	 */
	public static final AnimationDefinition SLAM = AnimationDefinition.Builder.m_232275_(1.4f)
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.55f, KeyframeAnimations.m_253186_(-18.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.70f, KeyframeAnimations.m_253186_(24.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.95f, KeyframeAnimations.m_253186_(14.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.4f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.55f, KeyframeAnimations.m_253186_(-155.0f, 0.0f, 12.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.70f, KeyframeAnimations.m_253186_(-58.0f, 0.0f, -6.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1.00f, KeyframeAnimations.m_253186_(-35.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.4f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.55f, KeyframeAnimations.m_253186_(-155.0f, 0.0f, -12.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.70f, KeyframeAnimations.m_253186_(-58.0f, 0.0f, 6.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1.00f, KeyframeAnimations.m_253186_(-35.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.4f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232282_();

	/**
	 * Body yaw winds to -35 by 0.25, then reaches 720 at 1.2, sweeping 755 degrees in 0.95
	 * seconds. It holds 720 at the end instead of returning to 0, which still matches the rest
	 * pose since 720 is two full turns. The arms hold a raised spread of plus or minus 82 on z
	 * through the spin and drop over the last 0.3 seconds.
	 */
	public static final AnimationDefinition WHIRLWIND = AnimationDefinition.Builder.m_232275_(1.5f)
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(8.0f, -35.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.2f, KeyframeAnimations.m_253186_(8.0f, 720.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1.5f, KeyframeAnimations.m_253186_(0.0f, 720.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(-20.0f, 0.0f, 82.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.2f, KeyframeAnimations.m_253186_(-20.0f, 0.0f, 82.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1.5f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.25f, KeyframeAnimations.m_253186_(-20.0f, 0.0f, -82.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.2f, KeyframeAnimations.m_253186_(-20.0f, 0.0f, -82.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1.5f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232282_();

	/**
	 * Over 3 seconds, the pose is reached in 0.35 seconds, held unchanged from 0.35 to 2.65 (2.3
	 * seconds), then released in the final 0.35. Unlike the other definitions the arms are not
	 * mirrored, since each has its own angles, so editing one does not mean flipping signs on the
	 * other.
	 */
	public static final AnimationDefinition AEGIS = AnimationDefinition.Builder.m_232275_(3.0f)
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.35f, KeyframeAnimations.m_253186_(10.0f, -18.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2.65f, KeyframeAnimations.m_253186_(10.0f, -18.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.35f, KeyframeAnimations.m_253186_(-68.0f, 52.0f, -15.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2.65f, KeyframeAnimations.m_253186_(-68.0f, 52.0f, -15.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.35f, KeyframeAnimations.m_253186_(-55.0f, -25.0f, 8.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2.65f, KeyframeAnimations.m_253186_(-55.0f, -25.0f, 8.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232282_();

	/**
	 * Only the body and right arm move; left_arm has no channel here. The wind-up twists the
	 * body's yaw to -28 by 0.55, then in 0.13 seconds it swings to 24, a 52 degree change, while
	 * the arm drops from -145 to -92.
	 */
	public static final AnimationDefinition HAMMER_BEAM = AnimationDefinition.Builder.m_232275_(1.2f)
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.55f, KeyframeAnimations.m_253186_(-12.0f, -28.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.68f, KeyframeAnimations.m_253186_(15.0f, 24.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1.2f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.55f, KeyframeAnimations.m_253186_(-145.0f, -22.0f, 18.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.68f, KeyframeAnimations.m_253186_(-92.0f, 10.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(1.2f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232282_();

	/**
	 * The shortest definition at 0.6 seconds, animating the right arm alone: it rises to -125 by
	 * 0.18, strikes down to -35 by 0.35 and rests by 0.6.
	 */
	public static final AnimationDefinition MELEE_SMASH = AnimationDefinition.Builder.m_232275_(0.6f)
			.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.18f, KeyframeAnimations.m_253186_(-125.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.35f, KeyframeAnimations.m_253186_(-35.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(0.60f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
			.m_232282_();
}
