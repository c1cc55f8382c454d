// Stand-in for Minecraft's DefaultAttributes: the attribute supplier of each living type, filled by
// the attribute creation event the host posts.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    /** Suppliers by type (host side). */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier DEFAULTS = new AttributeSupplier.Builder().m_22265_();

    /** The supplier of a type; one without a supplier has every attribute at its default (host side). */
    public static AttributeSupplier get(EntityType<?> type) {
        return SUPPLIERS.getOrDefault(type, DEFAULTS);
    }
}
