/*
 * Shows a bottom dialog that offers to connect to a detected device, with its name and image taken
 * from popInfo. x creates a main-thread Handler, and Z then posts timeoutTask to it after
 * timeoutMillis, so x must run before Z. Both buttons are handled by DeviceDialogClickListener,
 * which closes the dialog through dismissAndCancelTimeout so the pending task is removed. The
 * dialog cannot be closed by Back or by an outside tap; only the buttons, or whatever timeoutTask
 * does, end it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.data.DevicePopInfo;

import app.dispatch.CallbackAdapter;

import tasks.TaskRunnable;

public class DeviceConnectDialog extends n_2 {
    public static final int DEFAULT_INDEX = 0;
    public Handler handler;
    /**
     * Its target is used by the click listener as a DeviceListFragment. When null, a button only
     * closes the dialog.
     */
    public CallbackAdapter presenter;
    /**
     * Source of the title and image. The click listener reads it whenever presenter is set.
     */
    public DevicePopInfo popInfo;
    /**
     * 15000 ms, that is 15 s. A value of zero would skip arming the timeout in Z.
     */
    public final long timeoutMillis;
    /**
     * Posted on handler once per dialog creation and removed in dismissAndCancelTimeout.
     */
    public final TaskRunnable timeoutTask;

    public DeviceConnectDialog() {
        this.timeoutTask = new TaskRunnable(this);
        this.timeoutMillis = 15000L;
    }

    /**
     * Removing the callbacks stops timeoutTask from running after the user has already acted.
     * handler must already exist, so x must have run.
     */
    public final void dismissAndCancelTimeout() {
        dismiss();
        this.handler.removeCallbacks(this.timeoutTask);
    }

    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        // The main looper makes timeoutTask run on the UI thread, where it can touch the dialog.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_device, null, false);
        int i = R.id.iv_device;
        ImageView imageView = (ImageView) c_2.t(inflate, R.id.iv_device);
        if (imageView != null) {
            i = R.id.tv_cancel;
            ImageView imageView2 = (ImageView) c_2.t(inflate, R.id.tv_cancel);
            if (imageView2 != null) {
                i = R.id.tv_connect;
                TextView textView = (TextView) c_2.t(inflate, R.id.tv_connect);
                if (textView != null) {
                    i = R.id.tv_title;
                    TextView textView2 = (TextView) c_2.t(inflate, R.id.tv_title);
                    if (textView2 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        builder.setView((View) constraintLayout);
                        imageView2.setOnClickListener(new DeviceDialogClickListener(this, 0));
                        textView.setOnClickListener(new DeviceDialogClickListener(this, 1));
                        // Without popInfo, the title and image keep their layout defaults.
                        if (this.popInfo != null) {
                            textView2.setText(this.popInfo.getDeviceInfo().getDeviceName());
                            imageView.setImageResource(this.popInfo.getProduct().getImageResId());
                        }
                        Dialog builder2 = builder.create();
                        builder2.setCanceledOnTouchOutside(false);
                        // Together with setCanceledOnTouchOutside(false), this blocks Back and
                        // outside taps from closing the dialog.
                        setCancelable(false);
                        long j = this.timeoutMillis;
                        if (j != 0) {
                            // Removing first keeps at most one pending timeout if Z runs again,
                            // for example when the dialog is recreated.
                            this.handler.removeCallbacks(this.timeoutTask);
                            this.handler.postDelayed(this.timeoutTask, j);
                        }
                        return builder2;
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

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
        // Same bottom-sheet setup as PhotoChooseDialog: transparent background, bottom gravity,
        // full width (-1) and wrapped height (-2).
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
    }
}
