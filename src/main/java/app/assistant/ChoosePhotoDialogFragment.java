/*
 * Shows a photo source sheet pinned to the bottom of the screen with three text rows. Z() inflates
 * the layout, checks each required view and attaches a DialogOptionClickListener with option 0, 1
 * or 2 to the rows. I() then sets the window's background, position and size. The caller must set
 * host before a tap, since the listener reads it to reach the camera or album.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import app.listeners.UserInfoAvatarUploadCallback;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;

public class ChoosePhotoDialogFragment extends n_2 {
    public static final int DEFAULT_MODE = 0;

    /**
     * May stay null; then every row only dismisses the sheet.
     */
    public UserInfoAvatarUploadCallback host;

    @Override
    public final void I() {
        super.I();
        // a1 may be null, in which case the window keeps its defaults.
        Dialog dialog = this.a1;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                // Stretch the canvas to full width of the screen
                attributes.width = -1;
                // Fit the content
                attributes.height = -2;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_choose_photo, null, false);
        // i records the ID being checked, so the exception at the end names the first view that
        // was missing.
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
                    // view_line is required but not kept.
                    if (c_2.t(inflate, R.id.view_line) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // tv_photo gets option 1 (camera path) and tv_choose_photo gets option 2
                        // (album path), matching the switch in DialogOptionClickListener.
                        textView.setOnClickListener(new DialogOptionClickListener(this, 0));
                        textView3.setOnClickListener(new DialogOptionClickListener(this, 1));
                        textView2.setOnClickListener(new DialogOptionClickListener(this, 2));
                        builder.setView(constraintLayout);
                        AlertDialog create = builder.create();
                        create.setCanceledOnTouchOutside(true);
                        create.getWindow().setDimAmount(0.4f);
                        return create;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
