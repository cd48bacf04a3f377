// Stand-in for Minecraft: the client's key bindings.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping();
    public final KeyMapping f_92097_ = new KeyMapping();
}
