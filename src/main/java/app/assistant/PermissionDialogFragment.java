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

import com.dallavio.audio.R;

import app.database.dao.DialogPermissionsBinding;

public class PermissionDialogFragment extends n_2 {
    /**
     * Read only when Z builds the dialog, so title and message must be set before then; later
     * changes do not reach a dialog already built.
     */
    public String title = "";
    public String message = "";

    @Override
    public final void B() {
        super.B();

        // With both fields cleared, a dialog built after B shows empty text until they are set
        // again.
        title = "";
        message = "";

        setCancelable(true);
    }

    @Override
    public final void I() {
        super.I();

        // With no dialog or no window yet there is nothing to position, so the layout step is
        // skipped.
        Dialog dialog = this.a1;
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = requireActivity().getWindowManager();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View layoutView = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_permissions, null, false);
        // id is updated before each lookup, so the exception below names the first missing view,
        // for example tv_msg_title when only the title view is absent.
        int id = R.id.tv_msg;
        TextView tvMsg = (TextView) com.bumptech.glide.c_2.t(layoutView, id);
        if (tvMsg != null) {
            id = R.id.tv_msg_title;
            TextView tvMsgTitle = (TextView) com.bumptech.glide.c_2.t(layoutView, id);
            if (tvMsgTitle != null) {
                DialogPermissionsBinding binding = new DialogPermissionsBinding((ConstraintLayout) layoutView, tvMsg, tvMsgTitle, 20);

                builder.setView(binding.getRoot());

                ((TextView) binding.titleView).setText(title);
                ((TextView) binding.messageView).setText(message);

                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setDimAmount(0.4f);

                return dialog;
            }
        }
        String missingId = layoutView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
