// Stand-in for Minecraft: the client's player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** The server's player this client is connected to, set by the host when the player joins. */
    public ServerPlayer connection;

    public LocalPlayer(Level level) {
        super(level);
    }
}
