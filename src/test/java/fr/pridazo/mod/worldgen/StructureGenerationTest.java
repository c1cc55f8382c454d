/*
 * Drives the eight pridazo structures through generation and checks the results. load() runs once
 * and fills the registry that structure() reads, so it must run before any test. Each test takes
 * fresh levels from level(), generates a start, and builds it chunk by chunk with build(). The
 * main test checks that unsuitable ground refuses a start, and that a saved and reloaded piece
 * builds the same blocks and mobs. It also checks which loot tables, spawners and bosses appear.
 * The other two tests check the piece kind kept in a saved tag and the lookup of the structure
 * covering a position.
 */
package fr.pridazo.mod.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pridazo.mod.entity.ModEntities;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The eight structures as generation drives them: start in a chunk, build chunk by chunk, save and reload. */
class StructureGenerationTest {
    private static final String[] IDS = {"ruined_tribunal", "smuggler_outpost", "underground_vault", "sunken_prison",
            "grand_prison_ruin", "underground_grand_prison", "palace_of_justice", "usurper_citadel"};
    /**
     * One serialization context, shared by every save and load call in these tests.
     */
    private static final StructurePieceSerializationContext CTX = new StructurePieceSerializationContext();

    /** The structures as their data files make them, in the registry the game keeps them in. */
    @BeforeAll
    static void load() throws Exception {
        Host.load();
        for (String id : IDS) {
            ResourceLocation key = new ResourceLocation("pridazo", id);
            // Parses the type registered under the id through its codec, from a map that gives
            // only the biomes field, and stores the result under the same key where structure()
            // finds it.
            Structure structure = ForgeRegistries.get(Registries.f_256938_).getValue(key).codec().parse(Map.of("biomes", "#minecraft:is_overworld"));
            ForgeRegistries.get(Registries.f_256944_).register(key, structure);
        }
    }

    private static Structure structure(String id) {
        return ForgeRegistries.get(Registries.f_256944_).getValue(new ResourceLocation("pridazo", id));
    }

    /** A fresh server's overworld, or its nether for the citadel. */
    private static ServerLevel level(String id) {
        MinecraftServer server = Host.startServer().m_9236_().m_7654_();
        return id.equals("usurper_citadel") ? server.createLevel(Level.f_46429_) : server.m_129783_();
    }

    /** Builds the start in every chunk its piece reaches, each chunk with its own seeded random. */
    private static void build(ServerLevel level, ChunkGenerator generator, StructureStart start) {
        // Only the first piece's box is used, since the main test requires each start to have
        // exactly one piece.
        BoundingBox box = start.pieces().get(0).m_73547_();
        // Shifting a box bound right by 4 gives its chunk column; bounds 36 and 47 both fall in
        // chunk 2, so a box that narrow builds in one column.
        for (int cx = box.m_162395_() >> 4; cx <= box.m_162399_() >> 4; cx++) {
            for (int cz = box.m_162398_() >> 4; cz <= box.m_162401_() >> 4; cz++) {
                // The seed is cx * 31 + cz, so chunk (2, 3) always gets 65; the original and the
                // reloaded piece therefore build with identical randoms.
                start.placeInChunk(level, generator, RandomSource.m_216335_(cx * 31L + cz), new ChunkPos(cx, cz));
            }
        }
    }

    private static List<String> mobs(ServerLevel level) {
        // Players are left out, and the strings are sorted so that two levels compare equal
        // regardless of the order they list entities in.
        return level.getEntities().stream().filter(e -> !(e instanceof Player))
                .map(e -> e.m_6095_() + " " + e.m_20183_() + " " + e.m_19880_()).sorted().toList();
    }

