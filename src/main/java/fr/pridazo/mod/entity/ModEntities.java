/*
 * Declares the mod's entity types in one deferred register under the pridazo namespace. Each
 * entry pairs a constructor reference with the monster category, a hitbox size and a build id
 * equal to its registry name. The RegistryObject fields resolve only after ENTITIES has been
 * attached to the mod event bus and registration has run, so get() on them must not be called
 * earlier.
 */
package fr.pridazo.mod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * Every type below goes through this single register. Adding a type means adding a field here
     * and a matching attribute entry in ModEntityEvents, because a living entity type without an
     * attribute map cannot be spawned.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "pridazo");

    /**
     * The two floats are hitbox width and height in blocks, so this boss is 1.2 wide and 2.5 tall,
     * well above player size. The three bosses all use larger boxes than the four regular mobs.
     */
    public static final RegistryObject<EntityType<PerjurerBoss>> PERJURER_BOSS = ENTITIES.register("perjurer_boss",
            () -> EntityType.Builder.m_20704_(PerjurerBoss::new, MobCategory.MONSTER)
                    .m_20699_(1.2F, 2.5F)
                    .m_20712_("perjurer_boss")
    );

    public static final RegistryObject<EntityType<JusticeColossusBoss>> JUSTICE_COLOSSUS = ENTITIES.register("justice_colossus",
            () -> EntityType.Builder.m_20704_(JusticeColossusBoss::new, MobCategory.MONSTER)
                    .m_20699_(1.6F, 3.2F)
                    .m_20712_("justice_colossus")
    );

    public static final RegistryObject<EntityType<VoidUsurperBoss>> VOID_USURPER = ENTITIES.register("void_usurper",
            () -> EntityType.Builder.m_20704_(VoidUsurperBoss::new, MobCategory.MONSTER)
                    .m_20699_(1.3F, 2.9F)
                    .m_20712_("void_usurper")
    );

    public static final RegistryObject<EntityType<OrderExecutionerEntity>> ORDER_EXECUTIONER = ENTITIES.register("order_executioner",
            () -> EntityType.Builder.m_20704_(OrderExecutionerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.75F, 1.95F)
                    .m_20712_("order_executioner")
    );

    public static final RegistryObject<EntityType<OccultClerkEntity>> OCCULT_CLERK = ENTITIES.register("occult_clerk",
            () -> EntityType.Builder.m_20704_(OccultClerkEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 1.95F)
                    .m_20712_("occult_clerk")
    );

    /**
     * The extra builder call marks the type fire-immune, so fire and lava damage are ignored for
     * every instance. The size call comes after it and gives a 0.95 by 2.35 box.
     */
    public static final RegistryObject<EntityType<InfernalCensorEntity>> INFERNAL_CENSOR = ENTITIES.register("infernal_censor",
            () -> EntityType.Builder.m_20704_(InfernalCensorEntity::new, MobCategory.MONSTER)
                    .m_20719_()
                    .m_20699_(0.95F, 2.35F)
                    .m_20712_("infernal_censor")
    );

    /**
     * Also fire-immune, with a wide, squat 1.2 by 1.7 box. ObsidianBailiffEntity also overrides
     * its own fire-immunity check to return true.
     */
    public static final RegistryObject<EntityType<ObsidianBailiffEntity>> OBSIDIAN_BAILIFF = ENTITIES.register("obsidian_bailiff",
            () -> EntityType.Builder.m_20704_(ObsidianBailiffEntity::new, MobCategory.MONSTER)
                    .m_20719_()
                    .m_20699_(1.2F, 1.7F)
                    .m_20712_("obsidian_bailiff")
    );
}
