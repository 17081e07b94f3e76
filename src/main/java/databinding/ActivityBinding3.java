/*
 * Holds the views of the record summary screen as typed fields, stored unchanged by the
 * constructor. getRoot returns the ConstraintLayout that contains them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_record_summary: the root and the views with ids iv_back, iv_copy,
 * iv_more, iv_play_or_pause, ll_control_bar, rv_content, sb_progress, sv_summary, tv_duration,
 * tv_now_duration, tv_summary, tv_text_origin, tv_text_summary, tv_title.
 */
public final class ActivityBinding3 implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivCopy;
    public final ImageView ivMore;
    public final ImageView ivPlayOrPause;
    public final LinearLayout llControlBar;
    public final RecyclerView rvContent;
    /**
     * A SeekBar whose range and change listener are not set here. Callers configure them.
     */
    public final SeekBar sbProgress;
    /**
     * A ScrollView, which may host only one direct child, so tvSummary's text scrolls inside it
     * when the text is long.
     */
    public final ScrollView svSummary;
    public final TextView tvDuration;
    public final TextView tvNowDuration;
    public final TextView tvSummary;
    public final TextView tvTextOrigin;
    public final TextView tvTextSummary;
    public final TextView tvTitle;

    /**
     * Fifteen arguments, one per field, stored in the order of the ids in the class comment. All
     * fields are final.
     */
    public ActivityBinding3(final ConstraintLayout root, final ImageView ivBack, final ImageView ivCopy,
            final ImageView ivMore, final ImageView ivPlayOrPause, final LinearLayout llControlBar,
            final RecyclerView rvContent, final SeekBar sbProgress, final ScrollView svSummary,
            final TextView tvDuration, final TextView tvNowDuration, final TextView tvSummary,
            final TextView tvTextOrigin, final TextView tvTextSummary, final TextView tvTitle) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivCopy = ivCopy;
        this.ivMore = ivMore;
        this.ivPlayOrPause = ivPlayOrPause;
        this.llControlBar = llControlBar;
        this.rvContent = rvContent;
        this.sbProgress = sbProgress;
        this.svSummary = svSummary;
        this.tvDuration = tvDuration;
        this.tvNowDuration = tvNowDuration;
        this.tvSummary = tvSummary;
        this.tvTextOrigin = tvTextOrigin;
        this.tvTextSummary = tvTextSummary;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root passed to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
