/*
 * Holds final references to the root and ten child views of one inflated layout, each set once by
 * the constructor; getRoot returns the root through BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_retrieve_password: the root and the views with ids
 * cb_password_preview, cb_password_preview_again, ll_phone_code, tv_get_vcode, tv_password,
 * tv_password_again, tv_phone_code, tv_retrieve_password, tv_user_id, tv_vcode.
 */
public final class RetrievePasswordBinding implements BaseBinding {
    /**
     * The field names, types and constructor order match EditPasswordBinding exactly, yet the two
     * are separate classes, so an instance of one cannot be passed where the other is expected.
     */
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    public final LinearLayout llPhoneCode;
    public final TextView tvGetVcode;
    /**
     * tvPassword, tvPasswordAgain, tvUserId and tvVcode are EditText fields that take input; the
     * other tv fields are plain TextView.
     */
    public final EditText tvPassword;
    public final EditText tvPasswordAgain;
    public final TextView tvPhoneCode;
    public final TextView tvRetrievePassword;
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Arguments are bound by position and stored with no checks; same-typed views swapped in the
     * call compile and leave their fields crossed.
     */
    public RetrievePasswordBinding(final ConstraintLayout root, final CheckBox cbPasswordPreview,
            final CheckBox cbPasswordPreviewAgain, final LinearLayout llPhoneCode, final TextView tvGetVcode,
            final EditText tvPassword, final EditText tvPasswordAgain, final TextView tvPhoneCode,
            final TextView tvRetrievePassword, final EditText tvUserId, final EditText tvVcode) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRetrievePassword = tvRetrievePassword;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public final View getRoot() {
        // Returns the root ConstraintLayout widened to View.
        return root;
    }
}
