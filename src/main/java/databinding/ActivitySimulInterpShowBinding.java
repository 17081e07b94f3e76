/*
 * Holds the back and clear buttons and the RecyclerView of the simultaneous interpretation view
 * screen. getRoot returns their containing layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_simul_interp_show: the root and the views with ids iv_back,
 * iv_clear, rv_content.
 */
public final class ActivitySimulInterpShowBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView rvContent;

    /**
     * Stores the four views unchanged, with no null checks. All fields are final.
     */
    public ActivitySimulInterpShowBinding(final ConstraintLayout root, final ImageView ivBack,
            final ImageView ivClear, final RecyclerView rvContent) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.rvContent = rvContent;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
