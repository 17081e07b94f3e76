package app.ai.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

/**
 * Holder for a LinearLayout row with three TextViews, tagged with the layout it was inflated from:
 * variant 0 is ai_item_simul_interp (tv_src, tv_time, tv_trans), variant 1 item_log_file (tv_file,
 * tv_new, tv_time).
 */
public final class AiSpeechBinding implements BaseBinding {
    public final int variant;
    public final LinearLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public AiSpeechBinding(final LinearLayout root, final TextView firstText, final TextView secondText,
            final TextView thirdText, final int variant) {
        this.variant = variant;
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
