// Stand-in for Minecraft: a component that can be appended to.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final StringBuilder appended = new StringBuilder();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130946_(String more) {
        appended.append(more);
        return this;
    }

    @Override
    public String getString() {
        return (translatable ? Language.get(text) : text) + appended;
    }
}
