// Stand-in for Minecraft's Monster: a hostile mob, its attribute builder and spawn rules.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** createMonsterAttributes: every attribute at its default until the caller adds its own */
    public static AttributeSupplier.Builder m_33035_() {
        return new AttributeSupplier.Builder();
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    /** checkMonsterSpawnRules: a floor in the dark, which over the flat ground means below its surface */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return pos.m_123342_() < Level.GROUND_Y && m_219019_(type, level, reason, pos, random);
    }

    /** checkAnyLightMonsterSpawnRules: a floor to stand on, whatever the light */
    public static boolean m_219019_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return !level.m_8055_(pos.m_7495_()).m_60795_();
    }
}
