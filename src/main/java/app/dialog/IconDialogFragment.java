package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.codec.DispatchRunnable;
import app.database.dao.DialogPermissionsBinding;

public class IconDialogFragment extends androidx.fragment.app.n_2 {
    /**
     * Bound to the main looper, so dismissTask runs on the UI thread whichever thread calls G.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks in G and B cancels exactly the run that was
     * posted earlier.
     */
    public final DispatchRunnable dismissTask = new DispatchRunnable(24, this);

    /**
     * Read only in Z. B resets it to an empty string and iconResId to 0.
     */
    public String message;
    public int iconResId;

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
            final int PADDING = 0;
            decorView.setPadding(PADDING, PADDING, PADDING, PADDING);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public final void G() {
        // marks the lifecycle callback as handled in place of the super call
        C = true;
        // 2000 ms delay. Each call to G replaces any pending run of dismissTask.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 2000L);
    }

    @Override
    public final void B() {
        // Removing the post before the fields are reset means a run still pending from an earlier
        // G cannot fire after B.
        handler.removeCallbacks(dismissTask);
        super.B();
        this.iconResId = 0;
        this.message = "";
        setCancelable(true);
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View view = this.requireActivity().getLayoutInflater().inflate(com.dallavio.audio.R.layout.dialog_icon, null, false);

        // look up every required child; missingId names the first one that is absent
        int missingId = com.dallavio.audio.R.id.iv_icon;
        ImageView iconView = (ImageView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.iv_icon);
        if (iconView != null) {
            missingId = com.dallavio.audio.R.id.tv_msg;
            TextView messageView = (TextView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.tv_msg);
            if (messageView != null) {
                DialogPermissionsBinding binding = new DialogPermissionsBinding((ConstraintLayout) view, iconView,
                        messageView, 19);
                builder.setView(binding.getRoot());

                ((ImageView) binding.iconView).setImageResource(iconResId);
                ((TextView) binding.messageView).setText(message);

                final Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setDimAmount(0.4F);
                return dialog;
            }
        }
        // Only iv_icon or tv_msg can be named here, whichever check failed first.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
