// Stand-in for Minecraft's Font: every character 6 pixels wide (formatting codes none), text
// wrapped at spaces.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class Font {
    private static final int ADVANCE = 6;

    public enum DisplayMode {
        NORMAL
    }

    /** drawInBatch: text placed in the world by the pose, recorded by recording buffers. */
    public void m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                          MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        if (buffers instanceof MultiBufferSource.BufferSource recorded) {
            recorded.text.add(text);
        }
    }

    /** width: a section sign and the code after it take no room */
    public int m_92895_(String text) {
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                chars++;
            }
        }
        return chars * ADVANCE;
    }

    /** plainSubstrByWidth: the longest start of the text that fits the width */
    public String m_92834_(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && m_92895_(text.substring(0, end + 1)) <= maxWidth) {
            end++;
        }
        return text.substring(0, end);
    }

    /** split: the text in lines no wider than maxWidth, broken at spaces (a longer word keeps its own line) */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = null;
        for (String word : text.getString().split(" ")) {
            if (line == null) {
                line = word;
            } else if (m_92895_(line + " " + word) <= maxWidth) {
                line = line + " " + word;
            } else {
                lines.add(new FormattedCharSequence(line));
                line = word;
            }
        }
        lines.add(new FormattedCharSequence(line));
        return lines;
    }
}
