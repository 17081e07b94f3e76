package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.binding.BaseBinding;

/**
 * Binding of a row whose only view the holder needs is its LinearLayout root.
 */
public final class LinearRootBinding implements BaseBinding {
    public final LinearLayout root;

    public LinearRootBinding(final LinearLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
