package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.u_2;
import androidx.fragment.app.n_2;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dallavio.audio.R;

import app.auth.UserInfoUploadCallback;

/**
 * Offers a choice between camera and gallery. userInfoHost must be set before a click, or both
 * picker buttons stop after calling dismiss.
 */
public class PhotoChooseDialog extends n_2 {
    public static final int DEFAULT_INDEX = 0;
    public UserInfoUploadCallback userInfoHost;

    /**
     * Runs after the superclass step, and only when the dialog held in a1 and its window exist.
     * Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
     */
    @Override
    public final void I() {
        super.I();
        Dialog dialog = this.a1;
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_photo, null, false);
        // i tracks the view being looked up, so the exception names the first one that is missing.
        int i = R.id.tv_cancel;
        TextView textView = (TextView) c_2.t(inflate, R.id.tv_cancel);
        if (textView != null) {
            i = R.id.tv_choose_photo;
            TextView textView2 = (TextView) c_2.t(inflate, R.id.tv_choose_photo);
            if (textView2 != null) {
                i = R.id.tv_photo;
                TextView textView3 = (TextView) c_2.t(inflate, R.id.tv_photo);
                if (textView3 != null) {
                    i = R.id.view_line;
                    View view = c_2.t(inflate, R.id.view_line);
                    if (view != null) {
                        i = R.id.view_line2;
                        View view2 = c_2.t(inflate, R.id.view_line2);
                        if (view2 != null) {
                            // Groups the root view and children into a u_2. Two listeners and the
                            // dialog's view are reached through its fields.
                            u_2 u_2Var = new u_2((ShapeConstraintLayout) inflate, textView, textView2, textView3,
                                    view, view2, 5);
                            ((TextView) u_2Var.c).setOnClickListener(new PhotoChooseClickListener(this, 0));
                            ((TextView) u_2Var.e)
                                    .setOnClickListener(new PhotoChooseClickListener(this, 1));
                            // tv_choose_photo gets index 2, which the listener treats as the
                            // gallery flow.
                            textView2.setOnClickListener(new PhotoChooseClickListener(this, 2));
                            builder.setView((ShapeConstraintLayout) u_2Var.b);
                            Dialog builder2 = builder.create();
                            // Tapping outside closes the dialog, with the same effect as index 0.
                            builder2.setCanceledOnTouchOutside(true);
                            builder2.getWindow().setDimAmount(0.4f);
                            return builder2;
                        }
                    }
                }
            }
        }
        // Thrown when the inflated layout lacks any required view; getResourceName turns the id
        // into its resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
