// Stand-in for Minecraft's AnimationState: whether an animation runs and the tick it started.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = -1;

    /** start */
    public void m_216977_(int tick) {
        startTick = tick;
    }

    /** stop */
    public void m_216973_() {
        startTick = -1;
    }

    /** animateWhen: starts once while the condition holds, stops when it fails */
    public void m_246184_(boolean condition, int tick) {
        if (!condition) {
            m_216973_();
        } else if (!m_216984_()) {
            m_216977_(tick);
        }
    }

    /** isStarted */
    public boolean m_216984_() {
        return startTick >= 0;
    }

    /** The tick it started at (host side). */
    public int startTick() {
        return startTick;
    }
}
