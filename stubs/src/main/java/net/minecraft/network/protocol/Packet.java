// Stand-in for Minecraft's Packet: a message between server and client.
package net.minecraft.network.protocol;

public interface Packet {
}
