/*
 * Holds the shared drawing and hit-test helpers for the Pridazo screens. It has an ARGB colour
 * palette, a filled box with a one-pixel border, a rectangle hover test, wrapped text that reports
 * where the next block should start, and removal of section-sign formatting codes. Everything is
 * static and holds no state. Screens draw with drawFramedBox and drawWrappedLines, then call
 * isHovered with the same rectangle on a click, so what is drawn and what can be clicked line up.
 */
package fr.pridazo.mod.client.gui;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Helpers communs aux écrans « skin Pridazo » :
 * boxes encadrées, hover, rendu wrap, palette de couleurs.
 *
 * Volontairement limité aux primitives visuelles — la logique
 * métier des écrans reste dans chaque classe.
 */
public final class PridazoUiHelper {

    /** Couleurs ARGB réutilisables par les écrans Pridazo. */
    public static final int PANEL_BG      = 0xEE101C2C; // fond principal sombre
    /**
     * The top byte is alpha. Panel and card backgrounds use 0xEE, which is slightly translucent,
     * while accents and text use 0xFF and are fully opaque.
     */
    public static final int PANEL_INNER   = 0xEE16263B; // zone liste interne
    public static final int CARD_BG       = 0xEE1A2E46; // fond normal d'une card
    public static final int CARD_HOVER    = 0xEE234062; // fond quand survolée
    public static final int GOLD          = 0xFFE6B442; // or principal
    public static final int GOLD_DARK     = 0xFF8C6718; // or foncé (bordures)
    public static final int CYAN          = 0xFF5CE1E6; // accent frais
    public static final int CRIMSON       = 0xFFC83E4D; // alerte
    public static final int EMERALD       = 0xFF42C87A; // succès
    public static final int TEXT_LIGHT    = 0xFFF2F5F8; // texte principal
    public static final int TEXT_MUTED    = 0xFFB0C2D6; // sous-texte

    /**
     * The class only holds static members, so the private constructor prevents instances.
     */
    private PridazoUiHelper() {}

    /**
     * Rectangle plein avec encadrement d'1 px dans une autre couleur.
     */
    public static void drawFramedBox(GuiGraphics gfx, int x, int y, int w, int h, int bgColor, int borderColor) {
        // The whole area is filled first and the four one-pixel strips are painted over it
        // afterwards, so the border lies inside x..x+w and y..y+h. Painting the border first would
        // let the fill cover it. For example, with x=0, w=10 the right strip spans 9..10.
        gfx.m_280509_(x, y, x + w, y + h, bgColor);
        gfx.m_280509_(x, y, x + w, y + 1, borderColor);
        gfx.m_280509_(x, y + h - 1, x + w, y + h, borderColor);
        gfx.m_280509_(x, y, x + 1, y + h, borderColor);
        gfx.m_280509_(x + w - 1, y, x + w, y + h, borderColor);
    }

    /** Détection rapide du survol d'un rectangle (utile dans `mouseClicked`). */
    public static boolean isHovered(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Left and top edges count as inside, right and bottom edges do not. With x=10, w=164 the
        // test matches for 10 ≤ mouseX < 174, so two boxes that touch never both match.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    /**
     * Dessine un texte en wrap (`maxWidth`) et retourne la nouvelle
     * ordonnée Y juste après la dernière ligne dessinée.
     */
    public static int drawWrappedLines(GuiGraphics gfx, Font font, String text, int x, int y, int maxWidth, int lineStep, int color) {
        // curY advances by lineStep for every wrapped line, whatever the font height. The result
        // is y plus the line count times lineStep: three lines from y=100 with step 11 return 133,
        // ready for chaining the next block.
        List<FormattedCharSequence> lines = font.m_92923_(Component.m_237113_(text), maxWidth);
        int curY = y;
        for (FormattedCharSequence seq : lines) {
            gfx.m_280649_(font, seq, x, curY, color, false);
            curY += lineStep;
        }
        return curY;
    }

    /** Strip les codes couleur Minecraft (`§X`) d'une chaîne — utile avant un wrap manuel. */
    public static String stripLegacyFormatting(String raw) {
        if (raw == null) return "";
        StringBuilder out = new StringBuilder(raw.length());
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            // A section sign and the single character after it are both dropped, so "§6Or§r"
            // becomes "Or". A lone section sign at the very end is kept because nothing follows
            // it, and null gives an empty string.
            if (c == '\u00a7' && i + 1 < raw.length()) { i++; continue; }
            out.append(c);
        }
        return out.toString();
    }
}
