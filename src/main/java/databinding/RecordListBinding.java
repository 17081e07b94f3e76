/*
 * Holds final references to the root and five child views of one inflated layout, each set once by
 * the constructor; getRoot returns the root through BaseBinding.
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
 * View binding of layout ai_activity_record_list: the root and the views with ids iv_back,
 * ll_no_record, rv_content, tv_import_audio, tv_start_record.
 */
public final class RecordListBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final LinearLayout llNoRecord;
    /**
     * rvContent is a RecyclerView, which shows nothing until an adapter and a layout manager are
     * attached to it.
     */
    public final RecyclerView rvContent;
    public final TextView tvImportAudio;
    public final TextView tvStartRecord;

    /**
     * Arguments are stored by position with no checks; tvImportAudio and tvStartRecord share a
     * type, so swapping them compiles.
     */
    public RecordListBinding(final ConstraintLayout root, final ImageView ivBack,
            final LinearLayout llNoRecord, final RecyclerView rvContent, final TextView tvImportAudio,
            final TextView tvStartRecord) {
        this.root = root;
        this.ivBack = ivBack;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
        this.tvImportAudio = tvImportAudio;
        this.tvStartRecord = tvStartRecord;
    }

    @Override
    public final View getRoot() {
        // Returns the root ConstraintLayout widened to View.
        return root;
    }
}
