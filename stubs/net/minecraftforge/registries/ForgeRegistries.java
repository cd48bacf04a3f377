// Stand-in for Forge: the registries a mod fills.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Gives vanilla Registry objects, where Forge gives its own registry type.
 */
public final class ForgeRegistries {
    public static final Registry<Block> BLOCKS = BuiltInRegistries.f_256975_;
    public static final Registry<Item> ITEMS = new Registry<>(null);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>(null);
    public static final Registry<MenuType<?>> MENU_TYPES = new Registry<>(null);

    private ForgeRegistries() {
    }
}
