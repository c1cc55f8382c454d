// Stand-in for Minecraft's Fluid: a kind of fluid, in one tag.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
    final TagKey<Fluid> tag;
    private final FluidState state = new FluidState(this);

    public Fluid(TagKey<Fluid> tag) {
        this.tag = tag;
    }

    /** The state of a block full of this fluid. */
    public FluidState state() {
        return state;
    }
}
