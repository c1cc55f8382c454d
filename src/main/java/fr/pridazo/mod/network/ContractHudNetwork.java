/*
 * Opens the client-side "pridazo:hud" event channel and decodes each server payload as UTF-8
 * text. It hands that text to ContractHudState through the work queue, and it clears that state
 * when the client logs out. register() must have run before any payload is handled, and the
 * version checks accept every version.
 */
package fr.pridazo.mod.network;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.event.EventNetworkChannel;

@Mod.EventBusSubscriber(modid = "pridazo", value = Dist.CLIENT)
public final class ContractHudNetwork {

	private static boolean registered = false;

	private ContractHudNetwork() {
	}

	public static void register() {
		// Later calls return here, so the channel and its listener are set up only once.
		if (registered) {
			return;
		}
		registered = true;

		EventNetworkChannel channel = NetworkRegistry.newEventChannel(
				new ResourceLocation("pridazo", "hud"),
				() -> NetworkRegistry.ACCEPTVANILLA,
				serverVersion -> true,
				clientVersion -> true
		);
		channel.addListener(ContractHudNetwork::onServerPayload);
	}

	private static void onServerPayload(NetworkEvent.ServerCustomPayloadEvent event) {
		FriendlyByteBuf buf = event.getPayload();
		if (buf != null) {
			byte[] data = new byte[buf.readableBytes()];
			buf.readBytes(data);
			String payload = new String(data, StandardCharsets.UTF_8);
			// Parsing runs through enqueueWork instead of inside the listener itself.
			event.getSource().get().enqueueWork(() -> ContractHudState.updateFromPayload(payload));
		}
		// The packet is marked handled even when the payload is null.
		event.getSource().get().setPacketHandled(true);
	}

	@SubscribeEvent
	public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		ContractHudState.clear();
	}
}
