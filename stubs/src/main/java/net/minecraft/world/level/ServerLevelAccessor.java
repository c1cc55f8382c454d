// Stand-in for Minecraft's ServerLevelAccessor: a level on the server side, with its ServerLevel.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    /** getLevel */
    ServerLevel m_6018_();

    /** getCurrentDifficultyAt */
    default DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    /** addFreshEntityWithPassengers: the stand-in's entities carry no passengers */
    default void m_47205_(Entity entity) {
        m_6018_().m_7967_(entity);
    }
}
