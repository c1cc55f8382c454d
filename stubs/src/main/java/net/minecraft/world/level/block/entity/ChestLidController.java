// Stand-in for Minecraft's ChestLidController: a lid moving a tenth of the way per tick.
package net.minecraft.world.level.block.entity;

public class ChestLidController {
    private boolean shouldBeOpen;
    private float openness;
    private float oldOpenness;

    /** tickLid */
    public void m_155374_() {
        oldOpenness = openness;
        openness = shouldBeOpen ? Math.min(1f, openness + 0.1f) : Math.max(0f, openness - 0.1f);
    }

    /** getOpenness: between the last two ticks */
    public float m_155375_(float partialTick) {
        return oldOpenness + (openness - oldOpenness) * partialTick;
    }

    /** shouldBeOpen */
    public void m_155377_(boolean open) {
        shouldBeOpen = open;
    }
}
