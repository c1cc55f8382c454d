/*
 * Shows a 356×224 panel centred on screen with two tabs chosen by tabMode. One tab is a two-column
 * grid of eight cards, and clicking a card closes the screen and sends a server command. The other
 * is a five-page guide paged with previous, next and numbered buttons. m_7856_ computes boxLeft
 * and boxTop, and every button and drawing position is an offset from them. Each tab, page or HUD
 * change calls m_232761_ again, which re-adds every button so labels, disabled states and footer
 * buttons match the current state. The click test repeats the card grid constants from
 * renderQuickCards, so both must change together.
 */
package fr.pridazo.mod.client.gui;

import fr.pridazo.mod.block.ModBlocks;
import fr.pridazo.mod.item.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

/**
 * Portail & Guide Visuel — écran à deux onglets.
 * Accès Rapide : cartes en grille 2 colonnes qui envoient une commande serveur.
 * Guide : manuel pas à pas en 5 pages avec pagination.
 */
public class PridazoVisualGuideScreen extends Screen {
    /**
     * All layout offsets fit inside these sizes. For example, the close button at x offset 270
     * with width 78 ends at 348, inside the 356 width.
     */
    private static final int BOX_W = 356;
    private static final int BOX_H = 224;

    /**
     * This screen is restored by m_7379_ and may be null.
     */
    private final @Nullable Screen parentScreen;
    private int tabMode = 0; // 0: Acces Rapide (Portail), 1: Guide pas a pas
    // Page actuelle pour la navigation a pagination dans l'Onglet Guide
    private int guidePage = 0;
    /**
     * Drives the wrap-around arithmetic and the number of numbered buttons. renderGuidePage has
     * cases 0 to 3 plus a default for the fifth page, so a different count needs a matching
     * switch.
     */
    private static final int GUIDE_PAGE_COUNT = 5;

    /**
     * Set only in m_7856_ and read by m_232761_, rendering and click handling. Integer division
     * floors, and the value goes negative when the screen is smaller than the box.
     */
    private int boxLeft;
    private int boxTop;

    /** Carte du hub : un clic ferme l'écran et envoie la commande associée au serveur. */
    private record HubCard(String title, String subtitle, String command, ItemStack icon, int accent) {}

    /**
     * Builds a new list and new item stacks on every call, once per frame and once per click. List
     * order fixes the grid position: index i goes to column i % 2 and row i / 2, which gives four
     * rows of two.
     */
    private List<HubCard> cards() {
        return List.of(
                new HubCard("Bureau Central", "Contrats, offres & profil",
                        "contract menu", new ItemStack(ModBlocks.CONTRACT_TABLE.get()), PridazoUiHelper.GOLD),
                new HubCard("Tableau d'Honneur", "Classement Top 9 Réputation",
                        "contract menu hall", new ItemStack(ModItems.REPUTATION_AMULET.get()), PridazoUiHelper.GOLD),
                new HubCard("Tribunal & Boss", "Dossiers solo, Exam & Boss",
                        "tribunal solo", new ItemStack(ModItems.JUDGE_GAVEL.get()), PridazoUiHelper.CRIMSON),
                new HubCard("Locations en Ville", "Louer & meubler un local",
                        "contract menu rentals", new ItemStack(Items.f_42342_), PridazoUiHelper.EMERALD),
                new HubCard("Zone Chantier & Parcels", "Nouveau pôle + Parcelles #1..#6",
                        "pridazo tp chantier_zone", new ItemStack(Items.f_41995_), PridazoUiHelper.EMERALD),
                new HubCard("Voyage Rapide", "Quartiers, Survie & 14 Biomes",
                        "contract menu travel", new ItemStack(Items.f_42522_), PridazoUiHelper.CYAN),
                new HubCard("Reliques & Armes", "Équipement RPG (4 slots + sac)",
                        "reliques", new ItemStack(ModItems.PERJURER_RELIC.get()), PridazoUiHelper.CYAN),
                new HubCard("Déco, Sacs & Sceaux", "Meubles, sacs & Sceaux Boss",
                        "contract menu deco", new ItemStack(ModBlocks.CONTRACT_CHEST.get()), PridazoUiHelper.GOLD)
        );
    }

