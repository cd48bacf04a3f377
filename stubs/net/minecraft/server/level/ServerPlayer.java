// Stand-in for Minecraft: the server's player, connected to the one client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    /** The connected client's player, set by the host when the player joins. */
    public LocalPlayer client;
    public AbstractContainerMenu f_36096_;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** A server message goes to the connected client's chat. */
    @Override
    public void m_213846_(Component message) {
        client.m_213846_(message);
    }

    /** Opens the server menu, then the client builds its own menu and screen for it. */
    public void m_5893_(SimpleMenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        f_36096_ = provider.createMenu(containerCounter, inventory, this);
        MenuScreens.create(f_36096_.getType(), Minecraft.m_91087_(), containerCounter, provider.getDisplayName());
    }
}
