// Stand-in for Minecraft's Blocks: plain blocks named after their fields (f_50069_, stone, is the
// stand-in ground).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Every block here except the spawner and the chest is a plain Block built from default
     * properties, so, unlike Minecraft, none has its own hardness, sound, light, shape or
     * behaviour. Only the water and lava fields hold a fluid, and only through BlockState's block
     * check.
     */
    public static final Block f_49990_ = register("f_49990_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49991_ = register("f_49991_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49994_ = register("f_49994_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50004_ = register("f_50004_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50016_ = register("f_50016_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50033_ = register("f_50033_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50069_ = register("f_50069_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50074_ = register("f_50074_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50078_ = register("f_50078_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50079_ = register("f_50079_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50080_ = register("f_50080_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50084_ = register("f_50084_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50085_ = register("f_50085_", new SpawnerBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50087_ = register("f_50087_", new ChestBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50108_ = register("f_50108_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50135_ = register("f_50135_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50183_ = register("f_50183_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50184_ = register("f_50184_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50197_ = register("f_50197_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50222_ = register("f_50222_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50223_ = register("f_50223_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50224_ = register("f_50224_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50282_ = register("f_50282_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50283_ = register("f_50283_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50322_ = register("f_50322_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50354_ = register("f_50354_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50367_ = register("f_50367_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50386_ = register("f_50386_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50403_ = register("f_50403_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50411_ = register("f_50411_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50450_ = register("f_50450_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50452_ = register("f_50452_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50453_ = register("f_50453_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50472_ = register("f_50472_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50483_ = register("f_50483_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50546_ = register("f_50546_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50609_ = register("f_50609_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50618_ = register("f_50618_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50623_ = register("f_50623_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50624_ = register("f_50624_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50625_ = register("f_50625_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50652_ = register("f_50652_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50681_ = register("f_50681_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50682_ = register("f_50682_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50683_ = register("f_50683_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50684_ = register("f_50684_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50701_ = register("f_50701_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50705_ = register("f_50705_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50706_ = register("f_50706_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50713_ = register("f_50713_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50714_ = register("f_50714_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50723_ = register("f_50723_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50724_ = register("f_50724_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50729_ = register("f_50729_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50730_ = register("f_50730_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50735_ = register("f_50735_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50736_ = register("f_50736_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50741_ = register("f_50741_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50745_ = register("f_50745_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152490_ = register("f_152490_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152551_ = register("f_152551_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152555_ = register("f_152555_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152559_ = register("f_152559_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152589_ = register("f_152589_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152594_ = register("f_152594_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152595_ = register("f_152595_", new Block(BlockBehaviour.Properties.m_284310_()));

    /** Registers a vanilla block under minecraft:<field>. */
    protected static <B extends Block> B register(String field, B block) {
        // Each block is registered under its field name, such as minecraft:f_50069_, not under the
        // id Minecraft uses for that block, so a lookup by the vanilla id finds nothing here.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", field), block);
        return block;
    }
}
