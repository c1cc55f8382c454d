/*
 * Adds Pridazo items to chest loot through a Forge global loot modifier. Forge builds each
 * configured instance from CODEC and checks the inherited conditions, then calls doApply. That
 * method leaves non-chest tables untouched and otherwise makes a series of independent random
 * rolls, each able to append one stack to the already generated list.
 */
package fr.pridazo.mod.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import fr.pridazo.mod.item.ModItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class PridazoDungeonLootModifier extends LootModifier {

    /**
     * memoize builds the codec once, on the first get(). codecStart covers only the conditions
     * array handed to the constructor; no other field is encoded.
     */
    public static final Supplier<Codec<PridazoDungeonLootModifier>> CODEC = Suppliers.memoize(
            () -> RecordCodecBuilder.create(inst -> codecStart(inst)
                    .apply(inst, PridazoDungeonLootModifier::new))
    );

    public PridazoDungeonLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Only tables whose path starts with "chests/" get extra loot.
        String tablePath = context.getQueriedLootTableId().m_135815_();
        
        // Ne s'applique qu'aux tables de coffres
        if (!tablePath.startsWith("chests/")) return generatedLoot;

        // Every roll draws from the context's random source in a fixed order, so inserting or
        // reordering a roll shifts all later outcomes for the same seed.
        RandomSource random = context.m_230907_();

        // ── Probabilités de butin rare ──
        // Bon du Tribunal (10$) : ~28%
        if (random.m_188501_() < 0.28F) generatedLoot.add(new ItemStack(ModItems.LEGAL_VOUCHER.get(), 1));
        
        // Parchemins de Prime/Contrat : ~35%
        if (random.m_188501_() < 0.35F) generatedLoot.add(new ItemStack(ModItems.CONTRACT_PARCHMENT.get(), 1 + random.m_188503_(2)));
        
        // Sceau de la Cour : ~22%
        if (random.m_188501_() < 0.22F) generatedLoot.add(new ItemStack(ModItems.LEGAL_SEAL.get(), 1));

        // Sceaux de Boss I/II : 6% / 2.5% / 3%
        if (random.m_188501_() < 0.06F) generatedLoot.add(new ItemStack(ModItems.GOLDEN_SEAL.get(), 1));
        // Rolls are independent, so one chest can get both Boss II seals. The chance of at least
        // one is 1 − 0.975 × 0.97 ≈ 5.4%.
        if (random.m_188501_() < 0.025F) generatedLoot.add(new ItemStack(ModItems.COLOSSUS_SEAL.get(), 1));
        if (random.m_188501_() < 0.03F) generatedLoot.add(new ItemStack(ModItems.DIAMOND_SEAL.get(), 1));

        // Amulette de Réputation : ~4%
        if (random.m_188501_() < 0.04F) generatedLoot.add(new ItemStack(ModItems.REPUTATION_AMULET.get(), 1));

        // Billet de Libération : ~4.5%
        if (random.m_188501_() < 0.045F) generatedLoot.add(new ItemStack(ModItems.RELEASE_TICKET.get(), 1));

        // Loupe d'Investigation : ~10%, seulement si le coffre n'en contient pas déjà
        boolean hasLens = generatedLoot.stream().anyMatch(stack -> stack.m_150930_(ModItems.INVESTIGATOR_LENS.get()));
        // Because && short-circuits, no value is drawn when a lens is already present.
        if (!hasLens && random.m_188501_() < 0.10F) {
            generatedLoot.add(new ItemStack(ModItems.INVESTIGATOR_LENS.get(), 1));
        }

        // The input list is modified in place and returned, as is also the case on the early
        // return.
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
