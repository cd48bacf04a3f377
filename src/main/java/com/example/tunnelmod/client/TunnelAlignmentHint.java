/*
 * Client-side hint that, once a tunnel start is known but no end, checks each tick whether the
 * aimed block shares the start's X or Z coordinate and, if so, draws a green centred message near
 * the top of the screen. The tick handler recomputes aimedBlock and aligned from scratch and the
 * render handler only reads aligned; TunnelPreviewRenderer also reads aimedBlock through
 * getAimedBlock.
 */
package com.example.tunnelmod.client;

import com.example.tunnelmod.TunnelMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = TunnelMod.MODID, value = Dist.CLIENT)
public final class TunnelAlignmentHint {
    private static BlockPos aimedBlock = null;
    private static boolean aligned = false;

    private TunnelAlignmentHint() {
    }

    public static BlockPos getAimedBlock() {
        return aimedBlock;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handles the END phase, after PickWallListener's START-phase work in the same tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            aimedBlock = null;
            aligned = false;
            return;
        }

        BlockPos start = ClientTunnelData.getStart();
        BlockPos end = ClientTunnelData.getEnd();
        // Both fields are reset every tick before the checks, so a lost aim or a cleared start
        // never leaves a stale target or message.
        aimedBlock = null;
        aligned = false;

        if (start != null) {
            HitResult hit = mc.f_91074_.m_19907_(128.0D, 1.0F, false);
            if (hit.m_6662_() == HitResult.Type.BLOCK && hit instanceof BlockHitResult blockHit) {
                aimedBlock = blockHit.m_82425_();
                if (end == null) {
                    // Y is ignored: start (10, 64, 5) and aim (10, 70, -20) share X, so aligned is
                    // true. Once an end exists, aimedBlock is still set but aligned stays false.
                    aligned = aimedBlock.m_123341_() == start.m_123341_() || aimedBlock.m_123343_() == start.m_123343_();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!aligned) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        Font font = mc.f_91062_;
        String text = "当前瞄准点与起点成直线，可作为隧道终点";
        // Centres the text horizontally, e.g. a width of 320 and text 200 pixels wide give x = 60.
        int x = (mc.m_91268_().m_85445_() - font.m_92895_(text)) / 2;
        event.getGuiGraphics().m_280488_(font, text, x, 8, 0xFF55FF55);
    }
}
