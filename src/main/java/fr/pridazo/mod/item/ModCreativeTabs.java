/*
 * Registers the mod's single creative tab through a deferred register in the pridazo namespace.
 * The tab's icon, title and contents are all given as suppliers, so items and blocks are looked up
 * only when the game builds the tab, after registration. Entries appear in the order they are
 * added: items, then the magistrate armor, the spawn eggs and the placeable blocks.
 */
package fr.pridazo.mod.item;

import fr.pridazo.mod.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Entries declared on this register exist only once it is attached to an event bus during mod
     * loading.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "pridazo");
    
    /**
     * Registered under the id pridazo_tab, so its full name is pridazo:pridazo_tab.
     */
    public static final RegistryObject<CreativeModeTab> PRIDAZO_TAB = CREATIVE_MODE_TABS.register("pridazo_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.CONTRACT_PARCHMENT.get()))
            .m_257941_(Component.m_237115_("creativetab.pridazo"))
            .m_257501_((parameters, output) -> {
                // Every .get() requires its registry entry to exist, which holds because display
                // items are gathered only after registration.
                output.m_246326_(ModItems.CONTRACT_PARCHMENT.get());
                output.m_246326_(ModItems.SIGNED_CONTRACT.get());
                output.m_246326_(ModItems.COLLECTIVE_CHARTER.get());
                output.m_246326_(ModItems.TRADE_LEDGER.get());
                output.m_246326_(ModItems.NOTARY_QUILL.get());
                output.m_246326_(ModItems.LEGAL_SEAL.get());
                output.m_246326_(ModItems.GOLDEN_SEAL.get());
                output.m_246326_(ModItems.DIAMOND_SEAL.get());
                output.m_246326_(ModItems.COLOSSUS_SEAL.get());
                output.m_246326_(ModItems.NETHERITE_SEAL.get());
                output.m_246326_(ModItems.DUNGEON_COMPASS.get());
                output.m_246326_(ModItems.PERJURER_RELIC.get());
                output.m_246326_(ModItems.COLOSSUS_HEART.get());
                output.m_246326_(ModItems.LEGAL_VOUCHER.get());
                output.m_246326_(ModItems.JUDGE_GAVEL.get());
                output.m_246326_(ModItems.REPUTATION_AMULET.get());
                output.m_246326_(ModItems.LAW_BOOK.get());
                output.m_246326_(ModItems.RELEASE_TICKET.get());
                output.m_246326_(ModItems.ARREST_WARRANT.get());
                output.m_246326_(ModItems.INVESTIGATOR_LENS.get());
                // A stack taken from here carries no ClueLabel tag, so its tooltip shows
                // EvidenceItem's default label rather than a label made by the lens.
                output.m_246326_(ModItems.EVIDENCE_ITEM.get());

                output.m_246326_(ModItems.MAGISTRATE_HAT.get());
                output.m_246326_(ModItems.MAGISTRATE_ROBE.get());
                output.m_246326_(ModItems.MAGISTRATE_LEGGINGS.get());
                output.m_246326_(ModItems.MAGISTRATE_BOOTS.get());

                output.m_246326_(ModItems.ORDER_EXECUTIONER_SPAWN_EGG.get());
                output.m_246326_(ModItems.OCCULT_CLERK_SPAWN_EGG.get());
                output.m_246326_(ModItems.INFERNAL_CENSOR_SPAWN_EGG.get());
                output.m_246326_(ModItems.OBSIDIAN_BAILIFF_SPAWN_EGG.get());

                // Blocks are passed directly, and the tab shows the item form of each block.
                output.m_246326_(ModBlocks.CONTRACT_TABLE.get());
                output.m_246326_(ModBlocks.JUDGE_DESK.get());
                output.m_246326_(ModBlocks.COURT_BLOCK.get());
                output.m_246326_(ModBlocks.LEGAL_STONE.get());
                output.m_246326_(ModBlocks.CONTRACT_CHEST.get());
                output.m_246326_(ModBlocks.PRISON_TERMINAL.get());
                output.m_246326_(ModBlocks.MARKET_STAND.get());
                // Traces are listed so they can be placed by hand; the lens turns each one into a
                // single evidence item.
                output.m_246326_(ModBlocks.EVIDENCE_TRACE.get());
            })
            .m_257652_());
}
