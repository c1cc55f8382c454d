// Stand-in for Minecraft's Vex: a summoned flyer with an owner, a bound origin and a limited life.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Vex extends Monster {
    private Mob owner;
    private BlockPos boundOrigin;
    private int lifeTicks = -1;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
    }

    /** getOwner */
    public Mob m_19749_() {
        return owner;
    }

    /** setOwner */
    public void m_33994_(Mob owner) {
        this.owner = owner;
    }

    /** setBoundOrigin */
    public void m_34033_(BlockPos pos) {
        boundOrigin = pos;
    }

    /** setLimitedLife: it dies when these ticks run out */
    public void m_33987_(int ticks) {
        lifeTicks = ticks;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (lifeTicks > 0 && --lifeTicks == 0) {
            m_21153_(0f);
        }
    }
}
