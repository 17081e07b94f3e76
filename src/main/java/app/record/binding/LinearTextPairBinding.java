package app.record.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

/**
 * View binding of layout ai_item_record_part: the root and the views with ids tv_src (the text of
 * the part) and tv_time (its start in the recording).
 */
public final class LinearTextPairBinding implements BaseBinding {
    public final LinearLayout root;
    public final TextView src;
    public final TextView time;

    public LinearTextPairBinding(final LinearLayout root, final TextView src, final TextView time) {
        this.root = root;
        this.src = src;
        this.time = time;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
