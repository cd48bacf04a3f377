/*
 * Client-side button that keeps Button's press handling but draws itself as flat filled rectangles
 * with centred text instead of the standard look.
 */
package com.example.tunnelmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DarkButton extends Button {

    public DarkButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, f_252438_);
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // ARGB background picked from three values; hovering only matters while the button is
        // active.
        int bgColor = f_93623_ ? (m_198029_() ? 0xFF3E3E4A : 0xFF2A2A34) : 0xFF1A1A22;
        // The full background is filled first, then a one-pixel light strip over the top row and a
        // one-pixel dark strip over the bottom row, so the strips overwrite the background edges.
        guiGraphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(), bgColor);
        guiGraphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + m_5711_(), m_252907_() + 1, 0xFF5A5A68);
        guiGraphics.m_280509_(m_252754_(), m_252907_() + m_93694_() - 1, m_252754_() + m_5711_(), m_252907_() + m_93694_(), 0xFF101014);
        // Inactive buttons get grey text regardless of hover.
        int textColor = f_93623_ ? 0xFFFFFFFF : 0xFF888888;
        // Text is centred horizontally; the vertical position assumes text 8 pixels high, so a
        // 20-high button at y=0 draws its text at y=6.
        guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + m_5711_() / 2, m_252907_() + (m_93694_() - 8) / 2, textColor);
    }
}
