/*
 * Builds a two-button message dialog whose header shows either an icon or a title, and whose
 * cancel button can be hidden. Callers set title, message, okText, iconResId, showCancel and
 * listener before Z runs. Z reads them once to fill in the views and to show or hide them, then
 * hooks ok to MessageButtonListener with action 0 and cancel with action 1. B returns those fields
 * to their defaults after its super call, with okText taking the ok string resource. Any absent
 * layout child makes Z throw with that child's resource name.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.lib.util.StringUtil;

public class MessageDialogFragment extends androidx.fragment.app.n_2 {
    /**
     * Means no icon: when iconResId equals it, the title is shown instead.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read by MessageButtonListener at click time, after dismiss; while null, a click only
     * dismisses.
     */
    public MessageDialogCallback listener;
    public int iconResId;

    /**
     * True shows the cancel button and view_width_line. False removes the cancel button from the
     * layout and leaves view_width_line's space blank.
     */
    public boolean showCancel;
    public String message;
    public String title;
    public String okText;

    /**
     * okText starts empty, which leaves the layout's own ok label in place. After B it holds the
     * ok string resource instead.
     */
    public MessageDialogFragment() {
        this.title = "";
        this.message = "";
        this.okText = "";
        this.showCancel = true;
    }

    @Override
    public final void B() {
        super.B();
        this.listener = null;
        this.iconResId = DEFAULT_VALUE;
        this.showCancel = true;
        this.title = "";
        this.message = "";
        this.okText = getString(com.dallavio.audio.R.string.ok);
        setCancelable(true);
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View view = this.requireActivity().getLayoutInflater().inflate(com.dallavio.audio.R.layout.dialog_common, null, false);

        // look up every required child; missingId names the first one that is absent
        int missingId = com.dallavio.audio.R.id.iv_msg_icon;
        ImageView iconView = (ImageView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.iv_msg_icon);
        if (iconView != null) {
            missingId = com.dallavio.audio.R.id.msg_header_container;
            // The header container and view_height_line are only checked for presence and never
            // kept, since nothing here changes them.
            if ((ConstraintLayout) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.msg_header_container)
                    != null) {
                missingId = com.dallavio.audio.R.id.tv_cancel;
                View cancelView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_cancel);
                if (cancelView != null) {
                    missingId = com.dallavio.audio.R.id.tv_msg;
                    TextView messageView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_msg);
                    if (messageView != null) {
                        missingId = com.dallavio.audio.R.id.tv_msg_title;
                        TextView titleView = (TextView) com.bumptech.glide.c_2.t(view,
                                com.dallavio.audio.R.id.tv_msg_title);
                        if (titleView != null) {
                            missingId = com.dallavio.audio.R.id.tv_ok;
                            TextView okView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_ok);
                            if (okView != null) {
                                missingId = com.dallavio.audio.R.id.view_height_line;
                                if (com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.view_height_line) != null) {
                                    missingId = com.dallavio.audio.R.id.view_width_line;
                                    View widthLine = com.bumptech.glide.c_2.t(view,
                                            com.dallavio.audio.R.id.view_width_line);
                                    if (widthLine != null) {
                                        builder.setView((ConstraintLayout) view);

                                        // title and message are applied even when empty, so an
                                        // empty value blanks the view. Only okText falls back to
                                        // the layout text when empty.
                                        titleView.setText(title);
                                        messageView.setText(message);
                                        if (!StringUtil.isNullOrEmpty(okText)) {
                                            okView.setText(okText);
                                        }

                                        // Example: iconResId 0 hides the icon and shows titleView.
                                        // Any nonzero id shows that image and hides titleView, so
                                        // the title text is then not visible.
                                        if (iconResId != DEFAULT_VALUE) {
                                            iconView.setVisibility(View.VISIBLE);
                                            titleView.setVisibility(View.GONE);
                                            iconView.setImageResource(iconResId);
                                        } else {
                                            iconView.setVisibility(View.GONE);
                                            titleView.setVisibility(View.VISIBLE);
                                        }

                                        if (showCancel) {
                                            cancelView.setVisibility(View.VISIBLE);
                                            widthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            cancelView.setVisibility(View.GONE);
                                            // INVISIBLE rather than GONE keeps the line's space in
                                            // the layout, while the cancel button itself
                                            // collapses.
                                            widthLine.setVisibility(View.INVISIBLE);
                                        }

                                        // MessageButtonListener maps action 0 to onConfirm and 1
                                        // to onCancel.
                                        okView.setOnClickListener(new MessageButtonListener(this, 0));
                                        cancelView.setOnClickListener(new MessageButtonListener(this, 1));

                                        final Dialog dialog = builder.create();
                                        dialog.setCanceledOnTouchOutside(false);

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
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
