package app.audio;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click following the previous accepted one by less than 500 ms, so a
 * double tap starts an action only once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;

    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick();
    }

    public abstract void onDebouncedClick();
}
