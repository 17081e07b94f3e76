/*
 * Shows a progress dialog that can schedule dismissTask after a delay. x creates the Handler. Z
 * builds the view and, when delayMillis is nonzero, posts dismissTask on that Handler. B removes
 * any pending task before super runs. Z and B use handler without a null check, so x must have run
 * first.
 */
package app.assistant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import app.ai.view.ComponentHolder;
import com.bumptech.glide.c_2;
import tasks.TaskRunnable;

public class LoadingDialog extends n_2 {
    /**
     * 0 means nothing is scheduled; any other value is the delay in milliseconds before
     * dismissTask runs.
     */
    public long delayMillis;
    public String message;
    public Handler handler;

    /**
     * Created once per instance and reused, so removeCallbacks with it cancels any earlier
     * posting.
     */
    public final TaskRunnable dismissTask = new TaskRunnable(this);
    public ComponentHolder binding;

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(com.dallavio.audio.R.layout.ai_dialog_loading, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int missingId = com.dallavio.audio.R.id.ll_loading;
        LinearLayout loadingLayout = (LinearLayout) c_2.t(view, com.dallavio.audio.R.id.ll_loading);
        if (loadingLayout != null) {
            missingId = com.dallavio.audio.R.id.pb_loading;
            ProgressBar progressBar = (ProgressBar) c_2.t(view, com.dallavio.audio.R.id.pb_loading);
            if (progressBar != null) {
                missingId = com.dallavio.audio.R.id.tv_loading;
                TextView loadingText = (TextView) c_2.t(view, com.dallavio.audio.R.id.tv_loading);
                if (loadingText != null) {
                    binding = new ComponentHolder((ConstraintLayout) view, loadingLayout, progressBar, loadingText, 19, 0);
                    // The UI-thread task is posted only while isAdded is true, and it receives
                    // this dialog.
                    if (isAdded()) {
                        requireActivity().runOnUiThread(new app.listeners.TaskRunnable(3, this));
                    }
                    builder.setView(binding.getLayoutRoot());
                    Dialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    alertDialog.getWindow().setDimAmount(0.4f);
                    // Example: delayMillis 3000 removes any pending dismissTask and posts it again
                    // for 3 s after this call, so this code keeps at most one queued.
                    if (delayMillis != 0) {
                        this.handler.removeCallbacks(dismissTask);
                        handler.postDelayed(dismissTask, delayMillis);
                    }
                    return alertDialog;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void x(Bundle bundle) {
        super.x(bundle);
        // The no-argument Handler binds to the looper of the thread that runs x.
        this.handler = new Handler();
    }

    @Override
    public final void B() {
        // Removing dismissTask before super keeps it from running after this point.
        this.handler.removeCallbacks(dismissTask);
        super.B();
    }

}
