/*
 * Drives the mod's client screens and HUD overlay through a headless client, then checks the draw
 * calls recorded for a rendered frame. Each test joins a fresh server, clears the HUD with an
 * empty payload on the pridazo:hud channel, and renders frames at mouse (0, 0). drawn filters the
 * recorded draws by kind, and press finds a label in a new render and clicks its centre, so each
 * press uses the layout left by the previous action. The HUD's enabled flag is reached through
 * static calls, so join switches it back on before every test because one test leaves it off.
 */
package fr.pridazo.mod.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pridazo.mod.item.ModItems;
import fr.pridazo.mod.menu.ContractMenu;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class PridazoGuiTest {
    /**
     * First HUD line while the player is outside the city dimension; switching the client level to
     * the city replaces it.
     */
    private static final String ZONE = "Monde Survie · Combats & Gains";
    private Minecraft mc;
    private ServerPlayer server;
    private LocalPlayer player;

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @BeforeEach
    void join() {
        mc = Minecraft.m_91087_();
        server = Host.startServer();
        player = mc.join(server);
        // An empty payload stops an earlier test's contract card from showing up here.
        hud("");
        // toggle flips the flag instead of setting it, so it is called only when the overlay is
        // off.
        if (!PridazoHudOverlay.isEnabled()) {
            PridazoHudOverlay.toggle();
        }
    }

    /**
     * Delivers a UTF-8 payload to the pridazo:hud channel as if the server had sent it.
     * runQueuedWork must come after delivery, or any work the handler queued on the context never
     * runs.
     */
    private static void hud(String payload) {
        NetworkEvent.Context context = new NetworkEvent.Context();
        NetworkRegistry.findChannel(new ResourceLocation("pridazo", "hud")).deliver(new NetworkEvent.ServerCustomPayloadEvent(
                new FriendlyByteBuf(payload.getBytes(StandardCharsets.UTF_8)), context));
        context.runQueuedWork();
    }

    private List<String> drawn(String kind) {
        // Keeps draw order, so tests can compare these lists by position and take sublists of
        // them.
        return mc.render(0, 0).drawn.stream().filter(d -> d.kind().equals(kind)).map(Drawn::text).toList();
    }

    /** Clicks the middle of the label as last drawn, the way a player aims at it. */
    private void press(String label) {
        // orElseThrow fails the test when the label isn't drawn. findFirst takes the earliest
        // draw, which matters when a label is drawn more than once.
        Drawn d = mc.render(0, 0).drawn.stream().filter(x -> label.equals(x.text())).findFirst().orElseThrow();
        // The click lands at the midpoint of the label's bounds: a label spanning x 246 to 300 and
        // y 120 to 129 is clicked at (273, 124.5). Button 0 is the primary button.
        mc.click((d.x() + d.x2()) / 2.0, (d.y() + d.y2()) / 2.0, 0);
    }

    private ContractScreen contractScreen(String title) {
        // Container id 1 over the player's own inventory; the title text is what the themer
        // classifies.
        return new ContractScreen(new ContractMenu(1, player.m_150109_()), player.m_150109_(), Component.m_237113_(title));
    }

    @Test
    void contractScreenDrawsPanelAndItsButtonsWork() {
        mc.m_91152_(contractScreen("Contrat"));
        GuiGraphics g = mc.render(0, 0);
        // The 176 by 166 panel is centred in the 640 by 360 window; labels sit relative to it.
        assertTrue(g.drawn.contains(new Drawn("fill", 232, 97, 408, 263, 0xEE101C2C, null)));
        assertEquals(40, g.drawn.stream().filter(d -> d.color() == 0xCC0A131F).count());
        assertTrue(g.drawn.contains(new Drawn("text", 246, 120, 300, 129, 0xFFB0C2D6, "Parchemin")));
        assertTrue(drawn("text").containsAll(List.of("Contrat", "Sceau", "Contrats", "container.inventory")));

        // The Bureau button closes the screen and sends "contract menu" as a chat command instead
        // of opening anything on the client.
        press("Bureau [J]");
        assertNull(mc.f_91080_);
        assertEquals(List.of("contract menu"), player.f_108617_.sentCommands);
        // The server ran it as the player: that command belongs to a plugin, so it refused it.
        assertEquals(1, server.chat.size());
        // The previous press closed the screen, so a new one is opened before trying the Guide
        // button.
        mc.m_91152_(contractScreen("Contrat"));
        press("Guide [G]");
        assertInstanceOf(PridazoVisualGuideScreen.class, mc.f_91080_);
    }

    @Test
    void guideScreenCardsTabsTutorialHudAndClose() {
        // The parent is kept so the test can check that Fermer returns to this exact instance.
        ContractScreen parent = contractScreen("Contrat");
        mc.m_91152_(new PridazoVisualGuideScreen(parent));
        // The law book in the header and the eight card icons.
        List<String> icons = drawn("item");
        assertEquals(9, icons.size());
        // The contract chest is drawn last, after the header book and the seven other cards.
        assertEquals("pridazo:contract_chest", icons.get(8));
        // This card closes the guide outright even though a parent exists.
        press("Voyage Rapide");
        assertNull(mc.f_91080_);

        mc.m_91152_(new PridazoVisualGuideScreen(parent));
        // The Guide tab starts on page 1 of 5, and the "4" button jumps straight to page 4.
        press("Guide");
        assertTrue(drawn("text").contains("1/5 · Arrivée en Ville & Parcours Découverte"));
        press("4");
        assertTrue(drawn("text").contains("4/5 · Les 2 Boss Survie & Super Reliques"));
        press("Accès Rapide");
        assertTrue(drawn("text").contains("Voyage Rapide"));
        // The HUD button's label follows the overlay flag, so the next press has to look for the
        // new label.
        press("HUD: ON");
        assertFalse(PridazoHudOverlay.isEnabled());
        press("HUD: OFF");
        assertTrue(PridazoHudOverlay.isEnabled());
        press("Fermer");
        assertSame(parent, mc.f_91080_);

        // With a null parent, the tutorial button leaves no screen open.
        mc.m_91152_(new PridazoVisualGuideScreen(null));
        press("Tutoriel ↺");
        assertNull(mc.f_91080_);
        // The command log builds up over the whole test: the first entry comes from the Voyage
        // Rapide card pressed earlier, the second from the tutorial button.
        assertEquals(List.of("contract menu travel", "tuto replay"), player.f_108617_.sentCommands);
    }

    @Test
    void guidePagingWrapsBothWays() {
        mc.m_91152_(new PridazoVisualGuideScreen(null));
        press("Guide");
        // Going back from page 1 gives page 5 and going forward from page 5 gives page 1, so
        // paging wraps over all five pages.
        press("< Précédent");
        assertTrue(drawn("text").contains("5/5 · Récolte des Blocs, Armes & Survie"));
        press("Suivant >");
        assertTrue(drawn("text").contains("1/5 · Arrivée en Ville & Parcours Découverte"));
    }

    @Test
    void themerDressesRecognisedContainerScreenAndTakesItsClicks() {
        // Collects every click that reaches the screen's own handler, to prove that clicks on a
        // themed tab never get there.
        List<Double> screenClicks = new ArrayList<>();
        // The title starts with a § formatting code and is still recognised as the tribunal
        // category.
        mc.m_91152_(new AbstractContainerScreen<>(player.f_36095_, player.m_150109_(), Component.m_237113_("§cTribunal · Audience")) {
            @Override
            protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
            }

            @Override
            public boolean m_6375_(double mouseX, double mouseY, int button) {
                screenClicks.add(mouseX);
                // Returning false means the screen does not claim the click.
                return false;
            }
        });
        GuiGraphics g = mc.render(0, 0);
        // Frame in the tribunal accent, banner title, Guide button, seven tabs and the tip box.
        assertTrue(g.drawn.contains(new Drawn("fill", 229, 94, 411, 95, 0xFFC83E4D, null)));
        assertTrue(g.drawn.contains(new Drawn("text", 252, 81, 342, 90, 0xFFC83E4D, "Tribunal & Boss")));
        assertTrue(drawn("text").containsAll(List.of("Guide [G]", "Bureau Central", "Voyages & Gare")));
        assertEquals(3, drawn("text").stream().filter("Tribunal & Boss"::equals).count());
        assertEquals(8, drawn("item").size());

        // One tab click sends that tab's command and plays exactly one sound at pitch 1.0, while
        // the screen's handler records nothing.
        press("Armes (Darius)");
        assertEquals(List.of("armes"), player.f_108617_.sentCommands);
        assertEquals("[minecraft:f_12490_ pitch 1.0]", mc.m_91106_().played.toString());
        assertTrue(screenClicks.isEmpty());
        press("Guide [G]");
        assertInstanceOf(PridazoVisualGuideScreen.class, mc.f_91080_);
    }

    @Test
    void themerClassifiesTitles() {
        // Each pair is a title and the banner label expected at (252, 81), or null when no banner
        // should be drawn. "Boutique Armes & Reliques" maps to Armes, so that category is checked
        // before Reliques. The accented capitals and leading spaces in "  RÉSULTAT" still match. A
        // title made of a lone formatting code gets no theme. One long label comes out cut short
        // with an ellipsis.
        String[][] cases = {
                {"Tableau d'Honneur · Top", "Tableau Honneur"}, {"PridaZo · Examen", "Tribunal & Boss"},
                {"Boutique Armes & Reliques", "Armes (Darius)"}, {"Reliques", "Reliques (Kael)"},
                {"  RÉSULTAT » 3/3", "Quêtes & Quiz"}, {"Parcelle 3", "Baux & Chantie…"},
                {"Dossier 7", "Bureau Central"}, {"Catalogue Déco", "Déco & Modpack"}, {"Coffre", null}, {"§6", null}};
        for (String[] c : cases) {
            mc.m_91152_(contractScreen(c[0]));
            // The banner is picked out by its fixed position rather than its text, so an
            // unexpected banner also fails the check.
            List<String> banner = mc.render(0, 0).drawn.stream().filter(d -> d.x() == 252 && d.y() == 81).map(Drawn::text).toList();
            assertEquals(c[1] == null ? List.of() : List.of(c[1]), banner, c[0]);
        }
    }

    @Test
    void hudShowsZoneKeysRelicAndContractCard() {
        // Slot 40 is the offhand slot in the vanilla inventory layout; the relic placed there
        // produces the Œil line and the single item icon.
        player.m_150109_().m_6836_(40, new ItemStack(ModItems.PERJURER_RELIC.get()));
        // Records are separated by newlines and fields by |. A party line gives role, name and
        // then two flags: 1|1 shows ✔ Validé, 1|0 shows ● Signé, and 0|0 shows ○ En attente.
        // open=2 supplies the count on the last line.
        hud("enabled=1|open=2\ncontract=C-12|type=Vente|status=Ouvert|amount=50$|val=1/2|cond=Livrer 64 blocs\n"
                + "party|buyer|Alice|1|1\nparty|seller|Bob|1|0\nparty|notary|Eve|0|0");
        assertEquals(List.of(ZONE, "[J] Bureau   [G] Guide Visuel", "Œil [F] : +20% $ · Clic droit (20s)",
                "⚖ C-12 · Vente (50$)", "Statut : Ouvert · Validations : 1/2", "Cond : Livrer 64 blocs",
                "✔ Alice (Validé)", "● Bob (Signé)", "○ Eve (En attente)", "Contrats ouverts : 2 · /contract hud"), drawn("text"));
        assertEquals(List.of("pridazo:perjurer_relic"), drawn("item"));

        // Only the zone label on the first line depends on the client level's dimension.
        mc.f_91073_ = mc.f_91073_.m_7654_().createLevel(
                ResourceKey.m_135785_(Level.DIMENSION, new ResourceLocation("pridazo", "pridazo_ville")));
        assertEquals("Ville Pridazo · Zone Protégée", drawn("text").get(0));
    }

    @Test
    void hudHiddenWithScreenOpenGuiHiddenOrToggledOff() {
        assertTrue(drawn("text").contains(ZONE));
        mc.m_91152_(new PridazoVisualGuideScreen(null));
        assertFalse(drawn("text").contains(ZONE));
        mc.m_91152_(null);
        // With the client's GUI-hidden option on, the overlay draws nothing at all.
        mc.f_91066_.f_92063_ = true;
        assertTrue(drawn("text").isEmpty());
        mc.f_91066_.f_92063_ = false;
        PridazoHudOverlay.toggle();
        assertTrue(drawn("text").isEmpty());
    }

    @Test
    void contractCardClipsConditionAndSummarisesParties() {
        // The 39-character condition is cut to 35 characters plus "..."; the second payload shows
        // that 38 characters fit unchanged.
        StringBuilder payload = new StringBuilder("enabled=1|chat=7\ncontract=C-1|msgs=4|cond=" + "x".repeat(39));
        // Nine parties are sent, but the card lists six and sums up the other three as "+3".
        for (int i = 1; i <= 9; i++) {
            payload.append("\nparty|p|P").append(i).append("|0|0");
        }
        hud(payload.toString());
        List<String> texts = drawn("text");
        assertTrue(texts.contains("Cond : " + "x".repeat(35) + "..."));
        // Items 10 to 12 are the sixth party, the overflow summary, and the chat line built from
        // chat=7 and msgs=4.
        assertEquals(List.of("○ P6 (En attente)", "... +3 autre(s)", "Chat dédié : #7 · (4 msg)"), texts.subList(10, 13));

        hud("contract=C-1|cond=" + "y".repeat(38));
        assertTrue(drawn("text").contains("Cond : " + "y".repeat(38)));
    }
}
