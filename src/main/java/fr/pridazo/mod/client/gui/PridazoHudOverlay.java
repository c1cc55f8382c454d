/*
 * Draws a framed box near the top-left of the game view after the hotbar layer. It shows the
 * current zone, the key hints and, when a relic item is in the off hand, a row with its icon and
 * effect hint. When ContractHudState reports a contract to show, a second card follows 5 pixels
 * below with its id, status, parties, condition and chat or open count. All contract data is read
 * again from ContractHudState every frame; the only state held here is the enabled flag.
 */
package fr.pridazo.mod.client.gui;

import fr.pridazo.mod.item.ModItems;
import fr.pridazo.mod.network.ContractHudState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Overlay in-game : zone (ville/survie), raccourcis, relique en main secondaire et carte de contrat. */
@Mod.EventBusSubscriber(modid = "pridazo", value = Dist.CLIENT)
public final class PridazoHudOverlay {
    /**
     * Read on every render and flipped by toggle(). It is volatile, so a flip made on another
     * thread is seen by the next frame.
     */
    private static volatile boolean enabled = true;

    private PridazoHudOverlay() {}

    public static boolean isEnabled() {
        return enabled;
    }

    public static void toggle() {
        enabled = !enabled;
    }

    @SubscribeEvent
    public static void onRenderHud(RenderGuiOverlayEvent.Post event) {
        // The post event fires once per overlay, so matching only the hotbar draws the box exactly
        // once per frame, after that layer.
        if (!enabled || event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Nothing is drawn without a player and a level, while mc.f_91080_ is set, or while the
        // f_92063_ option is on.
        if (player == null || mc.f_91073_ == null || mc.f_91080_ != null || mc.f_91066_.f_92063_) {
            return;
        }

        String dimPath = mc.f_91073_.m_46472_().m_135782_().m_135815_();
        // Any dimension whose path contains pridazo_ville counts as the city and gets the city
        // text and border; all others get the survival ones.
        boolean inCity = dimPath.contains("pridazo_ville");

        ItemStack offhand = player.m_21206_();
        // Both flags are kept, but the perjurer relic is tested first when auraText and the row
        // colour are chosen.
        boolean hasPerjurerRelic = !offhand.m_41619_() && offhand.m_150930_(ModItems.PERJURER_RELIC.get());
        boolean hasColossusHeart = !offhand.m_41619_() && offhand.m_150930_(ModItems.COLOSSUS_HEART.get());
        boolean showRelicRow = hasPerjurerRelic || hasColossusHeart;

        Font font = mc.f_91062_;
        int x = 6;
        int y = 26;

        String zoneText = inCity ? "Ville Pridazo · Zone Protégée" : "Monde Survie · Combats & Gains";
        String keysText = "[J] Bureau   [G] Guide Visuel";
        String auraText = hasPerjurerRelic ? "Œil [F] : +20% $ · Clic droit (20s)"
                : hasColossusHeart ? "Cœur [F] : Clic droit Force/Rés. 20s" : "";

        int textW = Math.max(font.m_92895_(zoneText), font.m_92895_(keysText));
        if (showRelicRow) {
            // The extra 18 covers the 16-pixel item icon in front of the text: the icon is drawn
            // at x + 6 and the text at x + 24.
            textW = Math.max(textW, font.m_92895_(auraText) + 18);
        }
        // The box is at least 158 wide, otherwise text width plus 7 pixels each side. Its height
        // is 27 for the two rows at y + 4 and y + 15, plus 15 for the relic row.
        int boxW = Math.max(158, textW + 14);
        int boxH = 27 + (showRelicRow ? 15 : 0);

        GuiGraphics gfx = event.getGuiGraphics();
        int border = inCity ? PridazoUiHelper.GOLD : PridazoUiHelper.EMERALD;
        PridazoUiHelper.drawFramedBox(gfx, x, y, boxW, boxH, 0xA8101C2C, border);
        gfx.m_280509_(x + 1, y + 2, x + 3, y + boxH - 2, border);

        gfx.m_280056_(font, zoneText, x + 7, y + 4, inCity ? PridazoUiHelper.GOLD : PridazoUiHelper.EMERALD, false);
        gfx.m_280056_(font, keysText, x + 7, y + 15, PridazoUiHelper.TEXT_MUTED, false);

        int rowY = y + 25;
        if (showRelicRow) {
            gfx.m_280203_(offhand, x + 6, rowY - 1);
            gfx.m_280056_(font, auraText, x + 24, rowY + 3,
                    hasPerjurerRelic ? 0xFFFF9090 : PridazoUiHelper.CYAN, false);
        }

        if (ContractHudState.isShowingContract()) {
            // With y at 26 the card starts at 26 + 27 + 5 = 58, or at 73 when the relic row makes
            // the box 42 high.
            renderContractCard(gfx, font, x, y + boxH + 5);
        }
    }

    private static void renderContractCard(GuiGraphics gfx, Font font, int x, int y) {
        String title = "⚖ " + ContractHudState.getContractId() + " · " + ContractHudState.getContractType()
                + " (" + ContractHudState.getAmount() + ")";
        String statusLine = "Statut : " + ContractHudState.getStatus() + " · Validations : "
                + ContractHudState.getValidation();

        List<ContractHudState.PartyEntry> parties = ContractHudState.getParties();
        List<String> partyLines = new ArrayList<>();
        // At most six parties get their own line. For 9 parties, six are listed and a seventh line
        // reads "... +3 autre(s)".
        int shown = Math.min(6, parties.size());
        for (int i = 0; i < shown; i++) {
            ContractHudState.PartyEntry p = parties.get(i);
            String mark = p.validated() ? "✔ " : p.signed() ? "● " : "○ ";
            String state = p.validated() ? "Validé" : p.signed() ? "Signé" : "En attente";
            partyLines.add(mark + p.name() + " (" + state + ")");
        }
        if (parties.size() > shown) {
            partyLines.add("... +" + (parties.size() - shown) + " autre(s)");
        }

        String cond = ContractHudState.getCondition();
        // "-" counts as an absent value, both for the condition and for the chat id below.
        boolean hasCond = cond != null && !"-".equals(cond) && !cond.isBlank();
        String chat = ContractHudState.getActiveChatId();
        boolean hasChat = chat != null && !"-".equals(chat);
        String footer = hasChat
                ? "Chat dédié : #" + chat + " · (" + ContractHudState.getChatMessages() + " msg)"
                : "Contrats ouverts : " + ContractHudState.getOpenCount() + " · /contract hud";

        int maxW = Math.max(font.m_92895_(title), Math.max(font.m_92895_(statusLine), font.m_92895_(footer)));
        if (hasCond) {
            // Text over 38 characters keeps its first 35 plus "...". A 38-character condition
            // shows in full and a 39-character one shrinks to 38. The same clipping is repeated at
            // draw time and must stay identical.
            String clipped = cond.length() > 38 ? cond.substring(0, 35) + "..." : cond;
            maxW = Math.max(maxW, font.m_92895_("Cond : " + clipped));
        }
        for (String pl : partyLines) {
            maxW = Math.max(maxW, font.m_92895_(pl));
        }
        int cardW = Math.max(168, maxW + 14);
        // Three fixed rows (title, status, footer) plus the party and condition rows, 11 pixels
        // each plus 8 of padding. 9 parties and a condition give 3 + 7 + 1 = 11 rows, 8 + 121 =
        // 129 high.
        int rowCount = 3 + partyLines.size() + (hasCond ? 1 : 0);
        int cardH = 8 + rowCount * 11;

        PridazoUiHelper.drawFramedBox(gfx, x, y, cardW, cardH, 0xB4101C2C, PridazoUiHelper.CYAN);
        gfx.m_280509_(x + 1, y + 2, x + 3, y + cardH - 2, PridazoUiHelper.GOLD);

        int cy = y + 5;
        gfx.m_280056_(font, title, x + 7, cy, PridazoUiHelper.GOLD, false); cy += 11;
        gfx.m_280056_(font, statusLine, x + 7, cy, PridazoUiHelper.TEXT_LIGHT, false); cy += 11;

        if (hasCond) {
            String clipped = cond.length() > 38 ? cond.substring(0, 35) + "..." : cond;
            gfx.m_280056_(font, "Cond : " + clipped, x + 7, cy, PridazoUiHelper.TEXT_MUTED, false); cy += 11;
        }

        for (int i = 0; i < partyLines.size(); i++) {
            int col = PridazoUiHelper.TEXT_MUTED;
            // Only lines below shown map to a party; the overflow line has no entry and keeps the
            // default colour. Validated outranks signed.
            if (i < shown) {
                ContractHudState.PartyEntry p = parties.get(i);
                col = p.validated() ? PridazoUiHelper.EMERALD : p.signed() ? PridazoUiHelper.CYAN : PridazoUiHelper.TEXT_MUTED;
            }
            gfx.m_280056_(font, partyLines.get(i), x + 7, cy, col, false);
            cy += 11;
        }

        gfx.m_280056_(font, footer, x + 7, cy, hasChat ? PridazoUiHelper.CYAN : PridazoUiHelper.TEXT_MUTED, false);
    }
}
