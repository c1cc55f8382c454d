// Stand-in for Forge's EventNetworkChannel: the listeners of one named channel.
package net.minecraftforge.network.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.network.NetworkEvent;

public class EventNetworkChannel {
    private final List<Consumer<? super NetworkEvent.ServerCustomPayloadEvent>> listeners = new ArrayList<>();

    public void addListener(Consumer<NetworkEvent.ServerCustomPayloadEvent> listener) {
        listeners.add(listener);
    }

    /** Delivers a server payload to the listeners, as the client's connection does. */
    public void deliver(NetworkEvent.ServerCustomPayloadEvent event) {
        listeners.forEach(listener -> listener.accept(event));
    }
}
