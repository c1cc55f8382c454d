/*
 * Listens on the mod event bus to give each registered type its attribute map and to set where the
 * four regular mobs may spawn naturally. Both handlers read ModEntities through get(), which works
 * because these events fire after the registry objects are populated.
 */
package fr.pridazo.mod.entity;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pridazo", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each createAttributes builder is built here into a fixed supplier for its type. Every
        // type in ModEntities needs a line, or spawning it fails for lack of attributes.
        event.put(ModEntities.PERJURER_BOSS.get(), PerjurerBoss.createAttributes().m_22265_());
        event.put(ModEntities.JUSTICE_COLOSSUS.get(), JusticeColossusBoss.createAttributes().m_22265_());
        event.put(ModEntities.VOID_USURPER.get(), VoidUsurperBoss.createAttributes().m_22265_());
        event.put(ModEntities.ORDER_EXECUTIONER.get(), OrderExecutionerEntity.createAttributes().m_22265_());
        event.put(ModEntities.OCCULT_CLERK.get(), OccultClerkEntity.createAttributes().m_22265_());
        event.put(ModEntities.INFERNAL_CENSOR.get(), InfernalCensorEntity.createAttributes().m_22265_());
        event.put(ModEntities.OBSIDIAN_BAILIFF.get(), ObsidianBailiffEntity.createAttributes().m_22265_());
    }

    /**
     * The three bosses get no placement rule, so natural spawning is set up only for the
     * executioner, clerk, censor and bailiff.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // ON_GROUND with the heightmap that ignores leaves puts spawns on solid ground under
        // canopies. REPLACE overrides any placement already set for the type instead of combining
        // predicates with it.
        event.register(ModEntities.ORDER_EXECUTIONER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.OCCULT_CLERK.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        // The two fire-immune types use a different Monster spawn predicate from the executioner
        // and clerk, so their spawn conditions differ from those two.
        event.register(ModEntities.INFERNAL_CENSOR.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219019_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntities.OBSIDIAN_BAILIFF.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219019_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
