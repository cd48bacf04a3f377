// Stand-in for Minecraft: a one-line text box.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) { this.maxLength = maxLength; }
    public void m_94153_(Predicate<String> filter) { this.filter = filter; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public String m_94155_() { return value; }

    /** Takes text the filter accepts, cut to the max length; every change calls the responder. */
    public void m_94144_(String text) {
        if (filter.test(text)) {
            value = text.length() > maxLength ? text.substring(0, maxLength) : text;
            if (responder != null) {
                responder.accept(value);
            }
        }
    }

    @Override
    public boolean charTyped(char c) {
        // This stub appends at the end and always reports the character as used, while Minecraft
        // inserts at the cursor, and only allowed characters when the box can take input.
        if (value.length() < maxLength) {
            m_94144_(value + c);
        }
        return true;
    }

    /** Backspace (259) removes the last character. */
    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode != 259 || value.isEmpty()) {
            return false;
        }
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280488_(font, value, m_252754_() + 4, m_252907_() + (m_93694_() - 8) / 2, 0xE0E0E0);
    }
}
