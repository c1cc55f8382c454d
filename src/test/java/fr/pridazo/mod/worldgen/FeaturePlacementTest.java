/*
 * Places each of the six mod features twice in a new server level. First it tries the height meant
 * for the other kind of site, where the feature must refuse, leave no chests and leave only the
 * player. Then it tries its own height, where it must succeed, fill chests only with its own loot
 * table and add entities. chestTables scans a box above the origin for chests and collects their
 * table ids.
 */
package fr.pridazo.mod.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The six registered features place their ruins on their own kind of site and refuse the other. */
class FeaturePlacementTest {
    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    private static Set<String> chestTables(ServerLevel level, BlockPos origin) {
        Set<String> tables = new HashSet<>();
        // x and z from −4 to 4, y from 0 to 2: 9 × 3 × 9 = 243 positions.
        for (int x = -4; x <= 4; x++) {
            for (int y = 0; y <= 2; y++) {
                for (int z = -4; z <= 4; z++) {
                    if (level.m_7702_(origin.m_7918_(x, y, z)) instanceof ChestBlockEntity chest) {
                        tables.add(chest.lootTable().toString());
                    }
                }
            }
        }
        return tables;
    }

    @Test
    void eachFeatureBuildsOnItsSiteOnly() {
        for (String id : new String[] {"ruined_tribunal", "smuggler_outpost", "abandoned_archive",
                "underground_vault", "sunken_prison", "ancient_oubliette"}) {
            @SuppressWarnings("unchecked")
            Feature<Object> feature = (Feature<Object>) ForgeRegistries.FEATURES.getValue(new ResourceLocation("pridazo", id));
            // A new server per feature, so entity counts start from the player alone.
            ServerLevel level = (ServerLevel) Host.startServer().m_9236_();
            // Three ids count as underground; the other three are surface ruins.
            boolean underground = id.startsWith("underground") || id.equals("sunken_prison") || id.equals("ancient_oubliette");
            // Surface ruins stand on the ground at y 64; underground ones sit in the stone at y 20.
            BlockPos site = new BlockPos(100, underground ? 20 : 64, 100);
            BlockPos other = new BlockPos(100, underground ? 64 : 20, 100);
            // One random, seed 3, shared by both placement attempts.
            RandomSource random = RandomSource.m_216335_(3);

            assertFalse(feature.m_142674_(new FeaturePlaceContext<>(level, random, other)), id);
            assertTrue(chestTables(level, other).isEmpty(), id);
            // After the refusal only the player is present.
            assertEquals(1, level.getEntities().size(), id);

            assertTrue(feature.m_142674_(new FeaturePlaceContext<>(level, random, site)), id);
            assertEquals(Set.of("pridazo:chests/" + id), chestTables(level, site), id);
            // More than two entities means the build added at least two besides the player.
            assertTrue(level.getEntities().size() > 2, id);
        }
    }
}
