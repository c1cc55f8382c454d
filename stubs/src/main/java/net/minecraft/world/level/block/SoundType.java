// Stand-in for Minecraft's SoundType: plain sound sets named after their fields.
package net.minecraft.world.level.block;

/**
 * Carries only a name, with no volume, pitch or sound events.
 */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType("f_56736_");
    public static final SoundType f_56742_ = new SoundType("f_56742_");
    public static final SoundType f_56743_ = new SoundType("f_56743_");
    public static final SoundType f_154654_ = new SoundType("f_154654_");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
