package app.binding;

import android.view.View;

/**
 * A screen's view binding: the views of one inflated layout, reached from its root.
 */
public interface BaseBinding {
    View getRoot();
}
