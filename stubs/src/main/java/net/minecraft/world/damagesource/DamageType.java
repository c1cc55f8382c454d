// Stand-in for Minecraft's DamageType: a kind of damage and the tags it carries.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class DamageType {
    private final String id;
    final Set<TagKey<DamageType>> tags;

    @SafeVarargs
    DamageType(String id, TagKey<DamageType>... tags) {
        this.id = id;
        this.tags = Set.of(tags);
    }

    @Override
    public String toString() {
        return id;
    }
}
