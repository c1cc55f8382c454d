// Stand-in for Forge's RenderGuiOverlayEvent: events of the in-game HUD's overlays.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics graphics;
    private final NamedGuiOverlay overlay;

    protected RenderGuiOverlayEvent(GuiGraphics graphics, NamedGuiOverlay overlay) {
        this.graphics = graphics;
        this.overlay = overlay;
    }

    public GuiGraphics getGuiGraphics() {
        return graphics;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    /** Posted after the overlay is drawn. */
    public static class Post extends RenderGuiOverlayEvent {
        /**
         * The constructor takes no window or partial tick here, unlike Forge's, which takes and
         * exposes both.
         */
        public Post(GuiGraphics graphics, NamedGuiOverlay overlay) {
            super(graphics, overlay);
        }
    }
}
