/*
 * Registers TunnelScreen as the client screen for TunnelMod.TUNNEL_MENU during client setup on the
 * mod event bus.
 */
package com.example.tunnelmod.client;

import com.example.tunnelmod.TunnelMod;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = TunnelMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class TunnelModClient {
    private TunnelModClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration until after the setup event, onto the main thread
        // instead of the thread handling the event.
        event.enqueueWork(() -> MenuScreens.m_96206_(
            TunnelMod.TUNNEL_MENU.get(),
            (menu, inventory, title) -> new TunnelScreen(menu, inventory, title)
        ));
    }
}
