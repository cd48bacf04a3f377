/*
 * Client-to-server request that sets the shared start or end point to a chosen block; isStart
 * selects which one. The server requires an open TunnelMenu and refuses a target more than 512
 * blocks from that menu's recorded source position. It then writes the point into TunnelSavedData
 * and replies with a PacketSyncTunnel.
 */
package com.example.tunnelmod.network;

import com.example.tunnelmod.data.TunnelSavedData;
import com.example.tunnelmod.menu.TunnelMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端发送到服务端，设置起点/终点
 */
public class PacketSetTunnelPoint {
    private final BlockPos sourcePos;
    private final BlockPos targetPos;
    private final boolean isStart; // true=起点, false=终点

    public PacketSetTunnelPoint(BlockPos sourcePos, BlockPos targetPos, boolean isStart) {
        this.sourcePos = sourcePos;
        this.targetPos = targetPos;
        this.isStart = isStart;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(sourcePos);
        buf.m_130064_(targetPos);
        buf.writeBoolean(isStart);
    }

    public static PacketSetTunnelPoint decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the two positions and the flag are read in
        // the same order encode wrote them.
        return new PacketSetTunnelPoint(buf.m_130135_(), buf.m_130135_(), buf.readBoolean());
    }

    public static void handle(PacketSetTunnelPoint msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (!ctx.get().getDirection().getReceptionSide().isServer()) return;

            ServerPlayer player = ctx.get().getSender();
            // The pattern binding yields the server's own menu, whose source position is used
            // below instead of the one sent in the packet.
            if (player == null || !(player.f_36096_ instanceof TunnelMenu menu)) return;

            ServerLevel level = (ServerLevel) player.m_9236_();
            TunnelSavedData data = TunnelSavedData.get(level);

            // 距离校验：目标方块和服务端菜单记录的隧道神器方块距离不能超过 512
            if (menu.getSourcePos().m_123331_(msg.targetPos) > 512.0 * 512.0) {
                player.m_213846_(Component.m_237113_("设置失败：目标方块距离隧道方块超过 512 格"));
                return;
            }

            if (msg.isStart) {
                data.setStart(msg.targetPos);
            } else {
                data.setEnd(msg.targetPos);
            }

            // msg.sourcePos is only echoed back, so the client can match the reply to its menu.
            TunnelNetwork.sendToPlayer(player, new PacketSyncTunnel(msg.sourcePos, data));
        });
        ctx.get().setPacketHandled(true);
    }
}
