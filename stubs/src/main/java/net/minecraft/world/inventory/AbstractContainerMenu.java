// Stand-in for Minecraft's AbstractContainerMenu: slots and the stack moves between them.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final MenuType<?> menuType;
    public final int f_38840_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** removed: the menu closes (the stand-in keeps no carried stack to drop) */
    public void m_6877_(Player player) {
    }

    /** clearContainer: the stacks in the container's slots go back to the player's inventory, what does not fit drops at their feet */
    protected void m_150411_(Player player, Container container) {
        for (Slot slot : f_38839_) {
            ItemStack stack = slot.m_7993_();
            if (slot.f_40218_ == container && !stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
                if (!player.m_150109_().m_36054_(stack)) {
                    player.m_36176_(stack, false);
                }
            }
        }
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /**
     * moveItemStackTo: merges the stack into matching stacks of slots [start, end), then into empty
     * slots that accept it; returns whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int room = slot.m_5866_(target) - target.m_41613_();
                    if (room > 0) {
                        int count = Math.min(room, stack.m_41613_());
                        target.m_41769_(count);
                        stack.m_41774_(count);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }
}
