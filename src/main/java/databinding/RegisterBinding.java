/*
 * Holds final references to the root and twelve child views of one inflated layout, each set once
 * by the constructor; getRoot returns the root to code working through BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.selviro.ai.ui.customview.AgreementCheckBox;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_register: the root and the views with ids cb_password_preview,
 * cb_password_preview_again, cb_user_agree_check, ll_phone_code, tv_get_vcode, tv_password,
 * tv_password_again, tv_phone_code, tv_register, tv_to_login, tv_user_id, tv_vcode.
 */
public final class RegisterBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    /**
     * cbUserAgreeCheck is typed AgreementCheckBox from the app's customview package, while the two
     * password-preview fields are platform CheckBox.
     */
    public final AgreementCheckBox cbUserAgreeCheck;
    public final LinearLayout llPhoneCode;
    public final TextView tvGetVcode;
    /**
     * tvPassword, tvPasswordAgain, tvUserId and tvVcode are EditText fields that accept input;
     * tvGetVcode, tvPhoneCode, tvRegister and tvToLogin are plain TextView despite sharing the tv
     * prefix.
     */
    public final EditText tvPassword;
    public final EditText tvPasswordAgain;
    public final TextView tvPhoneCode;
    public final TextView tvRegister;
    public final TextView tvToLogin;
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Takes thirteen views in declaration order and stores them unchanged with no null checks;
     * swapping the two CheckBox, four EditText or four TextView arguments compiles but crosses the
     * matching fields.
     */
    public RegisterBinding(final ConstraintLayout root, final CheckBox cbPasswordPreview,
            final CheckBox cbPasswordPreviewAgain, final AgreementCheckBox cbUserAgreeCheck,
            final LinearLayout llPhoneCode, final TextView tvGetVcode, final EditText tvPassword,
            final EditText tvPasswordAgain, final TextView tvPhoneCode, final TextView tvRegister,
            final TextView tvToLogin, final EditText tvUserId, final EditText tvVcode) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvToLogin = tvToLogin;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return root;
    }
}
