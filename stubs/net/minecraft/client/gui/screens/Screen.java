// Stand-in for Minecraft: a screen holding widgets that take clicks, keys and typed text.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /** The widget under a left click takes it and the focus; a click on nothing clears the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        AbstractWidget target = button != 0 ? null
                : widgets.stream().filter(w -> w.isMouseOver(mouseX, mouseY)).findFirst().orElse(null);
        if (focused != null) {
            focused.setFocused(false);
        }
        focused = target;
        if (target == null) {
            return false;
        }
        target.setFocused(true);
        target.onClick(mouseX, mouseY);
        return true;
    }

    /**
     * Scrolling is ignored in this stub, while Minecraft passes it to the widget under the mouse.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** Esc (256) closes the screen; other keys go to the focused widget. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Esc closes here without asking the screen whether it should, while Minecraft asks first
        // and closes through onClose.
        if (keyCode == 256) {
            f_96541_.setScreen(null);
            return true;
        }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean charTyped(char c) {
        return focused != null && focused.charTyped(c);
    }

    public boolean m_7043_() {
        return true;
    }
}
