// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, its panel centred at its
// image size; rendering posts Forge's background event after the panel's background.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /** inventoryLabelY */
    protected int f_97731_ = f_97727_ - 94;
    /** leftPos, topPos */
    protected int f_97735_;
    protected int f_97736_;
    /** playerInventoryTitle */
    protected final Component f_169604_ = Component.m_237115_("container.inventory");

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
    }

    /** init: centres the panel */
    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** onClose: the player closes the menu, then the screen goes */
    @Override
    public void m_7379_() {
        Minecraft.m_91087_().f_91074_.m_6915_();
        super.m_7379_();
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels, relative to the panel: its title and the inventory's */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, 8, 6, 0xFF404040, false);
        graphics.m_280614_(f_96547_, f_169604_, 8, f_97731_, 0xFF404040, false);
    }

    /** render: background, the background event, widgets, then the labels over the panel */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Background(this, graphics, mouseX, mouseY));
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.translate(f_97735_, f_97736_);
        m_280003_(graphics, mouseX, mouseY);
        graphics.translate(-f_97735_, -f_97736_);
    }

    /** renderTooltip: the stand-in keeps no hovered slot, so there is none to show */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getXSize() {
        return f_97726_;
    }

    public int getYSize() {
        return f_97727_;
    }
}