    public PridazoVisualGuideScreen(@Nullable Screen parentScreen) {
        super(Component.m_237113_("Pridazo · Hub & Guide Visuel"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // For example, with f_96543_ = 854 the left edge is (854 - 356) / 2 = 249.
        this.boxLeft = (this.f_96543_ - BOX_W) / 2;
        this.boxTop = (this.f_96544_ - BOX_H) / 2;
        // Must run after boxLeft and boxTop are set, because every button position is derived from
        // them.
        this.m_232761_();
    }

    @Override
    protected void m_232761_() {
        // This method runs again after each state change and re-adds every button from scratch.
        this.m_169413_();

        // Onglets de navigation principaux
        Button quickBtn = Button.m_253074_(Component.m_237113_("Accès Rapide"), btn -> {
            this.tabMode = 0;
            this.m_232761_();
        })
        .m_252987_(this.boxLeft + 8, this.boxTop + 25, 70, 18)
        .m_253136_();
        // Only the button of the tab already shown gets false here; the other tab button gets
        // true.
        quickBtn.f_93623_ = this.tabMode != 0;
        this.m_142416_(quickBtn);

        Button guideBtn = Button.m_253074_(Component.m_237113_("Guide"), btn -> {
            this.tabMode = 1;
            this.m_232761_();
        })
        .m_252987_(this.boxLeft + 81, this.boxTop + 25, 44, 18)
        .m_253136_();
        guideBtn.f_93623_ = this.tabMode != 1;
        this.m_142416_(guideBtn);

        // Bouton Rejouer Tutoriel (Serveur)
        this.m_142416_(Button.m_253074_(Component.m_237113_("Tutoriel ↺"), btn -> {
            // Passes null rather than parentScreen, so this path does not go back to the parent.
            // The command is sent after the screen change.
            Minecraft.m_91087_().m_91152_(null);
            PridazoMenuThemer.sendServerCommand("tuto replay");
        })
        .m_252987_(this.boxLeft + 128, this.boxTop + 25, 72, 18)
        .m_253136_());

        // Bouton Toggle HUD permanent
        String hudLabel = PridazoHudOverlay.isEnabled() ? "HUD: ON" : "HUD: OFF";
        // hudLabel is fixed when the button is built, so the callback rebuilds the buttons after
        // toggling to refresh the label.
        this.m_142416_(Button.m_253074_(Component.m_237113_(hudLabel), btn -> {
            PridazoHudOverlay.toggle();
            this.m_232761_();
        })
        .m_252987_(this.boxLeft + 204, this.boxTop + 25, 62, 18)
        .m_253136_());

        // Fermer
        this.m_142416_(Button.m_253074_(Component.m_237113_("Fermer"), btn -> this.m_7379_())
        .m_252987_(this.boxLeft + 270, this.boxTop + 25, 78, 18)
        .m_253136_());

        // Si l'on se trouve dans l'onglet Guide, ajouter les éléments de pagination
        if (this.tabMode == 1) {
            // The footer sits 25 px above the bottom edge, at offset 199; its 18 px buttons end at
            // 217, inside the 224 height.
            int footerY = this.boxTop + BOX_H - 25;

            // Bouton Précédent
            this.m_142416_(Button.m_253074_(Component.m_237113_("< Précédent"), btn -> {
                // Adding GUIDE_PAGE_COUNT keeps the operand non-negative, because Java's % keeps
                // the sign. From page 0: (0 - 1 + 5) % 5 = 4.
                this.guidePage = (this.guidePage - 1 + GUIDE_PAGE_COUNT) % GUIDE_PAGE_COUNT;
                this.m_232761_();
            })
            .m_252987_(this.boxLeft + 10, footerY, 88, 18)
            .m_253136_());

            // Indicateurs de page (1 à 5)
            for (int i = 0; i < GUIDE_PAGE_COUNT; i++) {
                // The lambda needs an effectively final copy of the loop index. Buttons sit at
                // offsets 124, 146 … 212, so the last ends at 232, clear of previous (ending at
                // 98) and next (starting at 258).
                final int idx = i;
                Button pageBtn = Button.m_253074_(Component.m_237113_(String.valueOf(i + 1)), btn -> {
                    this.guidePage = idx;
                    this.m_232761_();
                })
                .m_252987_(this.boxLeft + 124 + (i * 22), footerY, 20, 18)
                .m_253136_();
                // Désactive le bouton de la page actuelle
                pageBtn.f_93623_ = this.guidePage != i;
                this.m_142416_(pageBtn);
            }

            // Bouton Suivant
            this.m_142416_(Button.m_253074_(Component.m_237113_("Suivant >"), btn -> {
                // From the last page this wraps back: (4 + 1) % 5 = 0. The button is placed at
                // BOX_W - 98 = 258, so it ends at 346 and leaves the same 10 px margin as the
                // previous button.
                this.guidePage = (this.guidePage + 1) % GUIDE_PAGE_COUNT;
                this.m_232761_();
            })
            .m_252987_(this.boxLeft + BOX_W - 98, footerY, 88, 18)
            .m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Fond assombri derrière le portail
        this.m_280273_(gfx);

        // Panneau principal encadré à l'or du Pridazo
        PridazoUiHelper.drawFramedBox(gfx, this.boxLeft, this.boxTop, BOX_W, BOX_H,
                PridazoUiHelper.PANEL_BG, PridazoUiHelper.GOLD);

        // Bandeau d'en-tête
        PridazoUiHelper.drawFramedBox(gfx, this.boxLeft + 1, this.boxTop + 1, BOX_W - 2, 21,
                PridazoUiHelper.PANEL_INNER, PridazoUiHelper.GOLD_DARK);
        gfx.m_280203_(new ItemStack(ModItems.LAW_BOOK.get()), this.boxLeft + 6, this.boxTop + 3);
        // The title starts 26 px in, past the 16 px item drawn at offset 6.
        gfx.m_280056_(this.f_96547_, "PRIDAZO · PORTAIL & GUIDE VISUEL",
                this.boxLeft + 26, this.boxTop + 8, PridazoUiHelper.GOLD, false);
        // The 118 px offset is fixed rather than measured from the text width, so longer hint text
        // would need a new offset.
        gfx.m_280056_(this.f_96547_, "[J] Bureau · [G] Guide",
                this.boxLeft + BOX_W - 118, this.boxTop + 8, PridazoUiHelper.TEXT_MUTED, false);

        // Only 0 shows cards; any other value shows the guide, although footer buttons are added
        // only when tabMode is 1.
        if (this.tabMode == 0) {
            this.renderQuickCards(gfx, mouseX, mouseY);
        } else {
            this.renderGuidePage(gfx);
        }

        // Widgets (Boutons)
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    /**
     * Uses the same constants as m_6375_. For i = 5 (column 1, row 2): cx = boxLeft + 10 + 172 and
     * cy = boxTop + 50 + 84. The last row ends at boxTop + 176 + 36 = 212, inside the panel.
     */
    private void renderQuickCards(GuiGraphics gfx, int mouseX, int mouseY) {
        List<HubCard> cards = cards();
        int startX = this.boxLeft + 10;
        int startY = this.boxTop + 50;
        int cardW = 164;
        int cardH = 36;
        int gapX = 8;
        int gapY = 6;

        for (int i = 0; i < cards.size(); i++) {
            HubCard card = cards.get(i);
            int col = i % 2;
            int row = i / 2;
            int cx = startX + col * (cardW + gapX);
            int cy = startY + row * (cardH + gapY);

            // Hovering swaps the background and turns the border gold, but the side stripe keeps
            // the card's own accent.
            boolean hovered = PridazoUiHelper.isHovered(mouseX, mouseY, cx, cy, cardW, cardH);
            PridazoUiHelper.drawFramedBox(gfx, cx, cy, cardW, cardH,
                    hovered ? PridazoUiHelper.CARD_HOVER : PridazoUiHelper.CARD_BG,
                    hovered ? PridazoUiHelper.GOLD : card.accent());
            // This is a 2 px stripe inside the left border, inset 2 px at top and bottom.
            gfx.m_280509_(cx + 1, cy + 2, cx + 3, cy + cardH - 2, card.accent());

            gfx.m_280203_(card.icon(), cx + 8, cy + 10);
            gfx.m_280056_(this.f_96547_, card.title(), cx + 28, cy + 7,
                    hovered ? 0xFFFFEA96 : PridazoUiHelper.TEXT_LIGHT, false);
            gfx.m_280056_(this.f_96547_, card.subtitle(), cx + 28, cy + 19,
                    PridazoUiHelper.TEXT_MUTED, false);
        }
    }

    private void renderGuidePage(GuiGraphics gfx) {
        int x = this.boxLeft + 10;
        int y = this.boxTop + 48;
        // The frame spans 336×146 from offset 48, ending at boxTop + 194, just above the footer at
        // boxTop + 199.
        int w = BOX_W - 20;
        int h = 146;

        // Cadre de la page du manuel
        PridazoUiHelper.drawFramedBox(gfx, x, y, w, h, PridazoUiHelper.PANEL_INNER, 0xFF334E68);

        int tx = x + 10;
        int maxTextW = w - 20;
        int curY = y + 8;

        // Any value other than 0 to 3 falls to default and shows the fifth page.
        switch (this.guidePage) {
            case 0 -> {
                gfx.m_280056_(this.f_96547_, "1/5 · Arrivée en Ville & Parcours Découverte", tx, curY, PridazoUiHelper.GOLD, false);
                // Each step advances curY by fixed pixel amounts. drawIconLine returns the lower
                // of the icon bottom and the wrapped text end, plus the small extra gap added
                // here.
                curY += 15;
                curY = this.drawIconLine(gfx, new ItemStack(ModItems.LAW_BOOK.get()), tx, curY, maxTextW,
                        "Apparition directe : chaque nouveau joueur spawn à pridazo_ville (sans faim ni dégâts).") + 4;
                curY = this.drawIconLine(gfx, new ItemStack(ModBlocks.CONTRACT_TABLE.get()), tx, curY, maxTextW,
                        "Touche [J] ou Table de Contrat : Bureau Central · /tuto : refaire le tutoriel !") + 4;
                curY = this.drawIconLine(gfx, new ItemStack(ModItems.LEGAL_VOUCHER.get()), tx, curY, maxTextW,
                        "Parcours Découverte (+50 $ & +5 Rép.), 3 Quiz & 8 Dossiers Solo (/tribunal solo).") + 5;
                PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "Conseil : commencez par /tribunal solo et les 3 Quiz autour de la Place pour vos premiers gains !", tx, curY, maxTextW, 11, PridazoUiHelper.CYAN);
            }
            case 1 -> {
                gfx.m_280056_(this.f_96547_, "2/5 · Contrats, Coffre Séquestre, Locations & Chantiers", tx, curY, PridazoUiHelper.GOLD, false);
                curY += 16;
                // A formula row is a single fixed-height line, so curY moves by a constant 24
                // rather than by measured text.
                this.renderFormulaRow(gfx, tx, curY,
                        new ItemStack(ModItems.CONTRACT_PARCHMENT.get()), "+",
                        new ItemStack(ModItems.LEGAL_SEAL.get()), "=",
                        new ItemStack(ModItems.SIGNED_CONTRACT.get()), "Accord signé (Ville) · Prime (Survie)",
                        PridazoUiHelper.EMERALD);
                curY += 24;
                curY = PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Mur des Offres : acceptez ou publiez une offre visible de tous.", tx, curY, maxTextW, 11, PridazoUiHelper.TEXT_LIGHT) + 4;
                curY = PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Locations : cliquez droit un panneau vert [PRIDAZO] pour emménager et meubler.", tx, curY, maxTextW, 11, PridazoUiHelper.TEXT_LIGHT) + 4;
                PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Chantiers 33x33 : Zone Chantier au Nord (Léo) & Parcelles #1..#6 protégées.", tx, curY, maxTextW, 11, PridazoUiHelper.TEXT_LIGHT);
            }
            case 2 -> {
                gfx.m_280056_(this.f_96547_, "3/5 · Tableau d'Honneur, Carrière & Arbitre", tx, curY, PridazoUiHelper.GOLD, false);
                curY += 15;
                curY = this.drawIconLine(gfx, new ItemStack(ModItems.REPUTATION_AMULET.get()), tx, curY, maxTextW,
                        "Tableau d'Honneur (/contract hall) : Top 9 par Réputation (score max 400).") + 5;
                curY = this.drawIconLine(gfx, new ItemStack(ModItems.JUDGE_GAVEL.get()), tx, curY, maxTextW,
                        "Rangs 30 / 55 / 90 / 150 / 220 / 350 Rép. : primes +5 $ à +150 $/ctr et jusqu'à -30 %.") + 6;
                PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Devenir Arbitre (/tribunal examen) : 70+ Rép. + 3 Quiz + (1 Contrat ou 3 Dossiers Solo) pour trancher de vrais litiges (/tribunal judge, +50 $).", tx, curY, maxTextW, 11, PridazoUiHelper.CYAN);
            }
            case 3 -> {
                gfx.m_280056_(this.f_96547_, "4/5 · Les 2 Boss Survie & Super Reliques", tx, curY, PridazoUiHelper.GOLD, false);
                curY += 15;
                this.renderFormulaRow(gfx, tx, curY,
                        new ItemStack(ModBlocks.COURT_BLOCK.get()), "+",
                        new ItemStack(ModItems.GOLDEN_SEAL.get()), "->",
                        new ItemStack(ModItems.PERJURER_RELIC.get()), "Le Parjure (+250$ / +8 Rép) → Œil du Parjure",
                        PridazoUiHelper.CRIMSON);
                // 22 px separates the two formula rows, and the step before the bullets is 24.
                curY += 22;
                this.renderFormulaRow(gfx, tx, curY,
                        new ItemStack(ModBlocks.COURT_BLOCK.get()), "+",
                        new ItemStack(ModItems.DIAMOND_SEAL.get()), "->",
                        new ItemStack(ModItems.COLOSSUS_HEART.get()), "Le Colosse (+450$ / +15 Rép) → Cœur du Colosse",
                        PridazoUiHelper.CYAN);
                curY += 24;
                curY = PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Invocation : posez un Bloc de Tribunal en Survie + Sceau Doré ou Diamant.", tx, curY, maxTextW, 11, PridazoUiHelper.TEXT_LIGHT) + 4;
                PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Clic droit Super Relique (Survie) : pouvoirs actifs 20s (Œil : +20% $ en [F]) !", tx, curY, maxTextW, 11, PridazoUiHelper.GOLD);
            }
            default -> {
                gfx.m_280056_(this.f_96547_, "5/5 · Récolte des Blocs, Armes & Survie", tx, curY, PridazoUiHelper.GOLD, false);
                curY += 15;
                // Each tool pair is one line, so curY advances by a fixed 19.
                this.renderToolPair(gfx, tx, curY,
                        new ItemStack(ModBlocks.COURT_BLOCK.get()), new ItemStack(Items.f_42390_),
                        "Bloc de Tribunal : Pioche en Diamant minimum");
                curY += 19;
                this.renderToolPair(gfx, tx, curY,
                        new ItemStack(ModBlocks.LEGAL_STONE.get()), new ItemStack(Items.f_42427_),
                        "Pierre Légale : Pioche en Pierre minimum");
                curY += 19;
                this.renderToolPair(gfx, tx, curY,
                        new ItemStack(ModBlocks.CONTRACT_CHEST.get()), new ItemStack(Items.f_42386_),
                        "Table / Bureau / Coffre animé : rapide à la Hache");
                curY += 22;
                curY = PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Survie & Lootr : Parchemin = Prime $+Rép. · Sceau Légal = reset & rend Parchemin.", tx, curY, maxTextW, 11, PridazoUiHelper.TEXT_LIGHT) + 3;
                PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_,
                        "• Shaders conseillés : Embeddium + Oculus + Complementary Reimagined & Stay True.", tx, curY, maxTextW, 11, PridazoUiHelper.CYAN);
            }
        }
    }

    /**
     * The text is indented 22 px past the icon and its wrap width shrinks by the same amount. The
     * max keeps room for the icon: one line at y = 56 ends at 68, but 74 (y + 18) is returned. Two
     * lines end at y + 23, which wins.
     */
    private int drawIconLine(GuiGraphics gfx, ItemStack icon, int x, int y, int maxTextW, String text) {
        gfx.m_280203_(icon, x, y);
        int endTextY = PridazoUiHelper.drawWrappedLines(gfx, this.f_96547_, text,
                x + 22, y + 1, maxTextW - 22, 11, PridazoUiHelper.TEXT_LIGHT);
        return Math.max(y + 18, endTextY);
    }

    private void renderFormulaRow(GuiGraphics gfx, int x, int y,
                                  ItemStack a, String op1,
                                  ItemStack b, String op2,
                                  ItemStack out, String label, int accent) {
        // Icons sit at x offsets 0, 29 and 60, with the operators between them at 19 and 48. Text
        // is drawn 4 px lower so it sits beside the icons, and the label starts at 82.
        gfx.m_280203_(a, x, y);
        gfx.m_280056_(this.f_96547_, op1, x + 19, y + 4, PridazoUiHelper.TEXT_MUTED, false);
        gfx.m_280203_(b, x + 29, y);
        gfx.m_280056_(this.f_96547_, op2, x + 48, y + 4, PridazoUiHelper.TEXT_MUTED, false);
        gfx.m_280203_(out, x + 60, y);
        gfx.m_280056_(this.f_96547_, label, x + 82, y + 4, accent, false);
    }

    private void renderToolPair(GuiGraphics gfx, int x, int y,
                                ItemStack block, ItemStack tool, String label) {
        // The tool icon goes 18 px right of the block and the label starts at 38.
        gfx.m_280203_(block, x, y);
        gfx.m_280203_(tool, x + 18, y);
        gfx.m_280056_(this.f_96547_, label, x + 38, y + 4, PridazoUiHelper.TEXT_LIGHT, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Seulement si clic gauche (button == 0)
        if (button == 0) {
            if (this.tabMode == 0) {
                List<HubCard> cards = cards();
                int startX = this.boxLeft + 10;
                int startY = this.boxTop + 50;
                int cardW = 164;
                int cardH = 36;
                int gapX = 8;
                int gapY = 6;

                for (int i = 0; i < cards.size(); i++) {
                    int col = i % 2;
                    int row = i / 2;
                    int cx = startX + col * (cardW + gapX);
                    int cy = startY + row * (cardH + gapY);

                    if (PridazoUiHelper.isHovered(mouseX, mouseY, cx, cy, cardW, cardH)) {
                        String cmd = cards.get(i).command();
                        // Ferme cet écran de portail
                        Minecraft.m_91087_().m_91152_(null);
                        // Envoi de la commande
                        PridazoMenuThemer.sendServerCommand(cmd);
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // Retour à l'écran parent (null : retour au jeu)
        Minecraft.m_91087_().m_91152_(this.parentScreen);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
