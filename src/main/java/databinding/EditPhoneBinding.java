/*
 * Holds final references to the root and seven child views of one inflated layout, each set once
 * by the constructor; getRoot returns the root to code working through BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_edit_phone: the root and the views with ids iv_arrow,
 * ll_phone_code, tv_change, tv_get_vcode, tv_phone_code, tv_user_id, tv_vcode.
 */
public final class EditPhoneBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final LinearLayout llPhoneCode;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    public final TextView tvPhoneCode;
    /**
     * tvUserId and tvVcode are EditText fields that accept input, while tvChange, tvGetVcode and
     * tvPhoneCode are plain TextView.
     */
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Stores each argument by position with no checks, so a null view stays null in its field.
     */
    public EditPhoneBinding(final ConstraintLayout root, final ImageView ivArrow,
            final LinearLayout llPhoneCode, final TextView tvChange, final TextView tvGetVcode,
            final TextView tvPhoneCode, final EditText tvUserId, final EditText tvVcode) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.llPhoneCode = llPhoneCode;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.tvPhoneCode = tvPhoneCode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return root;
    }
}
