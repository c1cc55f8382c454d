// Stand-in for Forge's NetworkEvent: a payload and the context it is handled in.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    private final FriendlyByteBuf payload;
    private final Supplier<Context> source;

    protected NetworkEvent(FriendlyByteBuf payload, Context context) {
        this.payload = payload;
        this.source = () -> context;
    }

    public FriendlyByteBuf getPayload() {
        return payload;
    }

    public Supplier<Context> getSource() {
        return source;
    }

    /** A payload sent by the server, handled on the client. */
    public static class ServerCustomPayloadEvent extends NetworkEvent {
        public ServerCustomPayloadEvent(FriendlyByteBuf payload, Context context) {
            super(payload, context);
        }
    }

    public static class Context {
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        /** Queues work for the main thread; the host runs it with runQueuedWork. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            work.add(runnable);
            return new CompletableFuture<>();
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        public void runQueuedWork() {
            List<Runnable> queued = List.copyOf(work);
            work.clear();
            queued.forEach(Runnable::run);
        }
    }
}
