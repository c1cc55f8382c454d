/*
 * Decides where a citadel is placed. For each candidate chunk it samples the generator's block
 * column at the chunk's reference block, searches that column for a floor height, and, if one is
 * found, returns a stub that adds a single citadel piece centred there with the style flag set to
 * true. If the generator value checked first exceeds 35, or no floor is found, it returns empty
 * and nothing generates. The piece is built during the surface-structure decoration step.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/** Places the Usurper citadel on the first open, dry floor found in the chunk's column. */
public class UsurperCitadelStructure extends Structure {

    /**
     * Built from the standard settings codec, so the structure carries no extra configured fields.
     */
    public static final Codec<UsurperCitadelStructure> CODEC = m_226607_(UsurperCitadelStructure::new);

    public UsurperCitadelStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        if (context.f_226622_().m_6337_() > 35) return Optional.empty(); // only generators with a low sea level, such as the Nether
        // The centre's x and z come from the chunk position's block coordinates; y comes from the
        // column search.
        int blockX = context.f_226628_().m_151390_();
        int blockZ = context.f_226628_().m_151393_();
        NoiseColumn column = context.f_226622_().m_214184_(blockX, blockZ, context.f_226629_(), context.f_226624_());
        int spawnY = findNetherFloorY(column);
        // -1 is the only failure value findNetherFloorY returns.
        if (spawnY < 0) return Optional.empty();
        BlockPos center = new BlockPos(blockX, spawnY, blockZ);
        return Optional.of(new GenerationStub(center, builder -> builder.m_142679_(new UsurperCitadelPiece(center, true))));
    }

    private static int findNetherFloorY(NoiseColumn column) {
        // Scans upward from 34 to 88 and returns the first y where the block below is a dry floor
        // and both y and y+8 are open. The lowest cavern floor with eight blocks of headroom wins.
        for (int y = 34; y <= 88; y++) {
            BlockState below = column.m_183556_(y - 1);
            BlockState at = column.m_183556_(y);
            BlockState head = column.m_183556_(y + 8);
            if (below.m_60795_() || !below.m_60819_().m_76178_() || !at.m_60795_() || !head.m_60795_()) continue;
            return y;
        }
        // If no floor is found, the fallback returns 35 when y 34 and y 44 are both open, and -1
        // otherwise, so an open column still gets a citadel just above the scan start.
        return column.m_183556_(34).m_60795_() && column.m_183556_(44).m_60795_() ? 35 : -1;
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.USURPER_CITADEL.get();
    }

    @Override
    public GenerationStep.Decoration m_226619_() {
        return GenerationStep.Decoration.SURFACE_STRUCTURES;
    }
}
