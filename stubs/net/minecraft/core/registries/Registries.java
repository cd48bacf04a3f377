// Stand-in for Minecraft: registry keys; here a key is the registry it names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;

public final class Registries {
    public static final Registry<CreativeModeTab> f_279569_ = new Registry<>(null);

    private Registries() {
    }
}
