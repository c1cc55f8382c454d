// Stand-in for Minecraft's BlockBehaviour: the block's properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }
    }
}
