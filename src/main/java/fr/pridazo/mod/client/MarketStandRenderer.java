/*
 * Draws a market stand's displayed item floating and spinning above the block, plus a two-line
 * label when the player is close. The render method animates the item from the level's game time.
 * It hands off to renderHologramLabel only within 12 blocks. The label shows the item name with
 * price and stock, or a setup prompt when the stand is empty. formatPrice drops the decimals from
 * prices that are whole numbers.
 */
package fr.pridazo.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.pridazo.mod.block.MarketStandBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MarketStandRenderer implements BlockEntityRenderer<MarketStandBlockEntity> {

    private final ItemRenderer itemRenderer;
    private final Font font;

    public MarketStandRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.m_234447_();
        this.font = context.m_173586_();
    }

    @Override
    public void m_6922_(MarketStandBlockEntity stand, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Level level = stand.m_58904_();
        // Adding partialTick to the game time smooths motion between ticks; with no level the
        // clock is only partialTick, so the item barely moves.
        float time = (level != null ? level.m_46467_() : 0L) + partialTick;

        // Floating, spinning item above the stand
        ItemStack stack = stand.getDisplayedItem();
        // An empty stack skips the item entirely, but the label is still drawn below.
        if (!stack.m_41619_()) {
            poseStack.m_85836_();
            // Sine at 0.08 radians per tick repeats about every 78.5 ticks, moving the item up to
            // 0.045 block above or below a height of 1.08.
            float bob = Mth.m_14031_(time * 0.08f) * 0.045f;
            poseStack.m_85837_(0.5, 1.08 + bob, 0.5);
            // At 2.2 degrees per tick, one full turn takes about 164 ticks; the % 360 keeps the
            // angle within one turn.
            poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(time * 2.2f % 360));
            poseStack.m_85841_(0.68f, 0.68f, 0.68f);
            itemRenderer.m_269128_(stack, ItemDisplayContext.GROUND,
                    packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, level, 0);
            poseStack.m_85849_();
        }

        // Label only within 12 blocks of the player
        Minecraft mc = Minecraft.m_91087_();
        // The centre of the stand is measured against 144, which is 12 squared, so the squared
        // distance is compared without a square root. With no local player, no label is drawn.
        if (mc.f_91074_ != null && mc.f_91074_.m_20275_(
                stand.m_58899_().m_123341_() + 0.5,
                stand.m_58899_().m_123342_() + 0.5,
                stand.m_58899_().m_123343_() + 0.5) <= 144.0) {
            renderHologramLabel(stand, stack, poseStack, bufferSource, packedLight, mc);
        }
    }

    private void renderHologramLabel(MarketStandBlockEntity stand, ItemStack stack,
                                     PoseStack poseStack, MultiBufferSource bufferSource,
                                     int packedLight, Minecraft mc) {
        String topLine;
        String subLine;
        if (stack.m_41619_()) {
            // An empty stand shows a setup prompt instead of a name and price.
            topLine = "§eÉtal à configurer";
            subLine = "§7Clic droit";
        } else {
            topLine = "§f" + stack.m_41786_().getString();
            String priceTxt = formatPrice(stand.getUnitPrice());
            // A stock of zero or less shows the out-of-stock text in place of the count.
            subLine = stand.getStock() > 0
                    ? "§6" + priceTxt + " §7· §aStock x" + stand.getStock()
                    : "§6" + priceTxt + " §7· §cRupture";
        }

        // Billboard the text towards the camera
        poseStack.m_85836_();
        // The label sits higher when an item is present, so it clears the floating item, which
        // peaks near 1.125.
        poseStack.m_85837_(0.5, stack.m_41619_() ? 1.25 : 1.56, 0.5);
        // Turns the label to the camera's orientation so the text always faces the viewer.
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        // The negative x and y flip the text so it reads upright and not mirrored, and 0.02 makes
        // each font unit 0.02 block.
        poseStack.m_85841_(-0.02f, -0.02f, 0.02f);

        int w1 = font.m_92895_(topLine);
        // Subtracting half the width centres each line; the top line starts 10 units up and the
        // second 1 unit down. The 0x55 alpha gives a partly see-through backing.
        font.m_271703_(topLine, -w1 / 2f, -10f, 0xFFFFFF, false,
                poseStack.m_85850_().m_252922_(), bufferSource,
                Font.DisplayMode.NORMAL, 0x55000000, packedLight);

        int w2 = font.m_92895_(subLine);
        font.m_271703_(subLine, -w2 / 2f, 1f, 0xFFFFFF, false,
                poseStack.m_85850_().m_252922_(), bufferSource,
                Font.DisplayMode.NORMAL, 0x55000000, packedLight);

        poseStack.m_85849_();
    }

    private static String formatPrice(double price) {
        // Prices within 0.005 of a whole number print without decimals, so 12.003 gives "12$" and
        // 12.5 gives "12.50$".
        if (Math.abs(price - Math.rint(price)) < 0.005) {
            // Locale.ROOT keeps the decimal separator a dot whatever the player's locale.
            return String.format(java.util.Locale.ROOT, "%.0f$", price);
        }
        return String.format(java.util.Locale.ROOT, "%.2f$", price);
    }
}
