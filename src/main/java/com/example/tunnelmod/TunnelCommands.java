/*
 * Adds an operator-gated tunnel_reset server command through the Forge event bus. When run, it
 * loops over the server's levels, calls resetParams on each level's TunnelSavedData and reports
 * the count back to the command source.
 */
package com.example.tunnelmod;

import com.example.tunnelmod.data.TunnelSavedData;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TunnelMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TunnelCommands {
    private TunnelCommands() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The requires predicate is checked before executes, so sources that fail the level-2
        // check cannot run the reset.
        event.getDispatcher().register(
                Commands.m_82127_("tunnel_reset")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> resetAllTunnels(context.getSource()))
        );
    }

    /**
     * The returned count becomes the command result; on a server with three levels it returns 3
     * and the message shows 3.
     */
    private static int resetAllTunnels(CommandSourceStack source) {
        int count = 0;
        for (ServerLevel level : source.m_81377_().m_129785_()) {
            TunnelSavedData data = TunnelSavedData.get(level);
            data.resetParams();
            count++;
        }
        // The lambda passed to the feedback call can only capture effectively final locals, and
        // count changes inside the loop, so its final value is copied first.
        final int total = count;
        source.m_288197_(() -> Component.m_237113_("已重置 " + total + " 个维度的隧道数据"), true);
        return total;
    }
}
