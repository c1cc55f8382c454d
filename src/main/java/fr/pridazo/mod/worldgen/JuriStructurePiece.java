/*
 * Holds a kind and an origin for one JuriStructure placement, writes both to NBT, and builds the
 * kind's blocks once during generation. The placement constructor derives the bounding box from
 * the kind's radius and vertical extents. The tag constructor rebuilds the same fields from the
 * keys written in m_183620_, so those key names must stay in step.
 */
package fr.pridazo.mod.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * Single piece used by all four {@link JuriStructure.Kind}s. Stores the kind id and the
 * placement origin in NBT; {@link #m_213694_} dispatches to the matching
 * {@code XxxFeature.buildXxx(...)} static builder through {@link JuriStructure.Kind#buildAt}.
 */
public class JuriStructurePiece extends StructurePiece {

    private final JuriStructure.Kind kind;
    private final BlockPos origin;

    public JuriStructurePiece(JuriStructure.Kind kind, BlockPos origin) {
        // For a RUINED_TRIBUNAL at (100, 64, 200) with radius 4, minDy 0 and maxDy 5, the box runs
        // over X 96 to 104, Y 60 to 70 and Z 196 to 204.
        super(ModStructures.JURI_SIMPLE_PIECE.get(), 0,
                // Bounding box built from the kind's extents, with 4 extra blocks below
                // the origin and 1 above the top.
                new BoundingBox(
                        origin.m_123341_() - kind.radius,
                        origin.m_123342_() + kind.minDy - 4,
                        origin.m_123343_() - kind.radius,
                        origin.m_123341_() + kind.radius,
                        origin.m_123342_() + kind.maxDy + 1,
                        origin.m_123343_() + kind.radius));
        this.m_73519_(null);
        this.kind = kind;
        this.origin = origin;
    }

    public JuriStructurePiece(CompoundTag tag) {
        super(ModStructures.JURI_SIMPLE_PIECE.get(), tag);
        this.m_73519_(null);
        // An unrecognised Kind string loads as RUINED_TRIBUNAL rather than failing.
        this.kind = JuriStructure.Kind.fromId(tag.m_128461_("Kind"));
        this.origin = new BlockPos(tag.m_128451_("OriginX"), tag.m_128451_("OriginY"), tag.m_128451_("OriginZ"));
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        // Only the kind id and origin are written here; the bounding box comes back through the
        // superclass tag constructor.
        tag.m_128359_("Kind", kind.id);
        tag.m_128405_("OriginX", origin.m_123341_());
        tag.m_128405_("OriginY", origin.m_123342_());
        tag.m_128405_("OriginZ", origin.m_123343_());
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                            ChunkGenerator chunkGenerator, RandomSource random,
                            BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // Build only once, from the chunk whose box contains the origin, and only in the overworld.
        if (!chunkBox.m_71051_(this.origin)) return;
        if (!StructureHelper.isOverworld(level)) return;
        // The box spans 2 * radius + 1 blocks on X and Z, so it can cover several chunks; the
        // origin test means buildAt runs for just one of them, and buildAt is given the level and
        // origin rather than chunkBox.
        kind.buildAt(level, this.origin, random);
    }
}
