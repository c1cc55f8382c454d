// Stand-in for Minecraft's RegistryAccess: a level's registries, which are Forge's under the same keys.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistries;

public class RegistryAccess {
    /** registryOrThrow */
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) {
        return ForgeRegistries.get(key);
    }
}
