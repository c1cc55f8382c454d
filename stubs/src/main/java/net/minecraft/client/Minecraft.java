// Stand-in for Minecraft's Minecraft: the client singleton, with its player, level, open screen,
// options, font, GUI size and sound manager. The host joins it to its server, draws frames and
// delivers mouse presses through it, posting the Forge client events the game posts.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player */
    public LocalPlayer f_91074_;
    /** level: the client plays in its player's server level */
    public Level f_91073_;
    /** screen */
    public Screen f_91080_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher =
            new EntityRenderDispatcher(entityModels, new ItemRenderer(), f_91062_);
    /** The GUI-scaled window size screens are laid out in: 1280 by 720 at scale 2 (host side). */
    public int guiWidth = 640;
    public int guiHeight = 360;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: opens a screen laid out at the window size; null closes it. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, guiWidth, guiHeight);
        }
    }

    /** getEntityModels: the model layers, the mod's joining them when the host registers them. */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** One client tick: its start and end events (host side). */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** Plays the client side of the server's player: its player and level, no screen, default options (host side). */
    public LocalPlayer join(ServerPlayer player) {
        f_91074_ = new LocalPlayer(player);
        f_91073_ = player.m_9236_();
        f_91080_ = null;
        f_91066_.f_92063_ = false;
        soundManager.played.clear();
        return f_91074_;
    }

    /**
     * Draws one frame as the game does and returns what was drawn: in a level the HUD, whose
     * hotbar is followed by its overlay event, then the open screen over it (host side).
     */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91073_ != null) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, VanillaGuiOverlay.HOTBAR.type()));
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, mouseX, mouseY, 0f);
        }
        return graphics;
    }

    /** A mouse press on the open screen: the pre event first, and the screen only if that was not cancelled (host side). */
    public boolean click(double mouseX, double mouseY, int button) {
        Screen screen = f_91080_;
        if (screen == null) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button))) {
            return true;
        }
        return screen.m_6375_(mouseX, mouseY, button);
    }
}
