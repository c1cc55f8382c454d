// Stand-in for Minecraft's DamageTypeTags: the damage type tags the mod tests.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    private static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
    /** bypasses invulnerability */
    public static final TagKey<DamageType> f_268738_ = new TagKey<>(DAMAGE_TYPE, new ResourceLocation("bypasses_invulnerability"));
    /** is fall */
    public static final TagKey<DamageType> f_268549_ = new TagKey<>(DAMAGE_TYPE, new ResourceLocation("is_fall"));
}
