/*
 * Holds the back button and the RecyclerView of the simultaneous interpretation list screen.
 * getRoot returns their containing layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_simul_interp_list: the root and the views with ids iv_back,
 * rv_content.
 */
public final class ActivitySimulInterpListBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final RecyclerView rvContent;

    /**
     * Stores the three views unchanged, with no null checks.
     */
    public ActivitySimulInterpListBinding(final ConstraintLayout root, final ImageView ivBack,
            final RecyclerView rvContent) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvContent = rvContent;
    }

    /**
     * Returns the root passed in.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
