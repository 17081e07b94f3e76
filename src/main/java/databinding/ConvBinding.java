/*
 * Holds the views of the conversation translation screen as typed fields, set once in the
 * constructor. getRoot returns the ConstraintLayout that contains them. No listeners, text or
 * animation are set here.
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
 * View binding of layout activity_conv_translation: the root and the views with ids iv_back,
 * iv_change, iv_clear, iv_play_type, iv_talk_a, iv_talk_b, iv_voice_level, lav_talk_a, lav_talk_b,
 * ll_language_in, ll_language_out, ll_language_select, rv_conv, tv_language_a, tv_language_b,
 * tv_language_in, tv_language_out.
 */
public final class ConvBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivPlayType;
    /**
     * The talk views come in A and B pairs: ivTalkA with lavTalkA and tvLanguageA, and ivTalkB
     * with lavTalkB and tvLanguageB. A change to one side needs the matching field on the other.
     */
    public final ImageView ivTalkA;
    public final ImageView ivTalkB;
    /**
     * An ImageView. Any level it shows is set by callers, not here.
     */
    public final ImageView ivVoiceLevel;
    public final LottieAnimationView lavTalkA;
    public final LottieAnimationView lavTalkB;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final RecyclerView rvConv;
    public final TextView tvLanguageA;
    public final TextView tvLanguageB;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;

    /**
     * Eighteen arguments, one per field, stored unchanged in the order of the ids in the class
     * comment. Many share a type, so a swapped argument still compiles.
     */
    public ConvBinding(final ConstraintLayout root, final ImageView ivBack, final ImageView ivChange,
            final ImageView ivClear, final ImageView ivPlayType, final ImageView ivTalkA,
            final ImageView ivTalkB, final ImageView ivVoiceLevel, final LottieAnimationView lavTalkA,
            final LottieAnimationView lavTalkB, final LinearLayout llLanguageIn,
            final LinearLayout llLanguageOut, final LinearLayout llLanguageSelect, final RecyclerView rvConv,
            final TextView tvLanguageA, final TextView tvLanguageB, final TextView tvLanguageIn,
            final TextView tvLanguageOut) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivPlayType = ivPlayType;
        this.ivTalkA = ivTalkA;
        this.ivTalkB = ivTalkB;
        this.ivVoiceLevel = ivVoiceLevel;
        this.lavTalkA = lavTalkA;
        this.lavTalkB = lavTalkB;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvConv = rvConv;
        this.tvLanguageA = tvLanguageA;
        this.tvLanguageB = tvLanguageB;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
    }

    /**
     * Returns the same root passed to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
