/*
 * Container behind the tunnel settings screen. It has no item slots and holds its own copy of the
 * shared parameters plus the position of the block it was opened from. The four-argument
 * constructor copies these values once from TunnelSavedData. The two-argument constructor passes
 * null and BlockPos.f_121853_, which leaves the defaults in place until applySyncData overwrites
 * every field from a PacketSyncTunnel.
 */
package com.example.tunnelmod.menu;

import com.example.tunnelmod.TunnelMod;
import com.example.tunnelmod.data.TunnelSavedData;
import com.example.tunnelmod.network.PacketSyncTunnel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class TunnelMenu extends AbstractContainerMenu {
    private final TunnelSavedData savedData;
    /**
     * PacketSyncTunnel treats BlockPos.f_121853_ as accepting any sync. applySyncData then
     * replaces it with the packet's position, and after that only packets for a matching position
     * apply.
     */
    private BlockPos sourcePos = BlockPos.f_121853_;

    // 客户端和服务端都维护的同步数据
    private BlockPos start;
    private BlockPos end;
    private int width = 3;
    private int height = 3;
    private String wallBlockId = "minecraft:stone";

    public TunnelMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, null, BlockPos.f_121853_);
    }

    public TunnelMenu(int containerId, Inventory playerInventory, TunnelSavedData savedData, BlockPos sourcePos) {
        super(TunnelMod.TUNNEL_MENU.get(), containerId);
        this.savedData = savedData;
        this.sourcePos = sourcePos;

        // With null data the field defaults above stay as they are.
        if (savedData != null) {
            this.start = savedData.getStart();
            this.end = savedData.getEnd();
            this.width = savedData.getWidth();
            this.height = savedData.getHeight();
            this.wallBlockId = savedData.getWallBlockId();
        }
    }

    /** Shift+left-click 时调用：无物品槽，始终返回 empty */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Returns true for every player.
        return true;
    }

    /**
     * Overwrites every field, sourcePos included; savedData is not touched.
     */
    public void applySyncData(PacketSyncTunnel packet) {
        this.sourcePos = packet.getSourcePos();
        this.start = packet.getStart();
        this.end = packet.getEnd();
        this.width = packet.getWidth();
        this.height = packet.getHeight();
        this.wallBlockId = packet.getWallBlockId();
    }

    // ===== GETTERS =====
    public BlockPos getSourcePos() { return sourcePos; }
    public BlockPos getStart() { return start; }
    public BlockPos getEnd() { return end; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getWallBlockId() { return wallBlockId; }

    /**
     * Changes only this menu's copy, not savedData.
     */
    public void setWallBlockId(String id) {
        this.wallBlockId = id;
    }
}
