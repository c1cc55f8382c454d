// Stand-in for Forge's ClientPlayerNetworkEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** Fired on the game bus when the client leaves a server. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
