// Stand-in for Minecraft's Connection: the link a packet came over (nothing travels in the stand-in).
package net.minecraft.network;

public class Connection {
}
