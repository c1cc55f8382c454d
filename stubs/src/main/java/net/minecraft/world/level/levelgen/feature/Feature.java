// Stand-in for Minecraft's Feature: places something at an origin, or refuses the site.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public abstract class Feature<FC> {
    /** The configuration codec is only read from data; the stand-in places features directly. */
    public Feature(Codec<FC> codec) {
    }

    /** place: true when something was placed */
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
