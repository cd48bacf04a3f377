// Stand-in for Minecraft: the packet buffer, over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public void writeInt(int value) { buf.writeInt(value); }
    public int readInt() { return buf.readInt(); }

    /**
     * Minecraft packs this into one long, not three ints.
     */
    public void m_130064_(BlockPos pos) {
        buf.writeInt(pos.m_123341_());
        buf.writeInt(pos.m_123342_());
        buf.writeInt(pos.m_123343_());
    }

    public BlockPos m_130135_() {
        return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
    }

    /**
     * Minecraft writes a VarInt length and enforces a maximum.
     */
    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public String m_130277_() {
        return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
    }
}
