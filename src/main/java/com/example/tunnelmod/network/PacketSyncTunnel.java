/*
 * Server-to-client snapshot of the shared tunnel parameters, together with the block position of
 * the menu it answers. The TunnelSavedData constructor reads the getters once, so any later change
 * to the data needs a new packet. On the client the handler always updates ClientTunnelData with
 * the points. Then, if a TunnelScreen is open and its menu accepts the position, it copies every
 * field into the menu and has the screen refresh.
 */
package com.example.tunnelmod.network;

import com.example.tunnelmod.client.ClientTunnelData;
import com.example.tunnelmod.client.TunnelScreen;
import com.example.tunnelmod.data.TunnelSavedData;
import com.example.tunnelmod.menu.TunnelMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 -> 客户端 同步数据
 */
public class PacketSyncTunnel {
    /**
     * Echoed from the request. On the client it is used only to decide whether the open menu takes
     * this packet.
     */
    private final BlockPos sourcePos;
    private final BlockPos start;
    private final BlockPos end;
    private final int width;
    private final int height;
    private final String wallBlockId;

    public PacketSyncTunnel(BlockPos sourcePos, TunnelSavedData data) {
        this(sourcePos, data.getStart(), data.getEnd(), data.getWidth(), data.getHeight(), data.getWallBlockId());
    }

    public PacketSyncTunnel(BlockPos sourcePos, BlockPos start, BlockPos end, int width, int height, String wallBlockId) {
        this.sourcePos = sourcePos;
        this.start = start;
        this.end = end;
        this.width = width;
        this.height = height;
        this.wallBlockId = wallBlockId;
    }

    public BlockPos getSourcePos() { return sourcePos; }
    public BlockPos getStart() { return start; }
    public BlockPos getEnd() { return end; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getWallBlockId() { return wallBlockId; }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(sourcePos);
        // Start and end may be null, so each one is preceded by a presence flag, and decode reads
        // the flag before deciding whether a position follows.
        buf.writeBoolean(start != null);
        if (start != null) buf.m_130064_(start);
        buf.writeBoolean(end != null);
        if (end != null) buf.m_130064_(end);
        buf.writeInt(width);
        buf.writeInt(height);
        buf.m_130070_(wallBlockId);
    }

    /**
     * Fields must be read in exactly the order encode wrote them; a mismatch shifts every later
     * value.
     */
    public static PacketSyncTunnel decode(FriendlyByteBuf buf) {
        BlockPos sourcePos = buf.m_130135_();
        BlockPos start = buf.readBoolean() ? buf.m_130135_() : null;
        BlockPos end = buf.readBoolean() ? buf.m_130135_() : null;
        int width = buf.readInt();
        int height = buf.readInt();
        String wallBlockId = buf.m_130277_();
        return new PacketSyncTunnel(sourcePos, start, end, width, height, wallBlockId);
    }

    public static void handle(PacketSyncTunnel msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                Minecraft mc = Minecraft.m_91087_();

                // 更新客户端共享数据缓存
                ClientTunnelData.update(msg.start, msg.end);

                Screen screen = mc.f_91080_;
                if (screen instanceof TunnelScreen tunnelScreen) {
                    TunnelMenu menu = tunnelScreen.m_6262_();
                    // 验证同步包是否属于当前菜单（sourcePos 为 ZERO 时接受任意同步）
                    if (menu.getSourcePos().equals(BlockPos.f_121853_) || menu.getSourcePos().equals(msg.sourcePos)) {
                        menu.applySyncData(msg);
                        // Runs after applySyncData, so the screen reads the new values from the
                        // menu.
                        tunnelScreen.refreshFromMenu();
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
