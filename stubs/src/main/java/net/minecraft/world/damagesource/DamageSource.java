// Stand-in for Minecraft's DamageSource: a damage type, the entity that dealt it and the one behind it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity direct;
    private final Entity causing;

    DamageSource(DamageType type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    /** is(tag) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.tags.contains(tag);
    }

    @Override
    public String toString() {
        return type + (direct == null ? "" : " by " + direct.m_6095_()) + (causing == null || causing == direct ? "" : " from " + causing.m_6095_());
    }
}
