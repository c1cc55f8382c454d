/*
 * Adds a frame, a top banner with a Guide button and a left column of navigation tabs to any
 * container screen whose title classifyMenu recognises; other screens are left as they are.
 * Drawing happens in the background render event and clicks are caught in the mouse-press event.
 * Both derive the same geometry from the screen's position and size, so a change to one layout
 * must be mirrored in the other. A tab click sends that tab's command through sendServerCommand,
 * which ContractScreen also uses. Nothing is kept between events: the tabs and the context are
 * rebuilt on every call.
 */
package fr.pridazo.mod.client.gui;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.client.ClientModEvents;
import fr.pridazo.mod.item.ModItems;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Embellit tous les menus conteneurs PridaZo (cartouche latéral + bannière).
 * Chaque onglet envoie la commande serveur correspondante.
 */
@Mod.EventBusSubscriber(modid = "pridazo", value = Dist.CLIENT)
public final class PridazoMenuThemer {
    /**
     * The tab column appears only when guiLeft is at least SIDE_W + 10 = 126. It sits 6 pixels
     * left of the menu, so it starts at guiLeft - 122, which is x 4 or more.
     */
    private static final int SIDE_W = 116;
    /**
     * Each tab takes TAB_H + TAB_GAP = 18 pixels, so the seven tabs fill 126 pixels down from
     * guiTop.
     */
    private static final int TAB_H = 16;
    private static final int TAB_GAP = 2;
    /**
     * Shared by drawing and the click test. Both put the button at the banner's right end, guiLeft
     * + guiW - 58.
     */
    private static final int GUIDE_BTN_W = 58;

    private PridazoMenuThemer() {}

    /** Onglet global cliquable (commande serveur). */
    private record NavTab(String id, String label, String command, ItemStack icon) {}

    /**
     * Result of classifyMenu: the tab id to highlight, the banner text, the accent used for the
     * frame, title and active tab, the banner icon, and the tip box text.
     */
    private record MenuContext(
            String activeTabId,
            String bannerTitle,
            int accentColor,
            ItemStack emblem,
            String tipHeadline,
            String tipBody) {}

    /**
     * Builds new stacks on every render and every click. The list order is the top-to-bottom tab
     * order, and both handlers rely on it.
     */
    private static List<NavTab> buildTabs() {
        return List.of(
                new NavTab("home", "Bureau Central", "contract menu",
                        new ItemStack(ModBlocks.CONTRACT_TABLE.get())),
                new NavTab("hall", "Tableau Honneur", "contract menu hall",
                        new ItemStack(ModItems.REPUTATION_AMULET.get())),
                new NavTab("tribunal", "Tribunal & Boss", "tribunal solo",
                        new ItemStack(ModItems.JUDGE_GAVEL.get())),
                new NavTab("relics", "Reliques (Kael)", "contract menu relics",
                        new ItemStack(ModItems.DIAMOND_SEAL.get())),
                new NavTab("armes", "Armes (Darius)", "armes",
                        new ItemStack(Items.f_42388_)),
                new NavTab("deco", "Déco & Sacs", "contract menu deco",
                        new ItemStack(ModBlocks.CONTRACT_CHEST.get())),
                new NavTab("travel", "Voyages & Gare", "contract menu travel",
                        new ItemStack(Items.f_42522_)));
    }

