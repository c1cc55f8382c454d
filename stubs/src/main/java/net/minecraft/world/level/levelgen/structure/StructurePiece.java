// Stand-in for Minecraft's StructurePiece: one box of a structure, built chunk by chunk, saved to NBT
// with its type's id and box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class StructurePiece {
    private static final String[] BOX_KEYS = {"MinX", "MinY", "MinZ", "MaxX", "MaxY", "MaxZ"};

    private final StructurePieceType type;
    private final BoundingBox boundingBox;

    /** genDepth is not used by the stand-in. */
    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.boundingBox = boundingBox;
    }

    /** A saved piece: its box comes back from the tag. */
    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, 0, new BoundingBox(tag.m_128451_("MinX"), tag.m_128451_("MinY"), tag.m_128451_("MinZ"),
                tag.m_128451_("MaxX"), tag.m_128451_("MaxY"), tag.m_128451_("MaxZ")));
    }

    /** setOrientation: the stand-in builds pieces unrotated */
    public void m_73519_(Direction orientation) {
    }

    /** getBoundingBox */
    public BoundingBox m_73547_() {
        return boundingBox;
    }

    /** addAdditionalSaveData */
    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    /** postProcess: builds what lies inside chunkBox */
    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);

    /** The piece as the game saves it: its type's id, its box, then its own data (host side). */
    public CompoundTag save(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistries.get(Registries.f_256786_).getKey(type).toString());
        int[] box = {boundingBox.m_162395_(), boundingBox.m_162396_(), boundingBox.m_162398_(),
                boundingBox.m_162399_(), boundingBox.m_162400_(), boundingBox.m_162401_()};
        for (int i = 0; i < box.length; i++) {
            tag.m_128405_(BOX_KEYS[i], box[i]);
        }
        m_183620_(context, tag);
        return tag;
    }

    /** Loads a saved piece through the type its id names (host side). */
    public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
        return ForgeRegistries.get(Registries.f_256786_).getValue(new ResourceLocation(tag.m_128461_("id"))).load(context, tag);
    }
}
