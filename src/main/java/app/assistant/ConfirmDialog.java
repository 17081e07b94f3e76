/*
 * Builds a two-button message dialog from public fields that callers set before it is built:
 * title, message, confirm text, an optional icon and whether cancel appears. B puts those fields
 * back to defaults. Z inflates the layout, applies the fields and wires both buttons to
 * ConfirmClickListener, which dismisses the dialog and then tells the ConfirmCallback which button
 * was pressed. Z reads the fields only while building, so later changes do not reach a dialog
 * already built.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import app.util.StringUtils;
import com.bumptech.glide.c_2;

public class ConfirmDialog extends n_2 {
    public static final int DEFAULT_CODE = 0;
    /**
     * Read at click time by ConfirmClickListener; null means a click only closes the dialog.
     */
    public ConfirmCallback callback;
    public String title = "";
    public String message = "";
    public String confirmText = "";
    public final String cancelText = "";
    /**
     * Drawable resource id for the header; 0 hides the icon and shows the title text instead.
     */
    public int iconRes;
    /**
     * When false the cancel view is removed and the width line view turns invisible.
     */
    public boolean showCancel = true;

    @Override
    public final void B() {
        super.B();
        // After super, every field returns to its default, so a reused instance shows none of the
        // previous caller's text, icon or callback; the confirm label is loaded from a string
        // resource rather than left empty.
        this.callback = null;
        this.iconRes = DEFAULT_CODE;
        this.showCancel = true;
        this.title = "";
        this.message = "";
        this.confirmText = getString(com.dallavio.audio.R.string.confirm);
        setCancelable(true);
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(com.dallavio.audio.R.layout.ai_dialog_common, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int missingId = com.dallavio.audio.R.id.iv_msg_icon;
        ImageView icon = (ImageView) c_2.t(view, com.dallavio.audio.R.id.iv_msg_icon);
        if (icon != null) {
            missingId = com.dallavio.audio.R.id.msg_header_container;
            if ((ConstraintLayout) c_2.t(view, com.dallavio.audio.R.id.msg_header_container) != null) {
                missingId = com.dallavio.audio.R.id.tv_cancel;
                TextView cancel = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_cancel);
                if (cancel != null) {
                    missingId = com.dallavio.audio.R.id.tv_msg;
                    TextView messageView = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_msg);
                    if (messageView != null) {
                        missingId = com.dallavio.audio.R.id.tv_msg_title;
                        TextView titleView = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_msg_title);
                        if (titleView != null) {
                            missingId = com.dallavio.audio.R.id.tv_ok;
                            TextView ok = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_ok);
                            if (ok != null) {
                                missingId = com.dallavio.audio.R.id.view_height_line;
                                if (c_2.t(view, com.dallavio.audio.R.id.view_height_line) != null) {
                                    missingId = com.dallavio.audio.R.id.view_width_line;
                                    View widthLine = c_2.t(view, com.dallavio.audio.R.id.view_width_line);
                                    if (widthLine != null) {
                                        // Only after all eight lookups succeed is the view
                                        // attached and filled.
                                        builder.setView((ConstraintLayout) view);
                                        titleView.setText(this.title);
                                        messageView.setText(this.message);
                                        // A confirm text that StringUtils.isEmpty rejects leaves
                                        // the label from the layout in place.
                                        if (!StringUtils.isEmpty(this.confirmText)) {
                                            ok.setText(this.confirmText);
                                        }
                                        String cancelText = this.cancelText;
                                        if (!StringUtils.isEmpty(cancelText)) {
                                            cancel.setText(cancelText);
                                        }
                                        // Example: iconRes set to a drawable id shows that image
                                        // and removes the title view, so the title field is
                                        // applied but not seen; 0 does the reverse.
                                        if (this.iconRes != 0) {
                                            icon.setVisibility(View.VISIBLE);
                                            titleView.setVisibility(View.GONE);
                                            icon.setImageResource(this.iconRes);
                                        } else {
                                            icon.setVisibility(View.GONE);
                                            titleView.setVisibility(View.VISIBLE);
                                        }
                                        if (this.showCancel) {
                                            cancel.setVisibility(View.VISIBLE);
                                            widthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            cancel.setVisibility(View.GONE);
                                            widthLine.setVisibility(View.INVISIBLE);
                                        }
                                        // Action 0 confirms and action 1 cancels; both dismiss
                                        // before calling back.
                                        ok.setOnClickListener(new ConfirmClickListener(this, 0));
                                        cancel.setOnClickListener(new ConfirmClickListener(this, 1));
                                        Dialog alertDialog = builder.create();
                                        // Taps outside do not close it; the transparent
                                        // ColorDrawable lets the layout's own background show, and
                                        // 0.4 sets how much the screen behind is dimmed.
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        alertDialog.getWindow().setDimAmount(0.4f);
                                        return alertDialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup gives null; for example a layout without tv_ok ends with
        // missingId at tv_ok, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
