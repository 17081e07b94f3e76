/*
 * Holds the views of the simultaneous interpretation screen as typed fields. The constructor
 * stores each one unchanged, with no null checks, and getRoot returns the ConstraintLayout that
 * contains them. No listeners, text or animation are set here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_simul_interp: the root and the views with ids iv_auto_play, iv_back,
 * iv_change, iv_list, iv_record_start, iv_save, lav_record_end, ll_language_in, ll_language_out,
 * ll_language_select, rv_content, tv_language_in, tv_language_out, tv_record_msg, tv_record_time,
 * tv_tip.
 */
public final class ActivitySimulInterpBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivAutoPlay;
    public final ImageView ivBack;
    public final ImageView ivChange;
    /**
     * ivList is typed as a TextView, so callers can set text on it without a cast.
     */
    public final TextView ivList;
    public final ImageView ivRecordStart;
    public final ImageView ivSave;
    /**
     * A Lottie animation view. Nothing here starts or stops its animation.
     */
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    /**
     * llLanguageIn, llLanguageOut and llLanguageSelect are LinearLayouts. The language names are
     * shown by the separate text views tvLanguageIn and tvLanguageOut.
     */
    public final LinearLayout llLanguageSelect;
    public final RecyclerView rvContent;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;
    public final TextView tvTip;

    /**
     * Seventeen arguments, one per field, stored in the order of the ids in the class comment.
     * Every field is final, so the views stay fixed for the life of the binding.
     */
    public ActivitySimulInterpBinding(final ConstraintLayout root, final ImageView ivAutoPlay,
            final ImageView ivBack, final ImageView ivChange, final TextView ivList,
            final ImageView ivRecordStart, final ImageView ivSave, final LottieAnimationView lavRecordEnd,
            final LinearLayout llLanguageIn, final LinearLayout llLanguageOut,
            final LinearLayout llLanguageSelect, final RecyclerView rvContent, final TextView tvLanguageIn,
            final TextView tvLanguageOut, final TextView tvRecordMsg, final TextView tvRecordTime,
            final TextView tvTip) {
        this.root = root;
        this.ivAutoPlay = ivAutoPlay;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivList = ivList;
        this.ivRecordStart = ivRecordStart;
        this.ivSave = ivSave;
        this.lavRecordEnd = lavRecordEnd;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvContent = rvContent;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
        this.tvTip = tvTip;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
