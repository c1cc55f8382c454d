// Stand-in for Minecraft's Registry: the entries of one registry, by id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    /** getKey: the id of an entry, or null */
    ResourceLocation m_7981_(T value);
}
