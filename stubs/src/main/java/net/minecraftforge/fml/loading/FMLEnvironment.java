// Stand-in for Forge's FMLEnvironment: the stand-in plays the client and the server together.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
