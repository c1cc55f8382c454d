// Stand-in for Minecraft's StructurePieceSerializationContext: what saving and loading a piece may
// read (the stand-in's pieces need nothing from it).
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
