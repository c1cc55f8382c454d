// Stand-in for Minecraft's DifficultyInstance: the local difficulty; the stand-in has none to tell.
package net.minecraft.world;

public class DifficultyInstance {
}
