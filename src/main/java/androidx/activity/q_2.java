package androidx.activity;

import android.view.View;
import android.view.Window;

/**
 * EdgeToEdge's per-API setup: draws the window behind the system bars with the given styles.
 */
public interface q_2 {

    void a(e0_2 statusBarStyle, e0_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark);
}
