/*
 * Draws a fixed 176 by 166 contract panel over ContractMenu: a header box with four slot frames
 * and an arrow between the second and third, then a 3 by 9 grid and a 9-slot row, plus two
 * buttons. The Bureau button reuses PridazoMenuThemer.sendServerCommand and the Guide button
 * opens PridazoVisualGuideScreen. Apart from its size fields, the screen keeps no state of its
 * own.
 */
package fr.pridazo.mod.client.gui;

import fr.pridazo.mod.menu.ContractMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ContractScreen extends AbstractContainerScreen<ContractMenu> {
    public ContractScreen(ContractMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Must follow the line above, since it reads f_97727_: 166 - 93 = 73 is the y where
        // m_280003_ draws the f_169604_ label, just above the grid at 84.
        this.f_97731_ = this.f_97727_ - 93;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Both buttons sit at y 58, inside the 54-high header box that spans 18 to 72. Bureau
        // takes x 102 to 168 and Guide takes x 8 to 70. m_7379_ runs before the command, which has
        // no leading slash, like the tab commands.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Bureau [J]"), btn -> {
            m_7379_();
            PridazoMenuThemer.sendServerCommand("contract menu");
        }).m_252987_(this.f_97735_ + 102, this.f_97736_ + 58, 66, 14).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Guide [G]"),
                        btn -> Minecraft.m_91087_().m_91152_(new PridazoVisualGuideScreen(null)))
                .m_252987_(this.f_97735_ + 8, this.f_97736_ + 58, 62, 14).m_253136_());
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;
        PridazoUiHelper.drawFramedBox(graphics, left, top, this.f_97726_, this.f_97727_, PridazoUiHelper.PANEL_BG, PridazoUiHelper.GOLD);
        PridazoUiHelper.drawFramedBox(graphics, left + 4, top + 18, this.f_97726_ - 8, 54, PridazoUiHelper.PANEL_INNER, 0xFF334E68);

        drawSlotBox(graphics, left + 26, top + 35, PridazoUiHelper.CYAN);
        drawSlotBox(graphics, left + 62, top + 35, PridazoUiHelper.GOLD);
        graphics.m_280056_(this.f_96547_, "->", left + 89, top + 39, PridazoUiHelper.GOLD, false);
        drawSlotBox(graphics, left + 116, top + 35, PridazoUiHelper.EMERALD);
        drawSlotBox(graphics, left + 152, top + 35, PridazoUiHelper.EMERALD);

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The 18-pixel pitch equals each frame's size, so frames touch: rows at 84, 102
                // and 120. The row at 142 leaves a 4-pixel gap after 120 + 18 = 138.
                drawSlotBox(graphics, left + 8 + col * 18, top + 84 + row * 18, 0xFF334E68);
            }
        }
        for (int col = 0; col < 9; col++) {
            drawSlotBox(graphics, left + 8 + col * 18, top + 142, 0xFF4A6482);
        }
    }

    private static void drawSlotBox(GuiGraphics graphics, int slotLeft, int slotTop, int borderColor) {
        // Shifts up and left by one and draws 18 by 18, so a 16-pixel slot at (slotLeft, slotTop)
        // gets a one-pixel border on every side.
        PridazoUiHelper.drawFramedBox(graphics, slotLeft - 1, slotTop - 1, 18, 18, 0xCC0A131F, borderColor);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, PridazoUiHelper.GOLD, false);
        graphics.m_280056_(this.f_96547_, "Parchemin", 14, 23, PridazoUiHelper.TEXT_MUTED, false);
        graphics.m_280056_(this.f_96547_, "Sceau", 58, 23, PridazoUiHelper.TEXT_MUTED, false);
        graphics.m_280056_(this.f_96547_, "Contrats", 116, 23, PridazoUiHelper.TEXT_MUTED, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, PridazoUiHelper.TEXT_MUTED, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order sets layering: m_280273_ is drawn before super, so it lies underneath, and
        // m_280072_ is drawn last, on top.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
