/*
 * Holds final references to the root and ten child views of one inflated layout, each set once by
 * the constructor; getRoot exposes the root through BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_record: the root and the views with ids iv_back, iv_control,
 * iv_voice_level, ll_control, ll_no_record, ll_save, rv_content, tv_control, tv_record_msg,
 * tv_record_time.
 */
public final class RecordBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivControl;
    public final ImageView ivVoiceLevel;
    /**
     * llControl, llNoRecord and llSave are plain LinearLayout containers.
     */
    public final LinearLayout llControl;
    public final LinearLayout llNoRecord;
    public final LinearLayout llSave;
    /**
     * rvContent is a RecyclerView, which shows no rows until an adapter and a layout manager are
     * attached to it.
     */
    public final RecyclerView rvContent;
    public final TextView tvControl;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;

    /**
     * Stores its eleven arguments by position with no null checks; the three ImageView, three
     * LinearLayout and three TextView parameters can each be swapped within their type without a
     * compile error.
     */
    public RecordBinding(final ConstraintLayout root, final ImageView ivBack, final ImageView ivControl,
            final ImageView ivVoiceLevel, final LinearLayout llControl, final LinearLayout llNoRecord,
            final LinearLayout llSave, final RecyclerView rvContent, final TextView tvControl,
            final TextView tvRecordMsg, final TextView tvRecordTime) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivControl = ivControl;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llControl = llControl;
        this.llNoRecord = llNoRecord;
        this.llSave = llSave;
        this.rvContent = rvContent;
        this.tvControl = tvControl;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout given to the constructor.
        return root;
    }
}
