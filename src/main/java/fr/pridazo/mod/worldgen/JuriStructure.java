/*
 * Places one of four small structures, chosen by the Kind bound at construction, at a chunk's
 * start coordinates. Surface kinds use the generation heightmap, a 58 to 140 height band and a
 * check on the top block. Underground kinds instead draw a random Y below the surface and check
 * the block at the structure's roof. Either way a single JuriStructurePiece is added, which later
 * calls Kind.buildAt, and the Kind also selects the registered structure type and the generation
 * step.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * Generic structure wrapper. One {@code JuriStructure} instance per
 * {@link Kind}; each variant has its own structure type registered in {@link ModStructures}.
 * Generation confirms a valid placement column and adds a {@link JuriStructurePiece},
 * which builds the kind through the matching {@code XxxFeature.buildXxx(...)} static builder.
 */
public class JuriStructure extends Structure {

    /**
     * JuriStructurePiece writes each constant's id to NBT, so changing an id string makes saved
     * pieces of that kind load as RUINED_TRIBUNAL through fromId.
     */
    public enum Kind {
        RUINED_TRIBUNAL("ruined_tribunal", false, 4, 0, 5),
        SMUGGLER_OUTPOST("smuggler_outpost", false, 4, 0, 5),
        UNDERGROUND_VAULT("underground_vault", true, 4, 0, 5),
        SUNKEN_PRISON("sunken_prison", true, 4, 0, 4);

        public final String id;
        public final boolean underground;
        /** Half-width on XZ, in blocks. */
        public final int radius;
        /** Vertical extents relative to the placement origin (Y -> origin + dy). */
        public final int minDy;
        public final int maxDy;

        Kind(String id, boolean underground, int radius, int minDy, int maxDy) {
            this.id = id;
            this.underground = underground;
            this.radius = radius;
            this.minDy = minDy;
            this.maxDy = maxDy;
        }

        /**
         * Returns the first constant whose id matches exactly; any other string, including null,
         * falls back to RUINED_TRIBUNAL rather than failing.
         */
        public static Kind fromId(String id) {
            for (Kind k : values()) if (k.id.equals(id)) return k;
            return RUINED_TRIBUNAL;
        }

        /**
         * This is a switch statement, so a new constant without a case here still compiles and
         * silently builds nothing, unlike the exhaustive switch expression in m_213658_.
         */
        public void buildAt(WorldGenLevel level, BlockPos origin, RandomSource random) {
            switch (this) {
                case RUINED_TRIBUNAL -> RuinedTribunalFeature.buildRuin(level, origin, random);
                case SMUGGLER_OUTPOST -> SmugglerOutpostFeature.buildOutpost(level, origin, random);
                case UNDERGROUND_VAULT -> UndergroundVaultFeature.buildVault(level, origin, random);
                case SUNKEN_PRISON -> SunkenPrisonFeature.buildPrison(level, origin, random);
            }
        }
    }

    private final Kind kind;

    public JuriStructure(StructureSettings settings, Kind kind) {
        super(settings);
        this.kind = kind;
    }

    /**
     * Each call captures the given kind, so every structure decoded by the returned codec is bound
     * to that kind; ModStructures makes one codec per kind.
     */
    public static Codec<JuriStructure> codecFor(Kind kind) {
        return m_226607_(settings -> new JuriStructure(settings, kind));
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        int x = context.f_226628_().m_151390_();
        int z = context.f_226628_().m_151393_();

        int surfaceY = context.f_226622_().m_223235_(
                x, z,
                Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(),
                context.f_226624_());

        NoiseColumn column = context.f_226622_().m_214184_(
                x, z,
                context.f_226629_(),
                context.f_226624_());

        if (kind.underground) {
            // Pick a random Y in [-36, 38] that is at least 14 blocks below the surface.
            int maxAllowedY = Math.min(38, surfaceY - 14);
            // A surface at -22 or lower leaves no valid Y, so the chunk is skipped; this check
            // also keeps the random bound at 2 or more.
            if (maxAllowedY <= -36) return Optional.empty();
            // With surfaceY 70 the cap is min(38, 56) = 38 and the bound is 75, giving Y -36 to
            // 38; with surfaceY 10 the cap is -4 and the bound 33, giving -36 to -4.
            int targetY = -36 + context.f_226626_().m_188503_(maxAllowedY - (-36) + 1);

            // Require a solid, non-fluid block at the top of the structure.
            BlockState roofSample = column.m_183556_(targetY + kind.maxDy);
            // The sample height adds maxDy, so an UNDERGROUND_VAULT drawn at Y -10 tests the block
            // at -5.
            if (roofSample.m_60795_() || !roofSample.m_60819_().m_76178_()) return Optional.empty();

            BlockPos origin = new BlockPos(x, targetY, z);
            // Unlike the surface path, the stub is built directly at the drawn origin instead of
            // going through m_226585_ with a heightmap.
            return Optional.of(new GenerationStub(origin, builder ->
                    builder.m_142679_(new JuriStructurePiece(kind, origin))));
        }

        // Surface kinds
        if (surfaceY < 58 || surfaceY > 140) return Optional.empty();
        BlockState top = column.m_183556_(surfaceY);
        if (!top.m_60819_().m_76178_() || top.m_60795_()) return Optional.empty();

        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG, builder ->
                builder.m_142679_(new JuriStructurePiece(kind, new BlockPos(x, surfaceY, z))));
    }

    @Override
    public StructureType<?> m_213658_() {
        return switch (kind) {
            case RUINED_TRIBUNAL -> ModStructures.RUINED_TRIBUNAL.get();
            case SMUGGLER_OUTPOST -> ModStructures.SMUGGLER_OUTPOST.get();
            case UNDERGROUND_VAULT -> ModStructures.UNDERGROUND_VAULT.get();
            case SUNKEN_PRISON -> ModStructures.SUNKEN_PRISON.get();
        };
    }

    @Override
    public GenerationStep.Decoration m_226619_() {
        return kind.underground
                ? GenerationStep.Decoration.UNDERGROUND_STRUCTURES
                : GenerationStep.Decoration.SURFACE_STRUCTURES;
    }
}
