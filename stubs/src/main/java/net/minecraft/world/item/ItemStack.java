// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int value) {
        if (this != f_41583_) {
            count = value;
        }
    }

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41619_() ? 64 : item.m_41459_();
    }

    /** isStackable */
    public boolean m_41753_() {
        return m_41741_() > 1;
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /** split: takes up to amount off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        if (taken <= 0) {
            return f_41583_;
        }
        ItemStack part = new ItemStack(item, taken);
        m_41774_(taken);
        return part;
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    @Override
    public String toString() {
        return m_41613_() + " " + (m_41619_() ? "air" : item);
    }
}
