// Stand-in for Minecraft's BossEvent: a boss bar's name, colour, style and progress.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private Component name;
    private BossBarColor color;
    private final BossBarOverlay overlay;
    private float progress = 1.0f;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /** setName */
    public void m_6456_(Component name) {
        this.name = name;
    }

    /** setColor */
    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    /** setProgress */
    public void m_142711_(float progress) {
        this.progress = progress;
    }

    /** The bar's title (host side). */
    public Component name() {
        return name;
    }

    /** The bar's colour (host side). */
    public BossBarColor color() {
        return color;
    }

    /** How full the bar is, 0 to 1 (host side). */
    public float progress() {
        return progress;
    }

    public enum BossBarColor {
        BLUE, RED, YELLOW, PURPLE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10
    }
}
