/*
 * Decides whether a palace of justice may start in a chunk and, if so, places one
 * PalaceOfJusticePiece at the surface. It applies a height band and the top-block test shared with
 * the other surface structures. It also reads the generation heightmap at four corners 20 blocks
 * out on each axis, rejecting low or uneven ground before it returns the stub.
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

public class PalaceOfJusticeStructure extends Structure {

    public static final Codec<PalaceOfJusticeStructure> CODEC =
            PalaceOfJusticeStructure.m_226607_(PalaceOfJusticeStructure::new);

    public PalaceOfJusticeStructure(StructureSettings settings) {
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

        // Allowed surface height band for the palace.
        if (surfaceY < 60 || surfaceY > 118) {
            // Both bounds are inclusive, so 60 and 118 pass; this band is narrower than the grand
            // prison ruin's cap of 125.
            return Optional.empty();
        }

        NoiseColumn column = context.f_226622_().m_214184_(
                x, z,
                context.f_226629_(),
                context.f_226624_());

        BlockState surfaceBlock = column.m_183556_(surfaceY);
        // These are the same two state checks as the other structures' surface test, and both must
        // pass for the column to be used.
        if (!surfaceBlock.m_60819_().m_76178_() || surfaceBlock.m_60795_()) {
            return Optional.empty();
        }

        // Corners at +/-20 must be at Y 54 or above, and the corners and center
        // must lie within 16 blocks of each other in height.
        int minCorner = surfaceY;
        // Both extremes start at the center height, so the spread test covers the center as well
        // as the corners.
        int maxCorner = surfaceY;
        int[][] corners = {{-20,-20},{20,-20},{-20,20},{20,20}};
        for (int[] c : corners) {
            int cy = context.f_226622_().m_223235_(x + c[0], z + c[1],
                    Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
            // A single low corner rejects the site at once, before the remaining corners are
            // sampled.
            if (cy < 54) return Optional.empty();
            minCorner = Math.min(minCorner, cy);
            maxCorner = Math.max(maxCorner, cy);
        }
        // For a center at 70 and corners 62, 75, 80 and 66 the spread is 80 - 62 = 18, which
        // exceeds 16, so the site is rejected; heights from 64 to 80 would give exactly 16 and
        // pass.
        if (maxCorner - minCorner > 16) return Optional.empty();

        BlockPos surfacePos = new BlockPos(x, surfaceY, z);

        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG, builder ->
                generatePieces(builder, surfacePos));
    }

    private static void generatePieces(StructurePiecesBuilder builder, BlockPos surfacePos) {
        builder.m_142679_(new PalaceOfJusticePiece(surfacePos));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.PALACE_OF_JUSTICE.get();
    }

    @Override
    public GenerationStep.Decoration m_226619_() {
        return GenerationStep.Decoration.SURFACE_STRUCTURES;
    }
}
