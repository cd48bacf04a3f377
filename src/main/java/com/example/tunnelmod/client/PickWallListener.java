/*
 * Client tick handler that, while the player holds the tunnel item and no screen is open, turns
 * presses of two key mappings into packets. Each queued press of the first mapping sends a
 * PacketOpenTunnelGui; each press of the second casts a ray from the player, checks the aimed
 * block and sends its position as a PacketPickWall, reporting the outcome to the player as a chat
 * message.
 */
package com.example.tunnelmod.client;

import com.example.tunnelmod.TunnelMod;
import com.example.tunnelmod.network.PacketOpenTunnelGui;
import com.example.tunnelmod.network.PacketPickWall;
import com.example.tunnelmod.network.TunnelNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = TunnelMod.MODID, value = Dist.CLIENT)
public final class PickWallListener {
    private PickWallListener() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase is handled, so the key queues are processed once per tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // Does nothing while a screen is open or while there is no player or level.
        if (mc.f_91080_ != null || mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        // Any other held item leaves both key queues untouched in this handler.
        if (!mc.f_91074_.m_21205_().m_150930_(TunnelMod.TUNNEL_ITEM.get())) {
            return;
        }

        if (mc.f_91066_.f_92096_.m_90857_()) {
            mc.f_91066_.f_92096_.m_7249_(false);
            // Each loop iteration sends one packet, so several queued presses within one tick
            // produce several open requests.
            while (mc.f_91066_.f_92096_.m_90859_()) {
                TunnelNetwork.sendToServer(new PacketOpenTunnelGui());
            }
        }

        if (mc.f_91066_.f_92097_.m_90857_()) {
            // Every queued press casts its own ray and sends its own result message.
            while (mc.f_91066_.f_92097_.m_90859_()) {
                // Ray reaches up to 128 blocks; a miss, which is still a BlockHitResult, falls
                // through to the "no block aimed" message.
                HitResult hit = mc.f_91074_.m_19907_(128.0D, 1.0F, false);
                if (hit.m_6662_() == HitResult.Type.BLOCK && hit instanceof BlockHitResult blockHit) {
                    Block block = mc.f_91073_.m_8055_(blockHit.m_82425_()).m_60734_();
                    // Air and the tunnel block itself are rejected and never sent as
                    // the wall block.
                    if (block != Blocks.f_50016_ && !block.m_49966_().m_60713_(TunnelMod.TUNNEL_BLOCK.get())) {
                        // Only the position is sent; the confirmation text uses the block name
                        // read from the client's own level.
                        TunnelNetwork.sendToServer(new PacketPickWall(blockHit.m_82425_()));
                        mc.f_91074_.m_213846_(Component.m_237113_("内壁方块已同步：" + block.m_49954_().getString()));
                    } else {
                        mc.f_91074_.m_213846_(Component.m_237113_("不能把隧道神器本身设为内壁"));
                    }
                } else {
                    mc.f_91074_.m_213846_(Component.m_237113_("没有瞄准任何方块"));
                }
            }
        }
    }
}
