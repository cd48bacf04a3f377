/*
 * Client-to-server request that makes the block at a given position the shared wall block. The
 * server refuses, each time with a chat message, a target more than 512 blocks from the player, a
 * target that is Blocks.f_50016_, and the tunnel block itself. Otherwise it stores the block's
 * registry id in TunnelSavedData. Unlike the other handlers it needs only a sender, not an open
 * TunnelMenu, and it sends no PacketSyncTunnel afterwards.
 */
package com.example.tunnelmod.network;

import com.example.tunnelmod.TunnelMod;
import com.example.tunnelmod.data.TunnelSavedData;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端发送到服务端，将目标方块设为内壁方块同步
 */
public class PacketPickWall {
    private final BlockPos targetPos;

    public PacketPickWall(BlockPos targetPos) {
        this.targetPos = targetPos;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(targetPos);
    }

    public static PacketPickWall decode(FriendlyByteBuf buf) {
        return new PacketPickWall(buf.m_130135_());
    }

    public static void handle(PacketPickWall msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (!ctx.get().getDirection().getReceptionSide().isServer()) return;

            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ServerLevel level = (ServerLevel) player.m_9236_();

            // 限制拾取范围：超过 512 格拒绝
            if (player.m_20183_().m_123331_(msg.targetPos) > 512.0 * 512.0) {
                player.m_213846_(Component.m_237113_("拾取失败：目标方块距离过远"));
                return;
            }

            // The distance is checked first, so a far-off position is never read from the level.
            BlockState targetState = level.m_8055_(msg.targetPos);
            Block targetBlock = targetState.m_60734_();

            if (targetBlock == Blocks.f_50016_) {
                player.m_213846_(Component.m_237113_("拾取失败：目标不是方块"));
                return;
            }

            // 禁止设置隧道神器本身为内壁
            if (targetBlock.m_49966_().m_60713_(TunnelMod.TUNNEL_BLOCK.get())) {
                player.m_213846_(Component.m_237113_("不能把隧道神器本身设为内壁"));
                return;
            }

            // The registry name in "namespace:path" form is what TunnelSavedData stores and
            // getWallBlockState later resolves.
            String blockId = BuiltInRegistries.f_256975_.m_7981_(targetBlock).toString();

            TunnelSavedData data = TunnelSavedData.get(level);
            data.setWallBlockId(blockId);

            player.m_213846_(Component.m_237113_("内壁方块已同步：" + targetBlock.m_49954_().getString()));
        });
        ctx.get().setPacketHandled(true);
    }
}
