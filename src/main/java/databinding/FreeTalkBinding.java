/*
 * Holds final references to the root and twelve child views of one inflated layout, mixing image,
 * layout and text views with a Lottie animation view and a RecyclerView. The constructor sets
 * every field once, and getRoot exposes the root through BaseBinding.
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
 * View binding of layout activity_free_talk: the root and the views with ids iv_back, iv_change,
 * iv_clear, iv_free_talk, iv_voice_level, lav_free_talk, ll_language_in, ll_language_out,
 * ll_language_select, rv_conv, tv_language_in, tv_language_out.
 */
public final class FreeTalkBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivFreeTalk;
    public final ImageView ivVoiceLevel;
    /**
     * lavFreeTalk is typed LottieAnimationView from the Lottie library, so its playback methods
     * can be called on it without a cast.
     */
    public final LottieAnimationView lavFreeTalk;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    /**
     * rvConv is a RecyclerView, which shows no rows until an adapter and a layout manager are
     * attached to it.
     */
    public final RecyclerView rvConv;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;

    /**
     * Takes thirteen views in declaration order and stores them as given; swapping any of the five
     * ImageView, three LinearLayout or two TextView arguments compiles but crosses the matching
     * fields.
     */
    public FreeTalkBinding(final ConstraintLayout root, final ImageView ivBack, final ImageView ivChange,
            final ImageView ivClear, final ImageView ivFreeTalk, final ImageView ivVoiceLevel,
            final LottieAnimationView lavFreeTalk, final LinearLayout llLanguageIn,
            final LinearLayout llLanguageOut, final LinearLayout llLanguageSelect, final RecyclerView rvConv,
            final TextView tvLanguageIn, final TextView tvLanguageOut) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivFreeTalk = ivFreeTalk;
        this.ivVoiceLevel = ivVoiceLevel;
        this.lavFreeTalk = lavFreeTalk;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvConv = rvConv;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
    }

    @Override
    public final View getRoot() {
        // Returns the root ConstraintLayout widened to View.
        return root;
    }
}
