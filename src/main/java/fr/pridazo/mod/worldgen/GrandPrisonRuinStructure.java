/*
 * Decides whether a grand prison ruin may start in a chunk and, if so, places one
 * GrandPrisonRuinPiece at the surface. It reads the generation heightmap at the chunk's start
 * coordinates and keeps only heights from 60 to 125. It then samples the noise column at that
 * height and applies the same two block-state tests as the other surface structures. A column that
 * passes yields a stub whose single piece does all the building.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class GrandPrisonRuinStructure extends Structure {

    /**
     * The codec builds instances from StructureSettings alone, so this structure carries no
     * configuration of its own.
     */
    public static final Codec<GrandPrisonRuinStructure> CODEC =
            m_226607_(GrandPrisonRuinStructure::new);

    public GrandPrisonRuinStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        int x = context.f_226628_().m_151390_();
        int z = context.f_226628_().m_151393_();

        // Find surface
        int surfaceY = context.f_226622_().m_223235_(
                x, z,
                Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(),
                context.f_226624_());

        // Both bounds are inclusive: a surface at 60 or 125 is accepted, while 59 or 126 is not.
        if (surfaceY < 60 || surfaceY > 125) {
            return Optional.empty();
        }

        NoiseColumn column = context.f_226622_().m_214184_(
                x, z,
                context.f_226629_(),
                context.f_226624_());

        BlockState surfaceBlock = column.m_183556_(surfaceY);
        if (!surfaceBlock.m_60819_().m_76178_() || surfaceBlock.m_60795_()) {
            return Optional.empty();
        }

        BlockPos surfacePos = new BlockPos(x, surfaceY, z);

        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG, builder ->
                generatePieces(builder, surfacePos));
    }

    private static void generatePieces(StructurePiecesBuilder builder, BlockPos surfacePos) {
        builder.m_142679_(new GrandPrisonRuinPiece(surfacePos));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.GRAND_PRISON_RUIN.get();
    }

    @Override
    public GenerationStep.Decoration m_226619_() {
        return GenerationStep.Decoration.SURFACE_STRUCTURES;
    }
}
