/*
 * Declares the mod's blocks and, through registerBlock, a matching item for each. Every entry
 * pairs a block supplier with an accent colour, a subtitle and a detail line. registerBlock
 * registers the block under a name, then registers a DescribedBlockItem under the same name in
 * ModItems.ITEMS and passes those texts along. Furniture uses DecorativeShapeBlock or its
 * subclasses with one of the fixed shapes below, while LEGAL_STONE is a plain full cube.
 */
package fr.pridazo.mod.block;

import fr.pridazo.mod.item.DescribedBlockItem;
import fr.pridazo.mod.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Box from 1 to 15 on both horizontal axes and from 0 to 15 in height: one unit inset on each
     * side and one unit short of the top.
     */
    private static final VoxelShape TABLE_SHAPE = Shapes.m_83124_(
            Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 15.0D, 15.0D)
    );

    /**
     * Same footprint as TABLE_SHAPE but reaching the full height of 16.
     */
    private static final VoxelShape DESK_SHAPE = Shapes.m_83124_(
            Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 16.0D, 15.0D)
    );

    /**
     * Same box as DESK_SHAPE, used directly without the Shapes wrapper and shared by COURT_BLOCK
     * and PRISON_TERMINAL.
     */
    private static final VoxelShape COURT_SHAPE = Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 16.0D, 15.0D);

    /**
     * Block registry under the "pridazo" namespace; the RegistryObject fields below resolve only
     * after registration has run.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "pridazo");

    public static final RegistryObject<Block> CONTRACT_TABLE = registerBlock("contract_table", () -> new DecorativeShapeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60913_(2.5f, 4.0f).m_60955_().m_60918_(SoundType.f_56736_), TABLE_SHAPE), ChatFormatting.GOLD, "Mobilier Pridazo · Bureau Central", "Clic droit : ouvrir Contrats · Rapide à la hache");
    public static final RegistryObject<Block> JUDGE_DESK = registerBlock("judge_desk", () -> new DecorativeShapeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283748_).m_60913_(3.0f, 6.0f).m_60955_().m_60918_(SoundType.f_56736_), DESK_SHAPE), ChatFormatting.YELLOW, "Mobilier Pridazo · Tribunal & Examen", "Clic droit : Dossiers Solo · Rapide à la hache");
    public static final RegistryObject<Block> COURT_BLOCK = registerBlock("court_block", () -> new DecorativeShapeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283942_).m_60913_(8.0f, 1200.0f).m_60999_().m_60955_().m_60918_(SoundType.f_56742_), COURT_SHAPE), ChatFormatting.AQUA, "Autel de Justice & Invocation Boss", "Sceau Doré/Diamant en Survie · Pioche Diamant min.");
    public static final RegistryObject<Block> LEGAL_STONE = registerBlock("legal_stone", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(2.5f, 6.0f).m_60999_().m_60918_(SoundType.f_56742_)), ChatFormatting.BLUE, "Pierre architecturale du Tribunal", "Utilisée pour bâtir & Sceau · Pioche Pierre min.");
    /**
     * Uses ContractChestBlock, whose block entity type in ModBlockEntities is bound to this block.
     */
    public static final RegistryObject<Block> CONTRACT_CHEST = registerBlock("contract_chest", () -> new ContractChestBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60913_(2.5f, 5.0f).m_60955_().m_60918_(SoundType.f_56736_)), ChatFormatting.GOLD, "Coffre d'archives animé", "Clic droit : Mes Contrats · Rapide à la hache");
    /**
     * Reuses COURT_SHAPE and gives m_60953_ the constant 7 for every state, as EVIDENCE_TRACE
     * does.
     */
    public static final RegistryObject<Block> PRISON_TERMINAL = registerBlock("prison_terminal", () -> new DecorativeShapeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(5.0f, 1200.0f).m_60999_().m_60953_(state -> 7).m_60955_().m_60918_(SoundType.f_56743_), COURT_SHAPE), ChatFormatting.AQUA, "Borne de Détention · Cellule & Parloir", "Clic droit : Peine, Caution, Quiz de Rédemption ou Ticket de Sortie");
    /**
     * Inline shape with the full 0 to 16 footprint but only 14.5 high.
     */
    public static final RegistryObject<Block> MARKET_STAND = registerBlock("market_stand", () -> new MarketStandBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60913_(2.2f, 5.0f).m_60955_().m_60918_(SoundType.f_56736_), Block.m_49796_(0, 0, 0, 16, 14.5, 16)), ChatFormatting.GOLD, "Commerce Joueur · Affichage 3D & Ville/Survie", "Clic droit : Configurer prix/stock ou acheter · Rapide à la hache");
    /**
     * Thin plate 1.5 high over the 1 to 15 footprint.
     */
    public static final RegistryObject<Block> EVIDENCE_TRACE = registerBlock("evidence_trace", () -> new DecorativeShapeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60913_(0.35f, 1.0f).m_60910_().m_60955_().m_60953_(state -> 7).m_60918_(SoundType.f_154654_), Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 1.5D, 15.0D)), ChatFormatting.LIGHT_PURPLE, "Indice Juridique Scellé · Dossier d'Enquête", "Analysez avec la Loupe d'Enquêteur pour obtenir une Pièce à Conviction");

    /**
     * Registers the block first, then hands its RegistryObject to the item, whose supplier calls
     * block.get() only when the item is created; returns the block's RegistryObject.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, ChatFormatting accent, String subtitle, String detailLine) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn, accent, subtitle, detailLine);
        return toReturn;
    }

    /**
     * Registers a DescribedBlockItem with default Item.Properties under the block's own name,
     * carrying the accent, subtitle and detail line.
     */
    private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block, ChatFormatting accent, String subtitle, String detailLine) {
        return ModItems.ITEMS.register(name, () -> new DescribedBlockItem(block.get(), new Item.Properties(), accent, subtitle, detailLine));
    }
}
