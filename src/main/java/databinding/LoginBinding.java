/*
 * Holds final references to the root and ten child views of one inflated layout, each set once by
 * the constructor; getRoot returns the root to code working through BaseBinding.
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
 * View binding of layout ai_activity_login: the root and the views with ids cb_password_preview,
 * cb_user_agree_check, ll_phone_code, ll_wechat, tv_forget_password, tv_login, tv_password,
 * tv_phone_code, tv_register, tv_user_id.
 */
public final class LoginBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    /**
     * cbUserAgreeCheck is typed AgreementCheckBox, a view class from the app's own customview
     * package rather than the platform CheckBox used for cbPasswordPreview.
     */
    public final AgreementCheckBox cbUserAgreeCheck;
    public final LinearLayout llPhoneCode;
    public final LinearLayout llWechat;
    public final TextView tvForgetPassword;
    public final TextView tvLogin;
    /**
     * tvPassword and tvUserId are EditText fields that accept input, while tvForgetPassword,
     * tvLogin, tvPhoneCode and tvRegister are plain TextView.
     */
    public final EditText tvPassword;
    public final TextView tvPhoneCode;
    public final TextView tvRegister;
    public final EditText tvUserId;

    /**
     * Arguments are bound by position and stored with no checks; the two EditText, four TextView
     * or two LinearLayout parameters can be swapped without a compile error.
     */
    public LoginBinding(final ConstraintLayout root, final CheckBox cbPasswordPreview,
            final AgreementCheckBox cbUserAgreeCheck, final LinearLayout llPhoneCode,
            final LinearLayout llWechat, final TextView tvForgetPassword, final TextView tvLogin,
            final EditText tvPassword, final TextView tvPhoneCode, final TextView tvRegister,
            final EditText tvUserId) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.llWechat = llWechat;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvPassword = tvPassword;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvUserId = tvUserId;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed as the first constructor argument.
        return root;
    }
}