    @SubscribeEvent
    public static void onContainerBackground(ContainerScreenEvent.Render.Background event) {
        AbstractContainerScreen<?> screen = event.getContainerScreen();
        MenuContext ctx = classifyMenu(screen);
        if (ctx == null) {
            return;
        }

        GuiGraphics gfx = event.getGuiGraphics();
        Font font = Minecraft.m_91087_().f_91062_;
        int guiLeft = screen.getGuiLeft();
        int guiTop = screen.getGuiTop();
        int guiW = screen.getXSize();
        int guiH = screen.getYSize();
        int mx = event.getMouseX();
        int my = event.getMouseY();

        // Cadre autour du menu (fond transparent).
        PridazoUiHelper.drawFramedBox(gfx, guiLeft - 3, guiTop - 3, guiW + 6, guiH + 6, 0x00000000, ctx.accentColor());

        // Bannière top (titre + bouton Guide).
        if (guiTop >= 24) {
            // The 20-high banner starts 22 above the menu, so it is drawn only when guiTop is at
            // least 24, leaving 2 pixels above it.
            int headerY = guiTop - 22;
            PridazoUiHelper.drawFramedBox(gfx, guiLeft - 3, headerY, guiW + 6, 20, 0xEE101C2C, ctx.accentColor());
            gfx.m_280203_(ctx.emblem(), guiLeft + 1, headerY + 2);
            int btnX = guiLeft + guiW - GUIDE_BTN_W;
            int btnY = headerY + 3;
            int titleX = guiLeft + 20;
            // This is the room between the title start, 20 pixels in, and the Guide button, less
            // 4. A 176-wide menu gives 118 - 20 - 4 = 94, and a longer title is cut to 88 pixels
            // plus an ellipsis. The floors of 20 and 8 keep a narrow menu from producing a
            // negative width.
            int maxTitleW = Math.max(20, btnX - titleX - 4);
            String title = ctx.bannerTitle();
            if (font.m_92895_(title) > maxTitleW) {
                title = font.m_92834_(title, Math.max(8, maxTitleW - 6)) + "…";
            }
            gfx.m_280056_(font, title, titleX, headerY + 6, ctx.accentColor(), false);
            boolean guideHover = PridazoUiHelper.isHovered(mx, my, btnX, btnY, GUIDE_BTN_W, 14);
            PridazoUiHelper.drawFramedBox(gfx, btnX, btnY, GUIDE_BTN_W, 14, guideHover ? 0xEE234062 : 0xEE1A2E46,
                    guideHover ? 0xFFE6B442 : 0xFF8C6718);
            gfx.m_280137_(font, "Guide [G]", btnX + GUIDE_BTN_W / 2, btnY + 3, guideHover ? 0xFFFFEA96 : 0xFFE6B442);
        }

        // Navigation cliquable à gauche.
        if (guiLeft >= SIDE_W + 10) {
            int sideX = guiLeft - SIDE_W - 6;
            List<NavTab> tabs = buildTabs();
            int curY = guiTop;
            for (NavTab tab : tabs) {
                // The active tab is the one whose id equals activeTabId. Hover is tested on the
                // same rectangle that onMousePressed checks.
                boolean active = tab.id().equals(ctx.activeTabId());
                boolean hovered = PridazoUiHelper.isHovered(mx, my, sideX, curY, SIDE_W, TAB_H);
                // The active tab keeps its own colours even under the mouse, so hover only changes
                // inactive tabs.
                int bg = active ? 0xEE1F3752 : (hovered ? 0xEE234062 : 0xEE101C2C);
                int border = active ? ctx.accentColor() : (hovered ? 0xFF5CE1E6 : 0xFF334E68);
                PridazoUiHelper.drawFramedBox(gfx, sideX, curY, SIDE_W, TAB_H, bg, border);
                if (active) {
                    gfx.m_280509_(sideX + 1, curY + 2, sideX + 3, curY + TAB_H - 2, ctx.accentColor());
                }
                gfx.m_280203_(tab.icon(), sideX + 4, curY);
                gfx.m_280056_(font, tab.label(), sideX + 23, curY + 4, active ? 0xFFE6B442 : 0xFFF2F5F8, false);
                curY += TAB_H + TAB_GAP;
            }

            // After the loop curY is guiTop + 126, so the tip box starts at guiTop + 130.
            int tipsTop = curY + 4;
            int tipMaxW = SIDE_W - 10;
            // Counted at the same 106-pixel width and 10-pixel line height later given to
            // drawWrappedLines, so the box fits the text: 3 lines give 20 + 30 + 4 = 54.
            int lineCount = font.m_92923_(Component.m_237113_(ctx.tipBody()), tipMaxW).size();
            int tipsBoxH = 20 + lineCount * 10 + 4;
            // The whole box is skipped, not clipped, when its bottom would come within 6 pixels of
            // screen.f_96544_.
            if (tipsTop + tipsBoxH <= screen.f_96544_ - 6) {
                PridazoUiHelper.drawFramedBox(gfx, sideX, tipsTop, SIDE_W, tipsBoxH, 0xEE16263B, 0xFF334E68);
                gfx.m_280056_(font, ctx.tipHeadline(), sideX + 5, tipsTop + 5, ctx.accentColor(), false);
                PridazoUiHelper.drawWrappedLines(gfx, font, ctx.tipBody(),
                        sideX + 5, tipsTop + 17, tipMaxW, 10, 0xFFB0C2D6);
            }
        }
    }

