/*
 * Gives the investigator's lens two server-side uses. Clicking an evidence trace block removes it,
 * builds a labelled evidence stack with createEvidenceStack, hands it over through giveEvidence,
 * and plays particles and a sound. Clicking in the air scans around the player for the nearest
 * trace, marks it, reports its coordinates and starts a cooldown. On the client both paths return
 * early without touching the world.
 */
package fr.pridazo.mod.item;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class InvestigatorLensItem extends DescribedItem {
    /**
     * Random labels for traces outside the nether and end at Y 45 or above; the array length
     * bounds the random index.
     */
    private static final String[] OVERWORLD_CLUES = {
        "Empreinte de Sceau Contrefait",
        "Registre Fiscale Falsifié",
        "Fragment de Contrat Déchiré",
        "Témoignage Scellé des Archives"
    };

    public InvestigatorLensItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE),
                ChatFormatting.AQUA,
                "Outil d'Enquête Juridique · Scan d'Indices",
                "Clic sur Trace d'Indice -> Pièce à Conviction (clic en l'air : détecteur proche)");
    }

    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        // With no player there is nobody to receive the evidence, so the use passes.
        if (player == null) return InteractionResult.PASS;

        // Right-click to collect an Evidence item when clicking an evidence trace block
        if (level.m_8055_(pos).m_60734_() != fr.pridazo.mod.block.ModBlocks.EVIDENCE_TRACE.get()) {
            return InteractionResult.PASS;
        }

        // The client reports success so the hand swings; removal and reward happen only on the
        // server.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // The trace is replaced by the default state of Blocks.f_50016_ before the reward is
        // built, so one trace gives one evidence item; flag 3 also notifies neighbours and
        // clients.
        if (level instanceof ServerLevel serverLevel) {
            // Remove block
            serverLevel.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);

            // Categorize clues based on dimension and depth
            ItemStack evidence = createEvidenceStack(serverLevel, pos);

            // Give item or drop if full inventory
            giveEvidence(serverLevel, player, evidence);

            // Play success interaction particles
            serverLevel.m_8767_(ParticleTypes.f_123809_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 28,
                    0.4, 0.4, 0.4, 0.08);
            // Passing null as the player makes the sound audible to everyone nearby, including the
            // player who clicked.
            serverLevel.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_144243_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.35F);
        }

        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The scan runs only on the server; the client returns the held stack unchanged.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        if (level instanceof ServerLevel serverLevel) {
            // Air right-click: scan for the nearest Evidence Trace block within 8 blocks horizontally and 4 vertically
            BlockPos origin = player.m_20183_();
            BlockPos nearestTrace = null;
            double bestDist = Double.MAX_VALUE;

            // Checks every position of the inclusive box around the player's block position, 17 by
            // 9 by 17, or 2601 blocks.
            for (BlockPos check : BlockPos.m_121940_(
                    origin.m_7918_(-8, -4, -8),
                    origin.m_7918_(8, 4, 8))) {
                if (serverLevel.m_8055_(check).m_60734_() == fr.pridazo.mod.block.ModBlocks.EVIDENCE_TRACE.get()) {
                    double d = check.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                    // Strict less-than keeps the first position found when two traces are equally
                    // close.
                    if (d < bestDist) {
                        bestDist = d;
                        nearestTrace = check.m_7949_();
                    }
                }
            }

            if (nearestTrace != null) {
                // Emit marker particles at the trace
                serverLevel.m_8767_(
                        ParticleTypes.f_123810_,
                        nearestTrace.m_123341_() + 0.5,
                        nearestTrace.m_123342_() + 0.4,
                        nearestTrace.m_123343_() + 0.5,
                        18, 0.25, 0.35, 0.25, 0.02);
                // Play a ping sound at the player's position
                serverLevel.m_5594_(null, origin, net.minecraft.sounds.SoundEvents.f_12210_.m_203334_(),
                        net.minecraft.sounds.SoundSource.PLAYERS, 0.8F, 1.4F);

                // The message gives exact coordinates because the air scan only locates the trace;
                // collecting it still needs a click on the block itself.
                player.m_213846_(Component.m_237113_(
                        "§b[Loupe d'Enquêteur] §aTrace d'indice détectée en §f(" +
                        nearestTrace.m_123341_() + ", " + nearestTrace.m_123342_() + ", " + nearestTrace.m_123343_() +
                        ") §7— cliquez directement sur cette trace pour la relever !"));
            } else {
                player.m_213846_(Component.m_237113_(
                        "§e[Loupe d'Enquêteur] Aucune Trace d'indice détectée autour de vous. " +
                        "Cherchez un bloc Trace d'indice dans les structures Survie !"));
            }

            // The 40-tick cooldown, two seconds, applies whether or not a trace was found, which
            // limits how often the 2601-block scan runs.
            player.m_36335_().m_41524_(this, 40);
            return InteractionResultHolder.m_19092_(stack, false);
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Public and static, so other code can build the same labelled evidence without a lens. The
     * dimension path is lowercased and tested for "nether" before "end": "the_nether" gives the
     * nether label, "the_end" gives the end label, and "overworld" matches neither.
     */
    public static ItemStack createEvidenceStack(ServerLevel level, BlockPos pos) {
        ItemStack item = new ItemStack(ModItems.EVIDENCE_ITEM.get(), 1);
        String dimPath = level.m_46472_().m_135782_().m_135815_().toLowerCase();

        String clueLabel;
        if (dimPath.contains("nether")) {
            clueLabel = "Fragment d'Obsidienne Scellée du Néant";
        } else if (dimPath.contains("end")) {
            clueLabel = "Archive Cryptée de l'Abîme";
        } else {
            // Overworld specific sub-categories based on Y height
            if (pos.m_123342_() < 45) {
                clueLabel = "Pièce Souterraine des Archives / Geôles";
            } else {
                // At Y 45 or above, for example 64, an index from 0 to 3 is drawn from the level's
                // random source; any Y below 45, for example 30, already got the fixed underground
                // label.
                clueLabel = OVERWORLD_CLUES[level.m_213780_().m_188503_(OVERWORLD_CLUES.length)];
            }
        }

        net.minecraft.nbt.CompoundTag nbt = item.m_41784_();
        // EvidenceItem reads this ClueLabel key for its tooltip, and giveEvidence reads it back
        // for the chat message.
        nbt.m_128359_("ClueLabel", clueLabel);

        item.m_41714_(Component.m_237113_("§dPièce à Conviction · §f" + clueLabel));
        return item;
    }

    private static void giveEvidence(ServerLevel level, Player player, ItemStack evidence) {
        String label = evidence.m_41784_().m_128461_("ClueLabel");

        // If the inventory does not accept the stack, it is dropped at the player instead, so a
        // full inventory still yields the evidence.
        if (!player.m_150109_().m_36054_(evidence)) {
            player.m_36176_(evidence, false);
        }

        player.m_213846_(Component.m_237113_(
                "§d✦ [Enquête] §aPièce à Conviction collectée : §f" + label +
                "§7 ! Déposez-la via §e/tribunal enquete §7ou §e/tribunal solo§7."));
    }
}
