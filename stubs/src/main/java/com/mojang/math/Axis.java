// Stand-in for Minecraft's Axis: rotations about a fixed axis.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    /** YP */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
