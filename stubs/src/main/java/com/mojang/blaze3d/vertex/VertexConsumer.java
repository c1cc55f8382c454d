// Stand-in for Minecraft's VertexConsumer: takes the vertices that are drawn, already posed.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z);
}
