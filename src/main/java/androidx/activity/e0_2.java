package androidx.activity;

import android.content.res.Resources;

import java.util.function.Function;

/**
 * SystemBarStyle.auto: a bar whose scrim follows the UI mode. The scrim is lightScrim in light mode
 * and darkScrim in dark mode; where the system can enforce contrast it is transparent.
 */
public final class e0_2 {

    public final int lightScrim;

    public final int darkScrim;

    public final Function<Resources, Boolean> detectDarkMode;

    public e0_2(int lightScrim, int darkScrim, Function<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public final int getScrim(boolean isDark) {
        return isDark ? this.darkScrim : this.lightScrim;
    }
}
