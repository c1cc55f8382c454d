/*
 * Feeds text payloads to the mod's hud channel as if sent by the server, runs the queued handler
 * work, and checks ContractHudState, which the handler fills and a logout event resets. Payloads
 * are newline-separated records of pipe-separated key=value fields, while party lines use
 * positional fields. ContractHudState is static, so state from one delivery carries into the next
 * test step until logout clears it.
 */
package fr.pridazo.mod.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class ContractHudNetworkTest {

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    private static NetworkEvent.Context deliver(String payload) {
        NetworkEvent.Context context = new NetworkEvent.Context();
        // Finds the channel by its id and hands it the UTF-8 bytes with a fresh context.
        NetworkRegistry.findChannel(new ResourceLocation("pridazo", "hud")).deliver(new NetworkEvent.ServerCustomPayloadEvent(
                new FriendlyByteBuf(payload.getBytes(StandardCharsets.UTF_8)), context));
        // The handler queues its state changes on the context; without this run the assertions
        // would read the old state.
        context.runQueuedWork();
        return context;
    }

    @Test
    void modLoadsWithItsSoundsAndMenu() {
        // Exactly 8 sound events in the mod's namespace.
        assertEquals(8, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(k -> k.m_135827_().equals("pridazo")).count());
        assertEquals("pridazo:entity.obsidian_bailiff.charge", ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("pridazo", "entity.obsidian_bailiff.charge")).m_11660_().toString());
        assertTrue(ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("pridazo", "contract_menu")) != null);
    }

    @Test
    void payloadUpdatesStateAndLogoutClearsIt() {
        // The header sets enabled, chat 7 and 2 open; the contract line is read by key; the first
        // party line has an empty fifth field and the second only three.
        NetworkEvent.Context context = deliver("enabled=1|chat=7|open=2\n"
                + "contract=C-12|type=vente|status=Ouvert|amount=50$|val=1/2|cond=livrer|msgs=x\n"
                + "party|buyer|Alice|1|\nparty|seller|Bob\n");
        assertTrue(context.getPacketHandled());
        assertTrue(ContractHudState.isShowingContract());
        assertEquals("7", ContractHudState.getActiveChatId());
        assertEquals(2, ContractHudState.getOpenCount());
        assertEquals("C-12", ContractHudState.getContractId());
        assertEquals("livrer", ContractHudState.getCondition());
        // No status field was sent, so the status code falls back to -, and msgs=x, not a number,
        // leaves the message count at 0.
        assertEquals("-", ContractHudState.getStatusCode());
        assertEquals(0, ContractHudState.getChatMessages());
        // Only the full buyer line becomes a party; the three-field seller line is dropped. Its 1
        // flag reads as true and the empty one as false.
        assertEquals(List.of(new ContractHudState.PartyEntry("buyer", "Alice", true, false)), ContractHudState.getParties());

        // enabled=0 hides the contract even though a contract line follows.
        deliver("enabled=0\ncontract=C-12");
        assertFalse(ContractHudState.isServerHudEnabled());
        assertFalse(ContractHudState.isShowingContract());

        // Logout restores defaults: hud enabled, no contract, amount 0$.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertTrue(ContractHudState.isServerHudEnabled());
        assertNull(ContractHudState.getContractId());
        assertEquals("0$", ContractHudState.getAmount());
    }
}
