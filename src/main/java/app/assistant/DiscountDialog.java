/*
 * Builds an offer dialog with one action view and a close image; callers set callback and an
 * optional hint before it is built. Z inflates the layout, wraps the five looked-up views in a
 * holder, applies the hint and attaches DiscountClickListener to two of the held views. Those
 * listeners dismiss the dialog and then report to the CallbackDispatcher. Unlike ConfirmDialog,
 * nothing here clears callback or hint.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import app.listeners.CallbackDispatcher;
import app.util.StringUtils;
import com.bumptech.glide.c_2;

public class DiscountDialog extends n_2 {
    public static final int DEFAULT_CODE = 0;
    /**
     * Read by DiscountClickListener on each click; when null a click only dismisses.
     */
    public CallbackDispatcher callback;
    public String hint;

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(com.dallavio.audio.R.layout.ai_dialog_disconut, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int missingId = com.dallavio.audio.R.id.iv_cancel;
        ImageView cancel = (ImageView) c_2.t(view, com.dallavio.audio.R.id.iv_cancel);
        if (cancel != null) {
            missingId = com.dallavio.audio.R.id.iv_top_logo;
            ImageView logo = (ImageView) c_2.t(view, com.dallavio.audio.R.id.iv_top_logo);
            if (logo != null) {
                missingId = com.dallavio.audio.R.id.ll_content;
                LinearLayout content = (LinearLayout) c_2.t(view, com.dallavio.audio.R.id.ll_content);
                if (content != null) {
                    missingId = com.dallavio.audio.R.id.tv_activate_now;
                    TextView activateNow = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_activate_now);
                    if (activateNow != null) {
                        missingId = com.dallavio.audio.R.id.tv_discount_text;
                        TextView discountText = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_discount_text);
                        if (discountText != null) {
                            // Built only after all five lookups succeed.
                            u_2 binding = new u_2((ConstraintLayout) view, cancel, logo, content, activateNow, discountText, 9);
                            // A hint that StringUtils.isEmpty rejects leaves the layout's hint
                            // untouched.
                            if (!StringUtils.isEmpty(this.hint)) {
                                ((TextView) binding.g).setHint(this.hint);
                            }
                            // After the view is set, the view in field f gets action 0 (confirm)
                            // and the one in field c gets action 1 (cancel).
                            builder.setView(binding.l());
                            ((TextView) binding.f).setOnClickListener(new DiscountClickListener(this, 0));
                            ((ImageView) binding.c).setOnClickListener(new DiscountClickListener(this, 1));
                            Dialog alertDialog = builder.create();
                            // Taps outside do not close it; the background is transparent and the
                            // screen behind is dimmed to 0.4.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            alertDialog.getWindow().setDimAmount(0.4f);
                            return alertDialog;
                        }
                    }
                }
            }
        }
        // Example: a layout lacking tv_activate_now stops the chain with missingId at that id, and
        // the exception names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
