/*
 * Sets up a versioned Forge SimpleChannel, registers seven packet types on it during common setup,
 * and offers send helpers for both directions. openTunnelGui builds a menu provider over the
 * level's TunnelSavedData and the source position, hands it to the player, then sends a
 * PacketSyncTunnel built from the same data. registerPackets must run before any send, as the
 * channel has no message types until then.
 */
package com.example.tunnelmod.network;

import com.example.tunnelmod.TunnelMod;
import com.example.tunnelmod.data.TunnelSavedData;
import com.example.tunnelmod.menu.TunnelMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers all network packets and holds the helper methods for sending them.
 */
public final class TunnelNetwork {

    /**
     * Both acceptance predicates below require an exact match with this string, so a peer with any
     * other value is rejected on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(TunnelMod.MODID, "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version));

    private TunnelNetwork() {
    }

    @SubscribeEvent
    public static void registerPackets(FMLCommonSetupEvent event) {
        // Deferring through enqueueWork runs the registration on the main thread after parallel
        // setup.
        event.enqueueWork(() -> {
            // Ids are assigned in call order from 0, so PacketClearTunnel gets 3; both sides must
            // register the same packets in the same order, and inserting or moving one shifts
            // every later id.
            int id = 0;
            CHANNEL.registerMessage(id++, PacketSyncTunnel.class, PacketSyncTunnel::encode, PacketSyncTunnel::decode, PacketSyncTunnel::handle);
            CHANNEL.registerMessage(id++, PacketSetTunnelPoint.class, PacketSetTunnelPoint::encode, PacketSetTunnelPoint::decode, PacketSetTunnelPoint::handle);
            CHANNEL.registerMessage(id++, PacketUpdateTunnelParams.class, PacketUpdateTunnelParams::encode, PacketUpdateTunnelParams::decode, PacketUpdateTunnelParams::handle);
            CHANNEL.registerMessage(id++, PacketClearTunnel.class, PacketClearTunnel::encode, PacketClearTunnel::decode, PacketClearTunnel::handle);
            CHANNEL.registerMessage(id++, PacketExecuteDig.class, PacketExecuteDig::encode, PacketExecuteDig::decode, PacketExecuteDig::handle);
            CHANNEL.registerMessage(id++, PacketPickWall.class, PacketPickWall::encode, PacketPickWall::decode, PacketPickWall::handle);
            CHANNEL.registerMessage(id++, PacketOpenTunnelGui.class, PacketOpenTunnelGui::encode, PacketOpenTunnelGui::decode, PacketOpenTunnelGui::handle);
        });
    }

    public static void openTunnelGui(ServerPlayer player, ServerLevel level, BlockPos sourcePos) {
        TunnelSavedData data = TunnelSavedData.get(level);
        // The lambda captures data and sourcePos, so the TunnelMenu works on the same saved-data
        // instance that is sent below.
        player.m_5893_(new SimpleMenuProvider((id, inventory, p) ->
                new TunnelMenu(id, inventory, data, sourcePos),
                Component.m_237115_("tunnelmod.gui.title")));
        sendToPlayer(player, new PacketSyncTunnel(sourcePos, data));
    }

    public static void sendToPlayer(ServerPlayer player, Object message) {
        // The PLAYER target limits delivery to this one player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }

}
