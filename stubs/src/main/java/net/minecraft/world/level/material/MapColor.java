// Stand-in for Minecraft's MapColor: plain colours named after their fields.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283743_ = new MapColor("f_283743_");
    public static final MapColor f_283748_ = new MapColor("f_283748_");
    public static final MapColor f_283825_ = new MapColor("f_283825_");
    public static final MapColor f_283889_ = new MapColor("f_283889_");
    public static final MapColor f_283906_ = new MapColor("f_283906_");
    public static final MapColor f_283942_ = new MapColor("f_283942_");

    /**
     * Only a name here; the game's MapColor holds an id and a colour.
     */
    private final String name;

    private MapColor(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
