/*
 * Builds a loading dialog: Z inflates the loading layout and requires its single iv_loading image.
 * It starts AnimUtil's rotate animation on that image and wraps the root layout in a dialog that a
 * touch outside does not cancel, with a transparent window background and 0.4 dim.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.lib.util.AnimUtil;

public class LoadingDialogFragment extends androidx.fragment.app.n_2 {
    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        View view = this.requireActivity().getLayoutInflater().inflate(com.dallavio.audio.R.layout.dialog_loading, null, false);
        ImageView loadingView = (ImageView) com.bumptech.glide.c_2.t(view, com.dallavio.audio.R.id.iv_loading);
        // With only one required child, its id goes straight into the exception message instead of
        // being tracked in a missingId variable.
        if (loadingView == null) {
            String resourceName = view.getResources().getResourceName(com.dallavio.audio.R.id.iv_loading);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) view;

        AnimUtil.startRotateAnimation(loadingView, 1.0F);
        builder.setView(layout);

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setDimAmount(0.4F);
        return dialog;
    }

    @Override
    public final void x(Bundle bundle) {
        super.x(bundle);
        new Handler();
    }
}
