// Stand-in for Minecraft's ItemStack: an item, a count, a tag and a custom name.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(Item item) {
        this(item, 1);
    }

    /** A stack of one of what the thing gives as an item (a block: its block item). */
    public ItemStack(ItemLike item) {
        this(item.m_5456_());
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

    /** is(item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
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
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        copy.hoverName = hoverName;
        return copy;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int amount) {
        ItemStack copy = m_41777_();
        copy.m_41764_(amount);
        return copy;
    }

    /** getTag: null until one is made */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** enchant: the level is kept under the tag's "Enchantments", by enchantment id */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag enchantments = m_41784_().m_128469_("Enchantments");
        enchantments.m_128405_(enchantment.toString(), level);
        tag.m_128365_("Enchantments", enchantments);
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name) {
        hoverName = name;
        return this;
    }

    /** getHoverName: the custom name, else the item's name key */
    public Component m_41786_() {
        return hoverName != null ? hoverName : Component.m_237115_(m_41619_() ? "block.minecraft.air" : item.m_5524_());
    }

    /** save: id, count, tag and custom name */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        out.m_128405_("Count", m_41613_());
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        if (hoverName != null) {
            out.m_128359_("Name", hoverName.getString());
        }
        return out;
    }

    /** of: the stack saved in the tag; empty for an unknown item */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.m_135820_(in.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) {
            stack.tag = in.m_128469_("tag").m_6426_();
        }
        if (in.m_128441_("Name")) {
            stack.hoverName = Component.m_237113_(in.m_128461_("Name"));
        }
        return stack;
    }

    /** split: takes up to amount off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        if (taken <= 0) {
            return f_41583_;
        }
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + (m_41619_() ? "air" : item);
    }
}
