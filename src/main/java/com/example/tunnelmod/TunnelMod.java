/*
 * Acts as the Forge mod entry point. It declares deferred registers for blocks, items, block
 * entity types, menu types and creative tabs, and fills them with the tunnel block, its item, its
 * block entity type, its menu and a creative tab. The constructor attaches every register and the
 * packet setup to the mod event bus. The suppliers reference one another through get(), so their
 * results exist only after registration has run.
 */
package com.example.tunnelmod;

import com.example.tunnelmod.block.TunnelBlock;
import com.example.tunnelmod.block.entity.TunnelBlockEntity;
import com.example.tunnelmod.menu.TunnelMenu;
import com.example.tunnelmod.network.TunnelNetwork;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(TunnelMod.MODID)
public final class TunnelMod {
    /**
     * The id every deferred register is created with, which also ties TunnelCommands to this mod's
     * event bus.
     */
    public static final String MODID = "tunnelmod";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    public static final RegistryObject<Block> TUNNEL_BLOCK = BLOCKS.register("tunnel_block",
            () -> new TunnelBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60918_(SoundType.f_56742_)));

    /**
     * Uses the same name as the block, so the block and item share the id tunnelmod:tunnel_block.
     * The supplier resolves TUNNEL_BLOCK through get(), which needs the block registered first.
     */
    public static final RegistryObject<BlockItem> TUNNEL_ITEM = ITEMS.register("tunnel_block",
            () -> new BlockItem(TUNNEL_BLOCK.get(), new Item.Properties()));

    /**
     * The type is bound to TUNNEL_BLOCK alone, so only that block can carry a TunnelBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<TunnelBlockEntity>> TUNNEL_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("tunnel_block_entity",
                    () -> BlockEntityType.Builder.m_155273_(TunnelBlockEntity::new, TUNNEL_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<MenuType<TunnelMenu>> TUNNEL_MENU =
            MENUS.register("tunnel_menu", () -> new MenuType<>(TunnelMenu::new, FeatureFlags.f_244332_));

    /**
     * The tab's icon and its only listed entry both come from TUNNEL_ITEM.
     */
    public static final RegistryObject<CreativeModeTab> TUNNEL_TAB =
            CREATIVE_TABS.register("tunnel_tab", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.tunnelmod")).m_257737_(() -> new ItemStack(TUNNEL_ITEM.get())).m_257501_((parameters, output) -> output.m_246326_(TUNNEL_ITEM.get())).m_257652_());

    /**
     * Each register must be attached to the mod bus here, before the registry events fire;
     * otherwise its RegistryObjects never resolve and get() fails.
     */
    public TunnelMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
        // The packet setup in TunnelNetwork is run as a mod-bus listener, with the event type
        // taken from the method's parameter.
        modEventBus.addListener(TunnelNetwork::registerPackets);
        LOGGER.info("隧道神器(Forge 1.20.1)加载完成");
    }
}
