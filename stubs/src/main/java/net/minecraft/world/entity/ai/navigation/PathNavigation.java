// Stand-in for Minecraft's PathNavigation: the stand-in has no pathfinding, so no path to follow.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    /** stop: there is never a path to drop */
    public void m_26573_() {
    }
}
