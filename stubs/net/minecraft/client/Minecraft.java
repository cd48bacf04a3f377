// Stand-in for Minecraft: the one client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public Screen f_91080_;
    public LocalPlayer f_91074_;
    public Level f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    /**
     * A fixed 427 by 240 GUI size, unlike Minecraft's window, which follows the real window; every
     * screen is initialised with it.
     */
    private final Window window = new Window(427, 240);

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    /**
     * This only stores and initialises the new screen. Minecraft's setScreen also calls removed()
     * on the screen being replaced, and replaces a null screen with a title screen when no level
     * is loaded.
     */
    public void setScreen(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.m_85445_(), window.getGuiScaledHeight());
        }
    }
}
