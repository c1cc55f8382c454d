/*
 * Registers the two block entity types under the "pridazo" namespace, each bound to a single
 * block from ModBlocks. The type suppliers call ModBlocks' get() when they run, so they depend on
 * those blocks being registered by then.
 */
package fr.pridazo.mod.block;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Types de BlockEntity du mod : coffre des contrats et stands de vente joueurs. */
public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "pridazo");

    /**
     * Builds ContractChestBlockEntity for the contract chest block only, passing null to m_58966_.
     */
    public static final RegistryObject<BlockEntityType<ContractChestBlockEntity>> CONTRACT_CHEST =
            BLOCK_ENTITIES.register("contract_chest",
                    () -> BlockEntityType.Builder.m_155273_(ContractChestBlockEntity::new, ModBlocks.CONTRACT_CHEST.get()).m_58966_(null));

    /**
     * Same pattern for market stands, tied only to MARKET_STAND.
     */
    public static final RegistryObject<BlockEntityType<MarketStandBlockEntity>> MARKET_STAND =
            BLOCK_ENTITIES.register("market_stand",
                    () -> BlockEntityType.Builder.m_155273_(MarketStandBlockEntity::new, ModBlocks.MARKET_STAND.get()).m_58966_(null));
}
