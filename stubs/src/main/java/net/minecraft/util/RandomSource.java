// Stand-in for Minecraft's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

/**
 * Has only five draw methods; Minecraft's RandomSource also has fork, setSeed, nextGaussian and
 * ranged nextInt.
 */
public interface RandomSource {
    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        return new Seeded(seed);
    }

    /** create() */
    static RandomSource m_216327_() {
        return new Seeded(new Random().nextLong());
    }

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** nextBoolean */
    boolean m_188499_();

    /** nextLong */
    long m_188505_();

    /** A java.util.Random underneath. */
    class Seeded implements RandomSource {
        private final Random random;

        public Seeded(long seed) {
            random = new Random(seed);
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }
    }
}
