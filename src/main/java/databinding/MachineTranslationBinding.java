/*
 * Holds final references to the root and thirteen child views of one inflated layout; the
 * constructor stores them once in declaration order, and getRoot exposes the root through
 * BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout activity_machine_translation: the root and the views with ids et_input_text,
 * iv_back, iv_change, iv_clear, iv_copy, iv_play, iv_play_type, ll_language_in, ll_language_out,
 * tv_language_in, tv_language_out, tv_output, tv_translation.
 */
public final class MachineTranslationBinding implements BaseBinding {
    public final ConstraintLayout root;
    /**
     * etInputText is the only EditText in this binding, so it is the one field here that takes
     * typed input; tvOutput and tvTranslation are plain TextView.
     */
    public final EditText etInputText;
    /**
     * Six ImageView fields follow in a row, from ivBack to ivPlayType.
     */
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivCopy;
    public final ImageView ivPlay;
    public final ImageView ivPlayType;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvOutput;
    public final TextView tvTranslation;

    /**
     * With six ImageView, two LinearLayout and four TextView parameters, a swapped argument of the
     * same type compiles silently and crosses two fields, so callers must follow the declaration
     * order exactly.
     */
    public MachineTranslationBinding(final ConstraintLayout root, final EditText etInputText,
            final ImageView ivBack, final ImageView ivChange, final ImageView ivClear, final ImageView ivCopy,
            final ImageView ivPlay, final ImageView ivPlayType, final LinearLayout llLanguageIn,
            final LinearLayout llLanguageOut, final TextView tvLanguageIn, final TextView tvLanguageOut,
            final TextView tvOutput, final TextView tvTranslation) {
        this.root = root;
        this.etInputText = etInputText;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivCopy = ivCopy;
        this.ivPlay = ivPlay;
        this.ivPlayType = ivPlayType;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvOutput = tvOutput;
        this.tvTranslation = tvTranslation;
    }

    @Override
    public final View getRoot() {
        // Returns the root ConstraintLayout widened to View.
        return root;
    }
}
