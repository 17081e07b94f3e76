// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class RemoteEqSetting.
package com.galvozo.devicemanager.models;

import java.util.Arrays;

/** The EQ the earbuds report: preset mode and one gain byte per band. */
public class RemoteEqSetting {
    private final byte mode;
    private final byte[] gains;

    public RemoteEqSetting(byte mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    /** Decodes [mode][gain band 1]...[gain band n]. */
    public static RemoteEqSetting fromBytes(byte[] value) {
        byte mode = value.length > 0 ? value[0] : 0;
        byte[] gains = value.length > 1 ? Arrays.copyOfRange(value, 1, value.length) : new byte[0];
        return new RemoteEqSetting(mode, gains);
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }

    @Override
    public String toString() {
        return "RemoteEqSetting{mode=" + mode + ", gains=" + Arrays.toString(gains) + "}";
    }
}
