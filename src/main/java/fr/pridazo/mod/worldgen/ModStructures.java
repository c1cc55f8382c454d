/*
 * Registers, under the pridazo namespace, the piece types used to reload structure pieces from
 * NBT and the structure types that pair each structure class with its codec. Every piece type is a
 * constructor reference that takes a CompoundTag, and every structure type comes from
 * explicitType. The four JuriStructure kinds share one piece type, but each gets its own structure
 * type and codec, which JuriStructure.m_213658_ returns by kind.
 */
package fr.pridazo.mod.worldgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "pridazo");

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, "pridazo");

    /**
     * The cast makes ContextlessType the lambda's target, so the tag-only constructor is accepted
     * where the register expects a StructurePieceType.
     */
    public static final RegistryObject<StructurePieceType> GRAND_PRISON_PIECE =
            STRUCTURE_PIECE_TYPES.register("grand_prison_ruin_piece",
                    () -> (StructurePieceType.ContextlessType) GrandPrisonRuinPiece::new);

    /** Single piece type for all four {@link JuriStructure.Kind} structures (Ruined Tribunal,
     *  Smuggler Outpost, Underground Vault, Sunken Prison). Dispatches to the matching
     *  Feature.buildXxx() builder via the {@code "Kind"} NBT field. */
    public static final RegistryObject<StructurePieceType> JURI_SIMPLE_PIECE =
            STRUCTURE_PIECE_TYPES.register("juri_simple_piece",
                    () -> (StructurePieceType.ContextlessType) JuriStructurePiece::new);

    public static final RegistryObject<StructurePieceType> USURPER_CITADEL_PIECE =
            STRUCTURE_PIECE_TYPES.register("usurper_citadel_piece",
                    () -> (StructurePieceType.ContextlessType) UsurperCitadelPiece::new);

    public static final RegistryObject<StructurePieceType> PALACE_OF_JUSTICE_PIECE =
            STRUCTURE_PIECE_TYPES.register("palace_of_justice_piece",
                    () -> (StructurePieceType.ContextlessType) PalaceOfJusticePiece::new);

    /**
     * The supplier body runs only at registration, so the structure's CODEC field is read then
     * rather than when ModStructures loads.
     */
    public static final RegistryObject<StructureType<GrandPrisonRuinStructure>> GRAND_PRISON_RUIN =
            STRUCTURE_TYPES.register("grand_prison_ruin",
                    () -> explicitType(GrandPrisonRuinStructure.CODEC));

    /**
     * The registry id here and the Kind passed to codecFor must agree with the case in
     * JuriStructure.m_213658_ that returns this entry; otherwise a structure would report a type
     * whose codec builds a different kind.
     */
    public static final RegistryObject<StructureType<JuriStructure>> RUINED_TRIBUNAL =
            STRUCTURE_TYPES.register("ruined_tribunal",
                    () -> explicitType(JuriStructure.codecFor(JuriStructure.Kind.RUINED_TRIBUNAL)));

    public static final RegistryObject<StructureType<JuriStructure>> SMUGGLER_OUTPOST =
            STRUCTURE_TYPES.register("smuggler_outpost",
                    () -> explicitType(JuriStructure.codecFor(JuriStructure.Kind.SMUGGLER_OUTPOST)));

    public static final RegistryObject<StructureType<JuriStructure>> UNDERGROUND_VAULT =
            STRUCTURE_TYPES.register("underground_vault",
                    () -> explicitType(JuriStructure.codecFor(JuriStructure.Kind.UNDERGROUND_VAULT)));

    public static final RegistryObject<StructureType<JuriStructure>> SUNKEN_PRISON =
            STRUCTURE_TYPES.register("sunken_prison",
                    () -> explicitType(JuriStructure.codecFor(JuriStructure.Kind.SUNKEN_PRISON)));

    public static final RegistryObject<StructureType<UsurperCitadelStructure>> USURPER_CITADEL =
            STRUCTURE_TYPES.register("usurper_citadel",
                    () -> explicitType(UsurperCitadelStructure.CODEC));

    public static final RegistryObject<StructureType<PalaceOfJusticeStructure>> PALACE_OF_JUSTICE =
            STRUCTURE_TYPES.register("palace_of_justice",
                    () -> explicitType(PalaceOfJusticeStructure.CODEC));

    public static final RegistryObject<StructureType<UndergroundGrandPrisonStructure>> UNDERGROUND_GRAND_PRISON =
            STRUCTURE_TYPES.register("underground_grand_prison",
                    () -> explicitType(UndergroundGrandPrisonStructure.CODEC));

    /**
     * StructureType needs only a method that returns the codec, so this lambda satisfies it, and
     * the same captured codec instance is returned on every call.
     */
    private static <T extends Structure> StructureType<T> explicitType(Codec<T> codec) {
        return () -> codec;
    }
}