    @Test
    void eachStructureStartsOnItsGroundBuildsAndReloadsTheSame() {
        for (String id : IDS) {
            boolean nether = id.equals("usurper_citadel");
            // The sunken prison is tested as an underground start.
            boolean underground = id.startsWith("underground") || id.equals("sunken_prison");
            ServerLevel level = level(id);
            // Refused: a single block of water over the ground for surface starts (and a sea level
            // too high for the citadel), ground too deep for the underground ones.
            ChunkGenerator refusing = underground ? new ChunkGenerator(-40, -50) : new ChunkGenerator(62, 63);
            // At chunk (0, 0) with seed 7, the refusing generator must yield a start that fails
            // m_73603_.
            assertFalse(level.m_215010_().generate(structure(id), refusing, new ChunkPos(0, 0), 7L).m_73603_(), id);
            ChunkGenerator generator = nether ? new ChunkGenerator(40, 32) : new ChunkGenerator();
            StructureStart start = level.m_215010_().generate(structure(id), generator, new ChunkPos(2, 3), 7L);
            assertEquals(1, start.pieces().size(), id);
            build(level, generator, start);

            // Round-trips the single piece through its tag before rebuilding it elsewhere.
            StructurePiece reloaded = StructurePiece.load(CTX, start.pieces().get(0).save(CTX));
            ServerLevel again = level(id);
            // Same structure, chunk, generator and per-chunk seeds as the first build, so any
            // block that differs comes from what the tag did not keep.
            build(again, generator, new StructureStart(start.structure(), start.chunkPos(), List.of(reloaded)));

            BoundingBox box = start.pieces().get(0).m_73547_();
            assertEquals(box.toString(), reloaded.m_73547_().toString());
            Set<String> tables = new HashSet<>();
            Set<String> spawners = new HashSet<>();
            for (int x = box.m_162395_(); x <= box.m_162399_(); x++) {
                // The scan also reaches 10 blocks below the box, so anything placed there is
                // compared too.
                for (int y = box.m_162396_() - 10; y <= box.m_162400_(); y++) {
                    for (int z = box.m_162398_(); z <= box.m_162401_(); z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        assertEquals(level.m_8055_(pos), again.m_8055_(pos), id);
                        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
                            tables.add(chest.lootTable().toString());
                        } else if (level.m_7702_(pos) instanceof SpawnerBlockEntity spawner) {
                            spawners.add(spawner.entityType().toString());
                        }
                    }
                }
            }
            // Both grand prison ids share the grand_prison tables. For example, smuggler_outpost
            // gives null and expects only pridazo:chests/smuggler_outpost, while palace_of_justice
            // expects palace_armory and palace_treasury.
            String table = id.contains("grand_prison") ? "grand_prison" : nether ? "usurper_citadel" : id.equals("palace_of_justice") ? "palace" : null;
            assertEquals(table == null ? Set.of("pridazo:chests/" + id)
                    : Set.of("pridazo:chests/" + table + "_armory", "pridazo:chests/" + table + "_treasury"), tables, id);
            // Structures without shared tables must have no spawner at all; the others need
            // exactly their two entity types.
            assertEquals(table == null ? Set.of() : Map.of("grand_prison", Set.of("minecraft:f_20524_", "minecraft:f_20501_"),
                    "usurper_citadel", Set.of("pridazo:obsidian_bailiff", "pridazo:infernal_censor"),
                    "palace", Set.of("pridazo:order_executioner", "pridazo:occult_clerk")).get(table), spawners, id);

            List<String> mobs = mobs(level);
            assertFalse(mobs.isEmpty(), id);
            // The reloaded build must place the same mobs at the same positions with the same
            // tags.
            assertEquals(mobs, mobs(again), id);
            for (Entity mob : level.getEntities()) {
                // Each non-player entity must carry the pridazo_struct marker naming this
                // structure.
                assertTrue(mob instanceof Player || mob.m_19880_().contains("pridazo_struct:" + id), id + " " + mob.m_6095_());
                // A mob spawns with air at its head, and neither fire nor a campfire at its feet.
                BlockPos feet = mob.m_20183_();
                assertTrue(mob instanceof Player || level.m_8055_(feet.m_7494_()).m_60795_()
                        && !Set.of(Blocks.f_50084_, Blocks.f_50684_).contains(level.m_8055_(feet).m_60734_()), id + " " + mob.m_6095_() + " " + feet);
            }
            // The palace's stairwell is open at its floor (local y 6) over steps 1 to 5.
            for (int lz = 36; id.equals("palace_of_justice") && lz <= 40; lz++) {
                assertTrue(level.m_8055_(new BlockPos(box.m_162395_() + 25, box.m_162396_() + 6, box.m_162398_() + lz)).m_60795_(), "stairwell " + lz);
            }
            if (table != null) {
                // Each structure with shared tables must hold exactly one boss: grand prisons the
                // perjurer, the citadel the void usurper, the palace the colossus.
                Object boss = table.equals("grand_prison") ? ModEntities.PERJURER_BOSS.get() : nether ? ModEntities.VOID_USURPER.get() : ModEntities.JUSTICE_COLOSSUS.get();
                assertEquals(1, level.getEntities().stream().filter(e -> e.m_6095_() == boss).count(), id);
            }
        }
    }

    @Test
    void pieceKindIsReadBackFromNbt() {
        // The saved tag stores the kind as its lower-case id.
        CompoundTag tag = new JuriStructurePiece(JuriStructure.Kind.SMUGGLER_OUTPOST, new BlockPos(8, 63, 8)).save(CTX);
        assertEquals("smuggler_outpost", tag.m_128461_("Kind"));
        ServerLevel level = level("smuggler_outpost");
        ChunkPos chunk = new ChunkPos(0, 0);
        // Places the loaded piece in chunk (0, 0) with seed 1; the chest at (8, 64, 6) proves it
        // built as the outpost.
        StructurePiece.load(CTX, tag).m_213694_(level, level.m_215010_(), new ChunkGenerator(), RandomSource.m_216335_(1), chunk.box(), chunk, BlockPos.f_121853_);
        assertEquals("pridazo:chests/smuggler_outpost", ((ChestBlockEntity) level.m_7702_(new BlockPos(8, 64, 6))).lootTable().toString());

        // An unknown kind loads as the ruined tribunal, whose first chest is always there.
        tag.m_128359_("Kind", "unknown");
        level = level("ruined_tribunal");
        StructurePiece.load(CTX, tag).m_213694_(level, level.m_215010_(), new ChunkGenerator(), RandomSource.m_216335_(1), chunk.box(), chunk, BlockPos.f_121853_);
        assertEquals("pridazo:chests/ruined_tribunal", ((ChestBlockEntity) level.m_7702_(new BlockPos(6, 64, 5))).lootTable().toString());
    }

    @Test
    void resolvesThePridazoStructureCoveringAPosition() {
        ServerLevel level = level("ruined_tribunal");
        // The start is only generated, not built, so the lookups below rely on the start's record
        // rather than on any blocks.
        level.m_215010_().generate(structure("ruined_tribunal"), new ChunkGenerator(), new ChunkPos(2, 3), 7L);
        // Chunk (2, 3) spans x 32 to 47 and z 48 to 63, so (42, 63, 58) lies inside; z 68 lies
        // outside and gives null.
        assertEquals("ruined_tribunal", StructureHelper.resolvePridazoStructureId(level, new BlockPos(42, 63, 58)));
        assertEquals("ruined_tribunal", StructureHelper.resolveStructureIdForPlugin("world", 42, 63, 58));
        // Both the plain world name and the overworld's resource id resolve to the same level,
        // while world_nether finds nothing there.
        assertEquals("ruined_tribunal", StructureHelper.resolveStructureIdForPlugin("minecraft:overworld", 36, 59, 52));
        assertNull(StructureHelper.resolveStructureIdForPlugin("world", 42, 63, 68));
        assertNull(StructureHelper.resolveStructureIdForPlugin("world_nether", 42, 63, 58));
        assertNull(StructureHelper.resolvePridazoStructureId(level, null));
    }
}
