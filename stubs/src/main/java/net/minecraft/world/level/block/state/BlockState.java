// Stand-in for Minecraft's BlockState: a block and its property values; equal states are equal.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** isAir */
    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** getFluidState: the water and lava blocks hold their fluid, other blocks none */
    public FluidState m_60819_() {
        return (block == Blocks.f_49990_ ? Fluids.WATER : block == Blocks.f_49991_ ? Fluids.LAVA : Fluids.EMPTY).state();
    }

    /** The solid-block test the mod's site checks make: any block but air and fluids */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return !m_60795_() && m_60819_().m_76178_();
    }

    /** getCollisionShape: none for air, fluids and blocks without collision, else the block's shape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return m_60795_() || !m_60819_().m_76178_() || !block.properties.hasCollision ? Shapes.m_83040_() : block.m_5940_(this, level, pos, null);
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // This builds a new object on every call, even for an unchanged value, while Minecraft
        // hands back shared states, so states here must be compared with equals rather than ==.
        return new BlockState(block, changed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(block) * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        // Properties print as {facing=north}, where Minecraft prints [facing=north].
        return "Block{" + block + "}" + (values.isEmpty() ? "" : values.toString());
    }
}
