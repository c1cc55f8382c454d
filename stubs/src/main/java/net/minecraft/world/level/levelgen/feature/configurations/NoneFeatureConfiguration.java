// Stand-in for Minecraft's NoneFeatureConfiguration: the empty configuration.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class NoneFeatureConfiguration {
    private static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
    /** CODEC: any input reads as the one empty configuration */
    public static final Codec<NoneFeatureConfiguration> f_67815_ = input -> INSTANCE;
}
