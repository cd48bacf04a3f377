// Stand-in for Minecraft: who runs a command; keeps the success messages.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    public final List<Component> messages = new ArrayList<>();
    /** 4 for the server's own source; the host lowers it for a player who is no operator. */
    public int permissionLevel = 4;
    private final MinecraftServer server;

    public CommandSourceStack(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        messages.add(message.get());
    }
}
