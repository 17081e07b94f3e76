package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.ActionClickListener;
import app.action.ClickAction;

import com.selviro.lib.util.StringUtil;

public class EditDialogFragment extends androidx.fragment.app.n_2 {
    public static final int DEFAULT_VALUE = 0;

    public DeviceConnectCallback callback;
    /**
     * Shown as the dialog title only when non-null and non-empty; otherwise the layout's own title
     * text stays.
     */
    public String title;
    /**
     * Follows the same non-empty rule as title; null or empty leaves the layout's own hint on the
     * edit field.
     */
    public String hint;

    @Override
    public final void I() {
        super.I();
        Dialog dialog = this.a1;
        if (dialog == null) return;

        Window window = dialog.getWindow();
        if (window != null) {
           WindowManager.LayoutParams layoutParams = window.getAttributes();
           layoutParams.gravity = Gravity.CENTER;
           layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
           layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

           View decorView = window.getDecorView();
           // With zero decor padding, the MATCH_PARENT width reaches the window edges instead of
           // stopping at the decor view's inset.
           decorView.setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
           // The params from getAttributes are only pushed back to the window here, so the gravity
           // and size edits above take effect at this call.
           window.setAttributes(layoutParams);
        }
    }

    @Override
    public final Dialog Z() {
        // Every one of the seven ids is checked before any view is used, so a layout missing one
        // fails at once with its resource name rather than later on a null view.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View view = this.requireActivity().getLayoutInflater().inflate(com.dallavio.audio.R.layout.dialog_common_edit, null, false);

        // look up every required child; missingId names the first one that is absent
        int missingId = com.dallavio.audio.R.id.msg_header_container;
        ConstraintLayout headerContainer = (ConstraintLayout) com.bumptech.glide.c_2.t(view,
                com.dallavio.audio.R.id.msg_header_container);
        if (headerContainer != null) {
            missingId = com.dallavio.audio.R.id.tv_cancel;
            TextView cancelView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_cancel);
            if (cancelView != null) {
                missingId = com.dallavio.audio.R.id.tv_msg;
                EditText messageEdit = (EditText) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_msg);
                if (messageEdit != null) {
                    missingId = com.dallavio.audio.R.id.tv_msg_title;
                    TextView titleView = (TextView) com.bumptech.glide.c_2.t(view,
                            com.dallavio.audio.R.id.tv_msg_title);
                    if (titleView != null) {
                        missingId = com.dallavio.audio.R.id.tv_ok;
                        TextView okView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_ok);
                        if (okView != null) {
                            missingId = com.dallavio.audio.R.id.view_height_line;
                            View heightLine = com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.view_height_line);
                            if (heightLine != null) {
                                missingId = com.dallavio.audio.R.id.view_width_line;
                                View widthLine = com.bumptech.glide.c_2.t(view,
                                        com.dallavio.audio.R.id.view_width_line);
                                if (widthLine != null) {
                                    android.support.v4.media.p_2 binding = new android.support.v4.media.p_2(
                                            (ConstraintLayout) view, headerContainer, cancelView, messageEdit,
                                            titleView, okView, heightLine, widthLine, 3);

                                    if (!StringUtil.isNullOrEmpty(null)) {
                                        ((EditText) binding.e).setText(null);
                                    }
                                    if (!StringUtil.isNullOrEmpty(title)) {
                                        ((TextView) binding.f).setText(title);
                                    }
                                    if (!StringUtil.isNullOrEmpty(hint)) {
                                        ((EditText) binding.e).setHint(hint);
                                    }
                                    builder.setView(binding.j());

                                    // setFilters replaces any filters declared in the layout with
                                    // this single array. LengthFilter truncates input that would
                                    // exceed 20 characters, so pasting 25 characters into an empty
                                    // field keeps only the first 20.
                                    InputFilter[] inputFilterArr = new InputFilter[1];
                                    final int maxLength = 20;
                                    inputFilterArr[0] = new InputFilter.LengthFilter(maxLength);
                                    ((EditText) binding.e).setFilters(inputFilterArr);

                                    ((TextView) binding.g).setOnClickListener(new ActionClickListener(this, binding, 5));
                                    ((TextView) binding.d).setOnClickListener(new ClickAction(14, this));

                                    // A touch outside the dialog does not cancel it.
                                    final Dialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    // ColorDrawable(0) is fully transparent, so the window paints
                                    // no background of its own behind the layout, and a dim amount
                                    // of 0.4 darkens what lies behind the dialog by 40 percent.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    dialog.getWindow().setDimAmount(0.4F);
                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so if tv_ok was the first absent
        // child the message ends in id/tv_ok.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
