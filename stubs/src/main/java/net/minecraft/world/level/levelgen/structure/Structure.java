// Stand-in for Minecraft's Structure: finds where it starts in a chunk and the pieces it adds there.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    /** The settings are only read from data: the stand-in generates a structure where it is told. */
    protected Structure(StructureSettings settings) {
    }

    /** simpleCodec: reads the settings of a structure data file, which must name its biomes */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return input -> factory.apply(new StructureSettings((String) Objects.requireNonNull(((Map<?, ?>) input).get("biomes"), "biomes")));
    }

    /** findGenerationPoint */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /** type */
    public abstract StructureType<?> m_213658_();

    /** step */
    public abstract GenerationStep.Decoration m_226619_();

    /** onTopOfChunkCenter: a stub at the chunk's middle column, on the top block the heightmap counts there. */
    protected static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types heightmap, Consumer<StructurePiecesBuilder> generator) {
        int x = context.f_226628_().m_151390_();
        int z = context.f_226628_().m_151393_();
        int y = context.f_226622_().m_223235_(x, z, heightmap, context.f_226629_(), context.f_226624_());
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
    }

    public record StructureSettings(String biomes) {
    }

    /** What generation knows when it asks a structure for a chunk. */
    public record GenerationContext(ChunkGenerator f_226622_, ChunkPos f_226628_, LevelAccessor f_226629_, RandomState f_226624_, WorldgenRandom f_226626_) {
    }

    /** Where a structure starts and how it adds its pieces. */
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        /** The pieces the generator adds (host side). */
        public List<StructurePiece> pieces() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder.pieces();
        }
    }
}
