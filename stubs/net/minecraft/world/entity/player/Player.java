// Stand-in for Minecraft: a player with an inventory, a main hand and a chat.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public final Inventory inventory = new Inventory(this);
    public final List<Component> chat = new ArrayList<>();
    public ItemStack mainHand = ItemStack.f_41583_;

    public Player(Level level) {
        super(level);
    }

    public void m_213846_(Component message) {
        chat.add(message);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }
}
