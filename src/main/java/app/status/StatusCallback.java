package app.status;

import android.view.View;

/**
 * A holder of inflated views that hands out its root view through d().
 */
public interface StatusCallback {
    View d();
}
