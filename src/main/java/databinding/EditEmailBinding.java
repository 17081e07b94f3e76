/*
 * Holds the views of the email editing screen as typed fields, set once in the constructor.
 * getRoot returns their containing layout.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_edit_email: the root and the views with ids iv_arrow, tv_change,
 * tv_get_vcode, tv_user_id, tv_vcode.
 */
public final class EditEmailBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    /**
     * tvUserId and tvVcode are EditText, so their text is typed by the user and read back with
     * getText.
     */
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Stores each argument unchanged, with no null checks.
     */
    public EditEmailBinding(final ConstraintLayout root, final ImageView ivArrow, final TextView tvChange,
            final TextView tvGetVcode, final EditText tvUserId, final EditText tvVcode) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    /**
     * Returns the root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
