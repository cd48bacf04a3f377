// Stand-in for Minecraft: the integrated server with its three dimensions and its commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ServerLevel> levels = List.of(new ServerLevel(), new ServerLevel(), new ServerLevel());

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }

    public ServerLevel overworld() {
        return levels.get(0);
    }
}
