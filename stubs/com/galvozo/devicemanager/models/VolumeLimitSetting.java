// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class VolumeLimitSetting.
package com.galvozo.devicemanager.models;

/** The earbuds' volume limit: on or off, and the limit level. */
public class VolumeLimitSetting {
    private final boolean enabled;
    private final int level;

    public VolumeLimitSetting(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "VolumeLimitSetting{enabled=" + enabled + ", level=" + level + "}";
    }
}
