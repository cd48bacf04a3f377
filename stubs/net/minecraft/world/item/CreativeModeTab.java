// Stand-in for Minecraft: a creative inventory tab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.displayItems = builder.displayItems;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The items the tab lists. */
    public List<Item> displayItems() {
        List<Item> items = new ArrayList<>();
        // This keeps every item, duplicates too, while Minecraft throws on a duplicate and drops
        // the items of disabled features.
        displayItems.accept(new ItemDisplayParameters(FeatureFlags.f_244332_), items::add);
        return items;
    }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures) {
    }

    @FunctionalInterface
    public interface Output {
        void m_246326_(Item item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator displayItems;

        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder m_257501_(DisplayItemsGenerator displayItems) { this.displayItems = displayItems; return this; }
        /**
         * This is unchecked here, while Minecraft throws for a category tab without a display
         * items generator.
         */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
