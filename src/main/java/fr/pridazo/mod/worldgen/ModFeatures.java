/*
 * Registers the six structure features under the pridazo namespace with a DeferredRegister,
 * each configured with NoneFeatureConfiguration.f_67815_. Each supplier runs only when the
 * registry entries are created, so no feature is constructed when this class loads. The first four
 * ids match the JuriStructure.Kind ids, which works because features and structure types live in
 * separate registries. JuriStructure calls the features' static builders rather than these
 * registered instances.
 */
package fr.pridazo.mod.worldgen;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "pridazo");

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> RUINED_TRIBUNAL =
            FEATURES.register("ruined_tribunal",
                    () -> new RuinedTribunalFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SMUGGLER_OUTPOST =
            FEATURES.register("smuggler_outpost",
                    () -> new SmugglerOutpostFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> UNDERGROUND_VAULT =
            FEATURES.register("underground_vault",
                    () -> new UndergroundVaultFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SUNKEN_PRISON =
            FEATURES.register("sunken_prison",
                    () -> new SunkenPrisonFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ANCIENT_OUBLIETTE =
            FEATURES.register("ancient_oubliette",
                    () -> new AncientOublietteFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ABANDONED_ARCHIVE =
            FEATURES.register("abandoned_archive",
                    () -> new AbandonedArchiveFeature(NoneFeatureConfiguration.f_67815_));
}
