/*
 * Lets content draw behind both bars, makes both bars transparent so the style objects' scrims go
 * unused, and sets each bar's icon appearance from its dark flag.
 */
package androidx.activity;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * EdgeToEdge from API 29: the bars are transparent and the system keeps the navigation bar
 * readable.
 */
public final class p_2 implements q_2 {

    @Override
    public void a(e0_2 statusBarStyle, e0_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // These window calls exist only from API 29, so this setup must not be picked on older
        // devices.
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
