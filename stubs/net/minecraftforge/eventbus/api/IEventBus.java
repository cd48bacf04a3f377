// Stand-in for Forge: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Listens to the events of the consumer's parameter type. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers a class's static @SubscribeEvent methods. */
    void register(Object target);

    void post(Event event);
}
