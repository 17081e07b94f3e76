/*
 * Lets content draw behind the bars, colors each bar with its style's scrim chosen by that bar's
 * dark flag, then sets icon appearance from the same flag.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * EdgeToEdge below API 29: the bars get their style's scrim and icons that contrast with it.
 */
public final class o_2 implements q_2 {

    @Override
    public void a(e0_2 statusBarStyle, e0_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarIsDark));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        // A true value asks for dark icons suited to a light bar, so a bar whose dark flag is
        // false gets dark icons.
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
