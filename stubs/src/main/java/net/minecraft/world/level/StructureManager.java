// Stand-in for Minecraft's StructureManager: the structure starts a level holds, and which of them
// reach a position.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final ServerLevel level;
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureManager(ServerLevel level) {
        this.level = level;
    }

    /** Asks a structure for its start in a chunk, as generation does; a valid start is kept (host side). */
    public StructureStart generate(Structure structure, ChunkGenerator generator, ChunkPos chunkPos, long seed) {
        Structure.GenerationContext context = new Structure.GenerationContext(generator, chunkPos, level, new RandomState(), new WorldgenRandom(seed));
        StructureStart start = new StructureStart(structure, chunkPos,
                structure.m_214086_(context).map(Structure.GenerationStub::pieces).orElse(List.of()));
        if (start.m_73603_()) {
            starts.add(start);
        }
        return start;
    }

    /** getAllStructuresAt: each structure with starts reaching the position's chunk, and the chunks of those starts */
    public Map<Structure, LongSet> m_220522_(BlockPos pos) {
        BoundingBox chunk = new ChunkPos(pos).box();
        Map<Structure, LongSet> found = new LinkedHashMap<>();
        for (StructureStart start : starts) {
            if (start.pieces().stream().anyMatch(piece -> piece.m_73547_().intersects(chunk))) {
                found.computeIfAbsent(start.structure(), s -> new LongOpenHashSet()).add(start.chunkPos().toLong());
            }
        }
        return found;
    }

    /** getStructureWithPieceAt: a start of the structure with a piece holding the position, or an invalid one */
    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        for (StructureStart start : starts) {
            if (start.structure() == structure && start.pieces().stream().anyMatch(piece -> piece.m_73547_().m_71051_(pos))) {
                return start;
            }
        }
        return new StructureStart(structure, new ChunkPos(pos), List.of());
    }
}
