/*
 * Structure type for a grand underground prison placed under land: each candidate chunk is checked
 * by the ocean-floor height at its middle, then given a random cavern depth and exactly one
 * GrandPrisonRuinPiece centred there. The structure is generated during the underground-structures
 * step.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class UndergroundGrandPrisonStructure extends Structure {

    /**
     * Codec built from the common structure settings only; there are no extra fields.
     */
    public static final Codec<UndergroundGrandPrisonStructure> CODEC =
            m_226607_(UndergroundGrandPrisonStructure::new);

    public UndergroundGrandPrisonStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        // Middle block of the candidate chunk.
        int cx = context.f_226628_().m_151390_();
        int cz = context.f_226628_().m_151393_();
        int seaFloor = context.f_226622_().m_223235_(cx, cz,
                Heightmap.Types.OCEAN_FLOOR_WG,
                context.f_226629_(), context.f_226624_());
        // A sea floor below 45 at the chunk middle, as over deep water, yields no structure.
        if (seaFloor < 45) {
            return Optional.empty();
        }

        WorldgenRandom rng = context.f_226626_();
        // nextInt(46) gives 0 to 45, so the cavern centre lies at y −26 to 19.
        int cavernY = -26 + rng.m_188503_(46);
        BlockPos center = new BlockPos(cx, cavernY, cz);
        return Optional.of(new GenerationStub(center,
                builder -> builder.m_142679_(new GrandPrisonRuinPiece(center, true))));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.UNDERGROUND_GRAND_PRISON.get();
    }

    @Override
    public GenerationStep.Decoration m_226619_() {
        return GenerationStep.Decoration.UNDERGROUND_STRUCTURES;
    }
}
