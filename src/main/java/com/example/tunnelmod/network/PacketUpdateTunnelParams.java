/*
 * Client-to-server request that sets width, height and wall block id from the settings screen. On
 * the server, with a TunnelMenu open, width and height go through TunnelSavedData's clamping
 * setters. The wall id is stored only if it parses, passes the block registry's m_7804_ check and
 * is not the mod's tunnel block. A sync packet is sent back afterwards, so the client sees the
 * values actually stored rather than the ones it sent.
 */
package com.example.tunnelmod.network;

import com.example.tunnelmod.TunnelMod;
import com.example.tunnelmod.data.TunnelSavedData;
import com.example.tunnelmod.menu.TunnelMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端 -> 服务端：同步宽度、高度、内壁方块
 */
public class PacketUpdateTunnelParams {
    private final BlockPos sourcePos;
    private final int width;
    private final int height;
    private final String wallBlockId;

    public PacketUpdateTunnelParams(BlockPos sourcePos, int width, int height, String wallBlockId) {
        this.sourcePos = sourcePos;
        this.width = width;
        this.height = height;
        this.wallBlockId = wallBlockId;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(sourcePos);
        buf.writeInt(width);
        buf.writeInt(height);
        buf.m_130070_(wallBlockId);
    }

    public static PacketUpdateTunnelParams decode(FriendlyByteBuf buf) {
        return new PacketUpdateTunnelParams(
                buf.m_130135_(),
                buf.readInt(),
                buf.readInt(),
                buf.m_130277_()
        );
    }

    public static void handle(PacketUpdateTunnelParams msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (!ctx.get().getDirection().getReceptionSide().isServer()) return;

            ServerPlayer player = ctx.get().getSender();
            if (player == null || !(player.f_36096_ instanceof TunnelMenu)) return;

            ServerLevel level = (ServerLevel) player.m_9236_();
            TunnelSavedData data = TunnelSavedData.get(level);

            // These are applied before the wall id is checked, so they take effect even when the
            // id is rejected; a width of 50 is stored as 32.
            data.setWidth(msg.width);
            data.setHeight(msg.height);

            // 验证方块id是否合法且不是隧道方块本身
            try {
                ResourceLocation loc = new ResourceLocation(msg.wallBlockId);
                // The tunnel block is refused by comparing ids with TunnelMod.MODID plus
                // "tunnel_block".
                boolean valid = BuiltInRegistries.f_256975_.m_7804_(loc)
                        && !loc.equals(new ResourceLocation(TunnelMod.MODID, "tunnel_block"));
                if (valid) {
                    data.setWallBlockId(msg.wallBlockId);
                } else {
                    player.m_213846_(Component.m_237113_("内壁方块 " + msg.wallBlockId + " 不合法，已忽略"));
                }
            } catch (Exception e) {
                player.m_213846_(Component.m_237113_("内壁方块 ID 格式非法，已忽略"));
            }

            // Sent whether or not the id was accepted, replacing the client's edited values with
            // the stored ones.
            TunnelNetwork.sendToPlayer(player, new PacketSyncTunnel(msg.sourcePos, data));
        });
        ctx.get().setPacketHandled(true);
    }
}
