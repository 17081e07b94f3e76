package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_voice_translation: the root and the views with ids iv_back,
 * iv_change, iv_clear, iv_play_type, iv_voice_level, ll_language_in, ll_language_out,
 * ll_language_select, ll_no_record, ll_talk, pb_loading, rv_conv, tv_language_in, tv_language_out.
 */
public final class VoiceTranslationActivityBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivPlayType;
    public final ImageView ivVoiceLevel;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final LinearLayout llNoRecord;
    public final LinearLayout llTalk;
    public final ProgressBar pbLoading;
    public final RecyclerView rvConv;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;

    public VoiceTranslationActivityBinding(final ConstraintLayout root, final ImageView ivBack,
            final ImageView ivChange, final ImageView ivClear, final ImageView ivPlayType,
            final ImageView ivVoiceLevel, final LinearLayout llLanguageIn, final LinearLayout llLanguageOut,
            final LinearLayout llLanguageSelect, final LinearLayout llNoRecord, final LinearLayout llTalk,
            final ProgressBar pbLoading, final RecyclerView rvConv, final TextView tvLanguageIn,
            final TextView tvLanguageOut) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivPlayType = ivPlayType;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.llNoRecord = llNoRecord;
        this.llTalk = llTalk;
        this.pbLoading = pbLoading;
        this.rvConv = rvConv;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
