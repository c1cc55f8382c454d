// Stand-in for Minecraft's Tag: an NBT value.
package net.minecraft.nbt;

public interface Tag {
    /** copy */
    Tag m_6426_();
}
