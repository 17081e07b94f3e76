package com.selviro.lib.util;

public final class OrientationUtil {

    private OrientationUtil() {
    }

    /**
     * Told the device's heading in degrees.
     */
    public interface OnOrientationListener {
        void onOrientationChanged(float orientation);
    }
}
