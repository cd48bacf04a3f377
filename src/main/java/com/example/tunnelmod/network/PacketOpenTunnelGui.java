/*
 * Carries no data, so encode writes no bytes and decode just makes a new instance. The handler
 * queues its work on the main thread and drops the packet unless it arrived server-side from a
 * sender holding the tunnel item. It then has TunnelNetwork open the tunnel screen at the sender's
 * own block position.
 */
package com.example.tunnelmod.network;

import com.example.tunnelmod.TunnelMod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端发送到服务端，为发送者打开隧道神器界面（来源为发送者所在方块）
 */
public class PacketOpenTunnelGui {

    public void encode(FriendlyByteBuf buf) {
    }

    public static PacketOpenTunnelGui decode(FriendlyByteBuf buf) {
        return new PacketOpenTunnelGui();
    }

    public static void handle(PacketOpenTunnelGui msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (!ctx.get().getDirection().getReceptionSide().isServer()) return;

            ServerPlayer player = ctx.get().getSender();
            if (player == null || !player.m_21205_().m_150930_(TunnelMod.TUNNEL_ITEM.get())) return;

            TunnelNetwork.openTunnelGui(player, (ServerLevel) player.m_9236_(), player.m_20183_());
        });
        ctx.get().setPacketHandled(true);
    }
}
