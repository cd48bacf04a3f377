// Stand-in for Minecraft: GUI drawing; it records each string drawn and where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String string, int x, int y) {
    }

    public final List<Text> texts = new ArrayList<>();

    /**
     * Fill draws nothing in this stub, unlike Minecraft, which fills the rectangle with the color.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y));
        return x + font.m_92895_(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280488_(font, text.getString(), x, y, color);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280488_(font, text.getString(), x - font.m_92895_(text.getString()) / 2, y, color);
    }

    public List<String> strings() {
        return texts.stream().map(Text::string).toList();
    }
}
