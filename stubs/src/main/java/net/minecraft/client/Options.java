// Stand-in for Minecraft's Options: the client settings the mod reads.
package net.minecraft.client;

public class Options {
    /** hideGui: the HUD is hidden (F1) */
    public boolean f_92063_;
}
