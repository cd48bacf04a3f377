// Stand-in for Forge: a channel that encodes, decodes and delivers packets between the one client and the server.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivers each message at once on the calling thread by encoding it to a buffer and decoding it
 * straight back into the handler, with no network between the sides, unlike Forge.
 */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, type, encoder, decoder, handler);
        byType.put(type, message);
        byId.put(id, message);
    }

    /** The sender is the server player the client is connected to. */
    public void sendToServer(Object message) {
        ServerPlayer sender = Minecraft.m_91087_().f_91074_.connection;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    /** The one client is the target player's client. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    private void deliver(Object message, NetworkEvent.Context context) {
        Message<?> sent = byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        encode(sent, message, buf);
        // The handler runs before the send returns, so the sender sees its effects at once.
        handle(byId.get(buf.readInt()), buf, context);
    }

    private static <M> void encode(Message<M> message, Object value, FriendlyByteBuf buf) {
        buf.writeInt(message.id());
        message.encoder().accept(message.type().cast(value), buf);
    }

    private static <M> void handle(Message<M> message, FriendlyByteBuf buf, NetworkEvent.Context context) {
        message.handler().accept(message.decoder().apply(buf), () -> context);
    }
}
