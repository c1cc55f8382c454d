// Stand-in for Minecraft's LootContext: the table being rolled and the random it rolls with.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final ResourceLocation tableId;
    private final RandomSource random;

    public LootContext(ResourceLocation tableId, RandomSource random) {
        this.tableId = tableId;
        this.random = random;
    }

    /** getRandom */
    public RandomSource m_230907_() {
        return random;
    }

    /** Forge's getQueriedLootTableId */
    public ResourceLocation getQueriedLootTableId() {
        return tableId;
    }
}
