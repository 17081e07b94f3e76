package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.function.Function;

/**
 * EdgeToEdge's default dark-mode test: c tells from the resources whether the UI is in night mode.
 */
public final class d0_2 {

    public static final Function<Resources, Boolean> c = resources ->
            (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    private d0_2() {
    }
}
