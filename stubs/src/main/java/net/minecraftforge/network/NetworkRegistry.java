// Stand-in for Forge's NetworkRegistry: named event channels.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.event.EventNetworkChannel;

public class NetworkRegistry {
    public static final String ACCEPTVANILLA = "ALLOWVANILLA";

    private static final Map<ResourceLocation, EventNetworkChannel> CHANNELS = new HashMap<>();

    public static EventNetworkChannel newEventChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) {
            throw new IllegalArgumentException("Network channel " + name + " already registered");
        }
        // Forge makes no such check when it creates a channel; here a channel whose predicates
        // reject its own version fails at once.
        if (!clientAcceptedVersions.test(networkProtocolVersion.get()) || !serverAcceptedVersions.test(networkProtocolVersion.get())) {
            throw new IllegalStateException("Channel " + name + " refuses its own version");
        }
        EventNetworkChannel channel = new EventNetworkChannel();
        CHANNELS.put(name, channel);
        return channel;
    }

    /** The channel under a name, or null (host side). */
    public static EventNetworkChannel findChannel(ResourceLocation name) {
        return CHANNELS.get(name);
    }
}
