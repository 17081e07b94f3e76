// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class DevicePower.
package com.galvozo.devicemanager.models;

/** Battery of the left and right earbud and of the case (the case may be absent). */
public class DevicePower {
    private final PowerLevel leftSidePower;
    private final PowerLevel rightSidePower;
    private final PowerLevel casePower;

    public DevicePower(PowerLevel leftSidePower, PowerLevel rightSidePower, PowerLevel casePower) {
        this.leftSidePower = leftSidePower;
        this.rightSidePower = rightSidePower;
        this.casePower = casePower;
    }

    /** Decodes one battery byte per part: bit 7 charging, bits 0-6 level; a case byte of 0xFF means no case. */
    public static DevicePower fromBytes(byte[] value) {
        PowerLevel left = value.length > 0 ? PowerLevel.fromByte(value[0]) : new PowerLevel(0, false);
        PowerLevel right = value.length > 1 ? PowerLevel.fromByte(value[1]) : new PowerLevel(0, false);
        PowerLevel box = value.length > 2 && value[2] != (byte) 0xFF ? PowerLevel.fromByte(value[2]) : null;
        return new DevicePower(left, right, box);
    }

    public PowerLevel getLeftSidePower() {
        return leftSidePower;
    }

    public PowerLevel getRightSidePower() {
        return rightSidePower;
    }

    public PowerLevel getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        return "DevicePower{left=" + leftSidePower + ", right=" + rightSidePower + ", case=" + casePower + "}";
    }

    public static class PowerLevel {
        private final int powerLevel;
        private final boolean charging;

        public PowerLevel(int powerLevel, boolean charging) {
            this.powerLevel = powerLevel;
            this.charging = charging;
        }

        static PowerLevel fromByte(byte b) {
            return new PowerLevel(b & 0x7F, (b & 0x80) != 0);
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public boolean isCharging() {
            return charging;
        }

        @Override
        public String toString() {
            return powerLevel + (charging ? "%+" : "%");
        }
    }
}
