/*
 * Builds the dungeon loot modifier once from its registered codec, the way its data file would,
 * then applies it to named loot tables with seeded randoms. CountingRandom counts float draws so
 * the tests can tell whether a table was rolled at all and how many chances were taken. Only one
 * case pins the exact items a seed yields. roll formats each resulting stack as count and item id
 * for plain list comparison.
 */
package fr.pridazo.mod.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.pridazo.mod.item.ModItems;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The dungeon loot modifier as Forge builds it from its registered codec and data file. */
class PridazoDungeonLootModifierTest {
    /**
     * Shared by every test; built in load.
     */
    private static IGlobalLootModifier modifier;

    /** Counts the floats drawn. */
    private static final class CountingRandom extends RandomSource.Seeded {
        /**
         * Counts calls to the overridden draw method only; other draws pass through uncounted.
         */
        int floats;

        CountingRandom(long seed) {
            super(seed);
        }

        @Override
        public float m_188501_() {
            floats++;
            return super.m_188501_();
        }
    }

    @BeforeAll
    static void load() throws Exception {
        Host.load();
        // data/pridazo/loot_modifiers/dungeon_loot.json: no conditions.
        modifier = ModLootModifiers.DUNGEON_LOOT.get().parse(Map.of("type", "pridazo:dungeon_loot", "conditions", List.of()));
    }

    private static List<String> roll(String table, ObjectArrayList<ItemStack> loot, RandomSource random) {
        // The context carries the table id the modifier matches on.
        return modifier.apply(loot, new LootContext(new ResourceLocation(table), random)).stream().map(s -> s.m_41613_() + " " + s.m_41720_()).toList();
    }

    @Test
    void addsPridazoItemsToChestLootOnly() {
        assertSame(ModLootModifiers.DUNGEON_LOOT.get(), modifier.codec());
        CountingRandom random = new CountingRandom(11);
        // A mob's table leaves the loot unchanged and draws no float, so the table check comes
        // before any roll.
        assertEquals(List.of("1 minecraft:f_42383_"), roll("minecraft:entities/zombie", ObjectArrayList.of(new ItemStack(Items.f_42383_)), random));
        assertEquals(0, random.floats);
        // Seed 2 passes the parchment (two of them), seal and amulet rolls.
        assertEquals(List.of("1 minecraft:f_42383_", "2 pridazo:contract_parchment", "1 pridazo:legal_seal", "1 pridazo:reputation_amulet"),
                roll("pridazo:chests/ruined_tribunal", ObjectArrayList.of(new ItemStack(Items.f_42383_)), RandomSource.m_216335_(2)));
    }

    @Test
    void secondLensIsNotRolledWhenOneIsPresent() {
        CountingRandom without = new CountingRandom(5);
        roll("pridazo:chests/sunken_prison", new ObjectArrayList<>(), without);
        // Starting from empty loot, the sunken prison table takes 9 draws with this seed.
        assertEquals(9, without.floats);
        CountingRandom with = new CountingRandom(5);
        List<String> loot = roll("pridazo:chests/sunken_prison", ObjectArrayList.of(new ItemStack(ModItems.INVESTIGATOR_LENS.get())), with);
        // With a lens already present one draw fewer is taken, and the loot still holds only that
        // one lens.
        assertEquals(8, with.floats);
        assertEquals(1, loot.stream().filter("1 pridazo:investigator_lens"::equals).count());
    }
}
