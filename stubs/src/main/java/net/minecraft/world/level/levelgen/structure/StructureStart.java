// Stand-in for Minecraft's StructureStart: a structure started in a chunk, with its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record StructureStart(Structure structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
    /** isValid: a start with pieces */
    public boolean m_73603_() {
        return !pieces.isEmpty();
    }

    /** Builds every piece reaching into a chunk, clipped to that chunk, as generation does (host side). */
    public void placeInChunk(WorldGenLevel level, ChunkGenerator generator, RandomSource random, ChunkPos chunk) {
        BoundingBox chunkBox = chunk.box();
        BlockPos pivot = new BlockPos(chunkPos.x << 4, 0, chunkPos.z << 4);
        for (StructurePiece piece : pieces) {
            if (piece.m_73547_().intersects(chunkBox)) {
                piece.m_213694_(level, level.m_6018_().m_215010_(), generator, random, chunkBox, chunk, pivot);
            }
        }
    }
}
