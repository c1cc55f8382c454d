/*
 * Registers the dungeon loot modifier's codec with Forge under the pridazo namespace.
 */
package fr.pridazo.mod.loot;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
    public static final DeferredRegister<com.mojang.serialization.Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(net.minecraftforge.registries.ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "pridazo");

    /**
     * A loot modifier entry must name this dungeon_loot id to be decoded as
     * PridazoDungeonLootModifier.
     */
    public static final RegistryObject<com.mojang.serialization.Codec<? extends IGlobalLootModifier>> DUNGEON_LOOT =
            LOOT_MODIFIER_SERIALIZERS.register("dungeon_loot", PridazoDungeonLootModifier.CODEC);
}
