/*
 * Holds final references to the root and three child views of one inflated layout, each set once
 * by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_log_file: the root and the views with ids iv_clear, recycler_view,
 * tv_path.
 */
public final class LogFileBinding implements BaseBinding {
    /**
     * The root is a LinearLayout rather than the ConstraintLayout used as root by the other
     * bindings shown, and getRoot returns it widened to View.
     */
    public final LinearLayout root;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;
    public final TextView tvPath;

    public LogFileBinding(final LinearLayout root, final ImageView ivClear, final RecyclerView recyclerView,
            final TextView tvPath) {
        this.root = root;
        this.ivClear = ivClear;
        // recyclerView shows nothing until an adapter and a layout manager are attached to it.
        this.recyclerView = recyclerView;
        this.tvPath = tvPath;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