    @SubscribeEvent
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        // Only button 0 on a container screen counts. classifyMenu runs again, so clicks are
        // caught only on screens that were themed.
        if (event.getButton() != 0 || !(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
            return;
        }
        MenuContext ctx = classifyMenu(screen);
        if (ctx == null) {
            return;
        }

        double mx = event.getMouseX();
        double my = event.getMouseY();
        int guiLeft = screen.getGuiLeft();
        int guiTop = screen.getGuiTop();
        int guiW = screen.getXSize();

        // Bouton Guide (bannière).
        if (guiTop >= 24) {
            int btnX = guiLeft + guiW - GUIDE_BTN_W;
            // Matches the drawn button: headerY + 3, with headerY = guiTop - 22.
            int btnY = guiTop - 22 + 3;
            if (PridazoUiHelper.isHovered(mx, my, btnX, btnY, GUIDE_BTN_W, 14)) {
                playClickSound();
                // Cancelling stops the screen from also handling this press.
                event.setCanceled(true);
                Minecraft.m_91087_().m_91152_(new PridazoVisualGuideScreen(null));
                return;
            }
        }

        // Onglet latéral cliquable -> route vers le bon menu PridaZo.
        if (guiLeft >= SIDE_W + 10) {
            int sideX = guiLeft - SIDE_W - 6;
            int curY = guiTop;
            for (NavTab tab : buildTabs()) {
                // Steps through the tabs with the same 18-pixel pitch as the drawing loop. The
                // first rectangle containing the point wins, and the active tab still sends its
                // command.
                if (PridazoUiHelper.isHovered(mx, my, sideX, curY, SIDE_W, TAB_H)) {
                    playClickSound();
                    event.setCanceled(true);
                    sendServerCommand(tab.command());
                    return;
                }
                curY += TAB_H + TAB_GAP;
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // J sends the Bureau Central command and G opens the guide, once per press; the keys stay
        // null until registered.
        if (event.phase != TickEvent.Phase.END || ClientModEvents.OPEN_MENU_KEY == null) {
            return;
        }
        while (ClientModEvents.OPEN_MENU_KEY.m_90859_()) {
            sendServerCommand("contract menu");
        }
        while (ClientModEvents.OPEN_GUIDE_KEY.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new PridazoVisualGuideScreen(null));
        }
    }

    private static void playClickSound() {
        // Plays SoundEvents.f_12490_ through m_263171_ with 1.0F on every banner or tab click.
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    }

    public static void sendServerCommand(String command) {
        Minecraft mc = Minecraft.m_91087_();
        // Does nothing when mc.f_91074_ or its f_108617_ is null. The command text goes through as
        // given, without a leading slash.
        if (mc.f_91074_ != null && mc.f_91074_.f_108617_ != null) {
            mc.f_91074_.f_108617_.m_246623_(command);
        }
    }

    private static MenuContext classifyMenu(AbstractContainerScreen<?> screen) {
        // Formatting is stripped, then the title is trimmed and lower-cased with Locale.ROOT.
        // Every test below is therefore case-insensitive and independent of the default locale,
        // and accented keys such as "déco" still match.
        String plain = PridazoUiHelper.stripLegacyFormatting(screen.m_96636_().getString())
                .trim()
                .toLowerCase(Locale.ROOT);
        if (plain.isEmpty()) {
            return null;
        }

        // Classer en évitant qu'un menu générique (ex. Profil/Bureau) ne capte les titres d'autres menus.
        if (plain.contains("tableau d'honneur")) {
            return new MenuContext("hall", "Tableau Honneur", 0xFFE6B442,
                    new ItemStack(ModItems.REPUTATION_AMULET.get()),
                    "Classement Top 9",
                    "Classé par Réputation puis projets réussis. Validez contrats, quiz & boss pour monter !");
        }
        // Tests run in order and the first match wins. A title like "PridaZo · Tribunal" stops
        // here before reaching the "pridazo" key at the end.
        if (plain.contains("tribunal") || plain.contains("audience") || plain.contains("examen")
                || plain.contains("barreau") || plain.contains("litige")) {
            return new MenuContext("tribunal", "Tribunal & Boss", 0xFFC83E4D,
                    new ItemStack(ModItems.JUDGE_GAVEL.get()),
                    "Tribunal & Boss",
                    "Jugez les 8 dossiers solo, passez Arbitre (70+ Rép.) ; invoquez les Boss par Sceaux.");
        }
        if (plain.contains("modpack") || plain.contains("déco") || plain.contains("sacs & boss")) {
            // The banner reads "Déco & Modpack" while the tab reads "Déco & Sacs"; only the id
            // "deco" links them.
            return new MenuContext("deco", "Déco & Modpack", 0xFF42C87A,
                    new ItemStack(ModBlocks.CONTRACT_CHEST.get()),
                    "Catalogue Modpack",
                    "Sceaux de Boss (Or & Diamant), meubles, toits et sacs évolutifs avec remise de rang !");
        }
        // Tested before relics, so a title containing both "armes" and "relique" gets the weapons
        // context.
        if (plain.contains("boutique armes") || plain.contains("armurerie") || plain.contains("armes") || plain.contains("darius")) {
            return new MenuContext("armes", "Armes (Darius)", 0xFFC83E4D,
                    new ItemStack(Items.f_42388_),
                    "Armes Better Combat",
                    "Armes de Survie avec combos Better Combat et multiplicateurs de gains sur monstres.");
        }
        if (plain.contains("relique")) {
            return new MenuContext("relics", "Reliques (Kael)", 0xFF5CE1E6,
                    new ItemStack(ModItems.DIAMOND_SEAL.get()),
                    "Reliques & Sacoche",
                    "Équipez 4 reliques (/reliques). Clic droit sur les Super Reliques en Survie (effets 20s).");
        }
        if (plain.contains("gare") || plain.contains("voyage") || plain.contains("biomes")) {
            return new MenuContext("travel", "Voyages & Gare", 0xFF5CE1E6,
                    new ItemStack(Items.f_42522_),
                    "Ville ↔ Survie",
                    "Accès libre aux quartiers de pridazo_ville, Express Survie ou 14 biomes au choix.");
        }
        // This and the quiz context both highlight the home tab, but each has its own banner, icon
        // and tip.
        if (plain.contains("location") || plain.contains("chantiers") || plain.contains("parcelle")) {
            return new MenuContext("home", "Baux & Chantiers", 0xFF42C87A,
                    new ItemStack(ModBlocks.CONTRACT_TABLE.get()),
                    "Baux & Chantiers",
                    "Louez un local meublable en ville ou ouvrez une parcelle 33x33 protégée pour bâtir.");
        }
        // "quête" and "quete" cover the title with or without the accent. The startsWith test
        // needs the trimmed title to begin with "résultat »".
        if (plain.contains("quiz") || plain.contains("quête") || plain.contains("quete")
                || plain.contains("missions") || plain.startsWith("résultat »")) {
            return new MenuContext("home", "Quêtes & Quiz", 0xFFE6B442,
                    new ItemStack(ModItems.LAW_BOOK.get()),
                    "Quêtes & Quiz",
                    "Gagnez vos premiers $ et points de Réputation seul dès votre arrivée en ville.");
        }

        // Menus du Bureau Central ; titre non reconnu : pas de thème.
        if (plain.contains("pridazo") || plain.contains("auto-guide") || plain.contains("tableau des projets")
                || plain.contains("profil & économie") || plain.contains("proposer un projet")
                || plain.contains("publier une offre") || plain.contains("choisir un type")
                || plain.contains("partenaire") || plain.contains("budget") || plain.contains("lieu du projet")
                || plain.contains("conditions du projet") || plain.contains("demandes en attente")
                || plain.contains("confirmer la validation") || plain.contains("mes contrats")
                || plain.startsWith("dossier ") || plain.startsWith("offre »")) {
            // Reached only when no earlier test matched. "dossier " and "offre »" count only at
            // the start of the title.
            return new MenuContext("home", "Bureau Central", 0xFFE6B442,
                    new ItemStack(ModBlocks.CONTRACT_TABLE.get()),
                    "Astuce Débutant",
                    "Gérez vos contrats sécurisés, ouvrez votre Coffre Séquestre et suivez votre rang.");
        }

        // A null context makes both handlers return early, so the screen and its clicks are left
        // unchanged.
        return null;
    }
}
