/*
 * Builds a centered, full-width dialog for picking a noise mode from three options. Z inflates
 * dialog_choose_anc, checks that every required view exists, and stores them in a
 * ChooseAncBinding. It then highlights the option that matches a preset noiseMode and attaches
 * AncChooseClickListener instances with indices 0 to 4. setMode is the single place that maps an
 * option index to a NoiseMode and restyles all three options, so the stored mode and the highlight
 * stay in step. A caller sets activityRef and, optionally, noiseMode before the dialog is created;
 * OK needs both to apply a mode.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.lib.util.StringUtil;

import com.google.android.material.internal.b_2;

import app.device.model.NoiseMode;

import binding.ChooseAncBinding;

public class AncChooseDialog extends n_2 {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read only when OK is pressed; its target is cast to DeviceActivity to reach the repository.
     */
    public b_2 activityRef;
    /**
     * Set in Z. setMode dereferences it, so setMode must not run before Z has built the binding.
     */
    public ChooseAncBinding binding;
    /**
     * Current choice. Null means nothing is selected, and OK then only closes the dialog.
     */
    public NoiseMode noiseMode;

    /**
     * Maps index 0 to ANC, 1 to PASS and any other value to OFF. Each of the three TextViews is
     * then highlighted only when its own index matches. For example, setMode(1) stores PASS, gives
     * tvPass the button color, rounded green background and bold text, and resets tvAnc and
     * tvNormal to hint color, transparent and normal weight.
     */
    public final void setMode(int mode) {
        NoiseMode noiseMode;
        if (mode == 0) {
            noiseMode = NoiseMode.ANC;
        } else {
            noiseMode = mode == 1 ? NoiseMode.PASS : NoiseMode.OFF;
        }
        // Stored before restyling so that OK applies exactly the option that is shown highlighted.
        this.noiseMode = noiseMode;
        ((TextView) this.binding.tvAnc).setTextColor(mode == 0 ? getContext().getColor(R.color.button_color) : getContext().getColor(R.color.hint_text_color));
        ((TextView) this.binding.tvAnc).setBackgroundResource(mode == 0 ? R.drawable.light_green_round_shape : R.color.transparent);
        ((TextView) this.binding.tvAnc).setTypeface(null, mode == 0 ? 1 : 0);
        ((TextView) this.binding.tvPass).setTextColor(mode == 1 ? getContext().getColor(R.color.button_color) : getContext().getColor(R.color.hint_text_color));
        ((TextView) this.binding.tvPass).setBackgroundResource(mode == 1 ? R.drawable.light_green_round_shape : R.color.transparent);
        ((TextView) this.binding.tvPass).setTypeface(null, mode == 1 ? 1 : 0);
        ((TextView) this.binding.tvNormal).setTextColor(mode == 2 ? getContext().getColor(R.color.button_color) : getContext().getColor(R.color.hint_text_color));
        ((TextView) this.binding.tvNormal).setBackgroundResource(mode == 2 ? R.drawable.light_green_round_shape : R.color.transparent);
        ((TextView) this.binding.tvNormal).setTypeface(null, mode == 2 ? 1 : 0);
    }

    @Override
    public final void I() {
        Dialog dialog;
        super.I();
        if ((dialog = this.a1) == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = 17;
            params.width = -1;
            params.height = -2;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
        }
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View layoutView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_anc, null, false);
        // id always holds the view being looked up, so the exception can name the first one that
        // is missing.
        int id = R.id.msg_header_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) c_2.t(layoutView, R.id.msg_header_container);
        if (constraintLayout != null) {
            id = R.id.tv_anc;
            TextView textView = (TextView) c_2.t(layoutView, R.id.tv_anc);
            if (textView != null) {
                id = R.id.tv_cancel;
                TextView textView2 = (TextView) c_2.t(layoutView, R.id.tv_cancel);
                if (textView2 != null) {
                    id = R.id.tv_msg_title;
                    TextView textView3 = (TextView) c_2.t(layoutView, R.id.tv_msg_title);
                    if (textView3 != null) {
                        id = R.id.tv_normal;
                        TextView textView4 = (TextView) c_2.t(layoutView, R.id.tv_normal);
                        if (textView4 != null) {
                            id = R.id.tv_ok;
                            TextView textView5 = (TextView) c_2.t(layoutView, R.id.tv_ok);
                            if (textView5 != null) {
                                id = R.id.tv_pass;
                                TextView textView6 = (TextView) c_2.t(layoutView, R.id.tv_pass);
                                if (textView6 != null) {
                                    id = R.id.view_height_line;
                                    View view = c_2.t(layoutView, R.id.view_height_line);
                                    if (view != null) {
                                        id = R.id.view_width_line;
                                        View view2 = c_2.t(layoutView, R.id.view_width_line);
                                        if (view2 != null) {
                                            ChooseAncBinding chooseAncBinding = new ChooseAncBinding(
                                                    (ConstraintLayout) layoutView, constraintLayout, textView, textView2,
                                                    textView3, textView4, textView5, textView6,
                                                    view);
                                            this.binding = chooseAncBinding;
                                            if (!StringUtil.isNullOrEmpty(null)) {
                                                ((TextView) chooseAncBinding.tvMsgTitle).setText(null);
                                            }
                                            builder.setView((ConstraintLayout) this.binding.root);
                                            NoiseMode noiseMode = this.noiseMode;
                                            // Highlight the option that matches the current mode
                                            if (noiseMode != null) {
                                                // Converts by enum ordinal, so reordering NoiseMode
                                                // constants changes which option lights up. Ordinal
                                                // 0 selects option 2, ordinal 1 selects option 0 and
                                                // ordinal 2 selects option 1. setMode also rewrites
                                                // noiseMode from that index. An ordinal above 2
                                                // leaves both the highlight and noiseMode untouched.
                                                int ordinal = noiseMode.ordinal();
                                                if (ordinal != 0) {
                                                    if (ordinal == 1) {
                                                        setMode(0);
                                                    } else if (ordinal == 2) {
                                                        setMode(1);
                                                    }
                                                } else {
                                                    setMode(2);
                                                }
                                            }
                                            ((TextView) this.binding.tvAnc)
                                                    .setOnClickListener(new AncChooseClickListener(this, 0));
                                            ((TextView) this.binding.tvPass)
                                                    .setOnClickListener(new AncChooseClickListener(this, 1));
                                            ((TextView) this.binding.tvNormal)
                                                    .setOnClickListener(new AncChooseClickListener(this, 2));
                                            ((TextView) this.binding.tvOk)
                                                    .setOnClickListener(new AncChooseClickListener(this, 3));
                                            ((TextView) this.binding.tvCancel)
                                                    .setOnClickListener(new AncChooseClickListener(this, 4));
                                            // Tapping outside does not close the dialog, so it
                                            // closes only through OK or Cancel.
                                            Dialog dialog = builder.create();
                                            dialog.setCanceledOnTouchOutside(false);
                                            // A fully transparent window background lets the
                                            // layout's own shape show. The 0.4 dim darkens the
                                            // screen behind the dialog.
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                                            dialog.getWindow().setDimAmount(0.4f);
                                            return dialog;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent from the inflated layout; getResourceName
        // turns the id into its resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(layoutView.getResources().getResourceName(id)));
    }
}
