// Stand-in for Forge's ForgeSpawnEggItem: a spawn egg bound to an entity type resolved when used.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<?>> type;

    /** The two colours tint the egg's sprite, which the stand-in does not draw. */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    /** getType */
    public EntityType<?> m_43228_(CompoundTag tag) {
        return type.get();
    }

    /** useOn: spawns the mob on the block beside the clicked face */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        Entity entity = m_43228_(null).m_20615_(level);
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0f, 0f);
        level.m_7967_(entity);
        if (!context.m_43723_().m_7500_()) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
