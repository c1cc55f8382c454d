// Stand-in for Minecraft's FluidTags: the water and lava tags.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    private static final ResourceKey<Registry<Fluid>> FLUID = ResourceKey.m_135788_(new ResourceLocation("fluid"));
    /** water */
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(FLUID, new ResourceLocation("water"));
    /** lava */
    public static final TagKey<Fluid> f_13132_ = new TagKey<>(FLUID, new ResourceLocation("lava"));
}
