/*
 * Builds a text entry dialog with a title, a hint, and OK and cancel views, from fields set before
 * it is built. Z fills title and hint when given, caps input at 30 characters and attaches click
 * handlers from other classes. onDismiss reports onCancel to the EditCallback after any dismissal.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import app.action.ClickAction;
import app.adapter.ActionClickListener;
import app.util.StringUtils;
import com.bumptech.glide.c_2;

public class EditDialog extends n_2 {
    public static final int DEFAULT_CODE = 0;
    /**
     * Notified from onDismiss in this class; null means dismissal reports nothing.
     */
    public EditCallback callback;
    public String hint;
    public String title;

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(com.dallavio.audio.R.layout.ai_dialog_common_edit, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int missingId = com.dallavio.audio.R.id.msg_header_container;
        ConstraintLayout header = (ConstraintLayout) c_2.t(view, com.dallavio.audio.R.id.msg_header_container);
        if (header != null) {
            missingId = com.dallavio.audio.R.id.tv_cancel;
            View cancel = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_cancel);
            if (cancel != null) {
                missingId = com.dallavio.audio.R.id.tv_msg;
                EditText message = (EditText) c_2.t(view, com.dallavio.audio.R.id.tv_msg);
                if (message != null) {
                    missingId = com.dallavio.audio.R.id.tv_msg_title;
                    TextView titleView = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_msg_title);
                    if (titleView != null) {
                        missingId = com.dallavio.audio.R.id.tv_ok;
                        TextView ok = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_ok);
                        if (ok != null) {
                            // Built only after all five lookups succeed.
                            u_2 _binding = new u_2((ConstraintLayout) view, header, cancel, message, titleView, ok, 7);
                            String content = null;
                            if (!StringUtils.isEmpty(content)) {
                                ((EditText) _binding.e).setText(content);
                            }
                            // Title and hint are applied only when StringUtils.isEmpty rejects
                            // them; otherwise the layout's own title and hint stay.
                            if (!StringUtils.isEmpty(title)) {
                                ((TextView) _binding.f).setText(title);
                            }
                            if (!StringUtils.isEmpty(hint)) {
                                ((EditText) _binding.e).setHint(hint);
                            }

                            // Once the view is set, a LengthFilter of 30 replaces the EditText's
                            // filters, so typing or pasting stops at 30 characters; pasting 40
                            // characters keeps the first 30.
                            builder.setView(_binding.l());
                            ((EditText) _binding.e).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                            ((TextView) _binding.g).setOnClickListener(new ActionClickListener(this, _binding, 19));
                            // The OK handler is given the holder, which holds the EditText, as
                            // well as this dialog; cancel gets only the dialog.
                            cancel.setOnClickListener(new ClickAction(21, this));
                            Dialog alertDialog = builder.create();
                            // Taps outside do not close it; the transparent background and 0.4 dim
                            // match the other dialogs here.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            alertDialog.getWindow().setDimAmount(0.4f);
                            return alertDialog;
                        }
                    }
                }
            }
        }
        // Example: without tv_msg in the layout the chain stops with missingId at tv_msg, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super runs first, then onCancel goes to the callback if one is set; nothing here checks
        // whether OK was pressed, so any dismissal reports cancel.
        EditCallback editCallback = callback;
        if (editCallback != null) {
            editCallback.onCancel();
        }
    }
}
