/*
 * Client-to-server request to dig the tunnel from the level's shared parameters. On the server
 * thread, with a TunnelMenu open, it passes the level and TunnelSavedData to TunnelExcavator.dig.
 * That call returns null on success or an error text. On success the start and end points are
 * cleared, the player is told and their menu is resynced. On failure the player only sees the
 * error, and the data is left as it was.
 */
package com.example.tunnelmod.network;

import com.example.tunnelmod.TunnelExcavator;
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
 * 客户端发送到服务端，执行开挖逻辑
 */
public class PacketExecuteDig {
    private final BlockPos sourcePos;

    public PacketExecuteDig(BlockPos sourcePos) {
        this.sourcePos = sourcePos;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(sourcePos);
    }

    public static PacketExecuteDig decode(FriendlyByteBuf buf) {
        return new PacketExecuteDig(buf.m_130135_());
    }

    public static void handle(PacketExecuteDig msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (!ctx.get().getDirection().getReceptionSide().isServer()) return;

            ServerPlayer player = ctx.get().getSender();
            if (player == null || !(player.f_36096_ instanceof TunnelMenu)) return;

            ServerLevel level = (ServerLevel) player.m_9236_();
            TunnelSavedData data = TunnelSavedData.get(level);

            // Null means success; any other value is shown after the failure prefix.
            String error = TunnelExcavator.dig(level, data);
            if (error == null) {
                // 开挖成功，清除起点终点
                data.clearPoints();
                player.m_213846_(Component.m_237113_("隧道开挖完成！起点终点已清除。"));
                // 重新同步数据
                TunnelNetwork.sendToPlayer(player, new PacketSyncTunnel(msg.sourcePos, data));
            } else {
                player.m_213846_(Component.m_237113_("开挖失败：" + error));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
