// Stand-in for Forge's EntityAttributeCreationEvent: the mod gives each of its living types its
// attributes; the host posts it on the mod bus after the register events.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers;

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers) {
        this.suppliers = suppliers;
    }

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        suppliers.put(type, supplier);
    }
}
