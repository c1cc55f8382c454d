// Stand-in for Minecraft's Player: an inventory, the open menu, and the chat lines it receives.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Forge's key of the persistent data's part that a respawned player keeps */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** inventoryMenu */
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, 0) {
        @Override
        public ItemStack m_7648_(Player player, int index) {
            return ItemStack.f_41583_;
        }

        @Override
        public boolean m_6875_(Player player) {
            return true;
        }
    };
    /** containerMenu: the inventory menu while no other is open */
    public AbstractContainerMenu f_36096_ = f_36095_;
    /** Every chat line sent to this player (host side). */
    public final List<Component> chat = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_150109_().f_35976_.get(0);
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** getItemInHand: the selected hotbar slot or the off hand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : inventory.f_35976_.get(0);
    }

    /** drop: the stack falls at the player's feet, recorded as text in the level */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        m_9236_().events.add("drop " + stack + " at " + m_20185_() + " " + m_20186_() + " " + m_20189_());
    }

    /** closeContainer: the open menu is removed and the inventory menu is open again (the server's doCloseContainer) */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** tick: also counts down the item cooldowns */
    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }

    /** isShiftKeyDown: nobody sneaks in the stand-in */
    public boolean m_36341_() {
        return false;
    }

    /** isCreative */
    public abstract boolean m_7500_();

    /** isSpectator */
    public abstract boolean m_5833_();

    @Override
    public void m_213846_(Component message) {
        chat.add(message);
    }
}
