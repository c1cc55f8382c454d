// Stand-in for Minecraft's GuiGraphics: records what is drawn (fills, text, items) in screen
// coordinates instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** One thing drawn: a "fill", "text" or "item" over (x, y) to (x2, y2); text is the string or the item. */
    public record Drawn(String kind, int x, int y, int x2, int y2, int color, String text) {
    }

    /** Everything drawn, in order (host side). */
    public final List<Drawn> drawn = new ArrayList<>();
    private int originX;
    private int originY;

    /** Moves the origin of what is drawn next, as the game moves its pose (host side). */
    public void translate(int x, int y) {
        originX += x;
        originY += y;
    }

    private void add(String kind, int x, int y, int x2, int y2, int color, String text) {
        drawn.add(new Drawn(kind, originX + x, originY + y, originX + x2, originY + y2, color, text));
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        add("fill", x1, y1, x2, y2, color, null);
    }

    /** drawString, 9 pixels high */
    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        add("text", x, y, x + font.m_92895_(text), y + 9, color, text);
    }

    /** drawString(Component) */
    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawString(FormattedCharSequence) */
    public void m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.text(), x, y, color, shadow);
    }

    /** drawCenteredString: centred on x */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    /** renderItem: a 16 by 16 icon */
    public void m_280203_(ItemStack stack, int x, int y) {
        add("item", x, y, x + 16, y + 16, 0, String.valueOf(stack.m_41720_()));
    }
}
