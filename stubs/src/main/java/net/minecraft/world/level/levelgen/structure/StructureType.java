// Stand-in for Minecraft's StructureType: the codec a structure's data file is read with.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure> {
    Codec<S> codec();
}
