// Stand-in for Minecraft: a chat text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    static Component m_130674_(String text) {
        return m_237113_(text == null ? "" : text);
    }
}
