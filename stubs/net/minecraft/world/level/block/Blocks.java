// Stand-in for Minecraft: the vanilla blocks the mod and its wall presets name, with their English names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Holds only a few vanilla blocks and adds their English names to the language table as it
 * registers them, while in Minecraft the names come from language files.
 */
public final class Blocks {
    public static final Block f_50016_ = register("air", "Air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", "Stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50752_ = register("bedrock", "Bedrock", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block WATER = register("water", "Water", new LiquidBlock(BlockBehaviour.Properties.m_284310_()));

    static {
        register("andesite", "Andesite", new Block(BlockBehaviour.Properties.m_284310_()));
        register("polished_andesite", "Polished Andesite", new Block(BlockBehaviour.Properties.m_284310_()));
        register("stone_bricks", "Stone Bricks", new Block(BlockBehaviour.Properties.m_284310_()));
        register("deepslate", "Deepslate", new Block(BlockBehaviour.Properties.m_284310_()));
        register("white_concrete", "White Concrete", new Block(BlockBehaviour.Properties.m_284310_()));
    }

    private Blocks() {
    }

    /** Loads this class, so that the block registry holds these blocks. */
    public static void bootstrap() {
    }

    private static Block register(String id, String name, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block);
        Language.add("block.minecraft." + id, name);
        return block;
    }
}
