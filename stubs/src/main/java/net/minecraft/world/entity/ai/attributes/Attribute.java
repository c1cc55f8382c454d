// Stand-in for Minecraft's Attribute: an id and a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;
    /** The value of an entity whose type's supplier lacks this attribute. */
    public final double defaultValue;

    public Attribute(String id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return id;
    }
}
