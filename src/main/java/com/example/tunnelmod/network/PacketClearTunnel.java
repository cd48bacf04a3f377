/*
 * Client-to-server request that resets all shared tunnel parameters to their defaults. The handler
 * runs on the server thread and requires the sender to have a TunnelMenu open. It then calls
 * resetParams, tells the player, and replies with a PacketSyncTunnel so their screen shows the
 * defaults. Only the source position travels, and it is echoed in the reply so the client can
 * match it to its menu.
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
 * 清除起点终点及所有参数恢复默认值
 */
public class PacketClearTunnel {
    private final BlockPos sourcePos;

    public PacketClearTunnel(BlockPos sourcePos) {
        this.sourcePos = sourcePos;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(sourcePos);
    }

    public static PacketClearTunnel decode(FriendlyByteBuf buf) {
        return new PacketClearTunnel(buf.m_130135_());
    }

    public static void handle(PacketClearTunnel msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is only queued here; setPacketHandled below runs straight away, before the
        // lambda does.
        ctx.get().enqueueWork(() -> {
            if (!ctx.get().getDirection().getReceptionSide().isServer()) return;

            ServerPlayer player = ctx.get().getSender();
            // Any open TunnelMenu is enough to reset the level-wide data; the block position is
            // not checked.
            if (player == null || !(player.f_36096_ instanceof TunnelMenu)) return;

            ServerLevel level = (ServerLevel) player.m_9236_();
            TunnelSavedData data = TunnelSavedData.get(level);
            data.resetParams();

            player.m_213846_(Component.m_237113_("已清除隧道神器的共享参数"));
            TunnelNetwork.sendToPlayer(player, new PacketSyncTunnel(msg.sourcePos, data));
        });
        ctx.get().setPacketHandled(true);
    }
}
