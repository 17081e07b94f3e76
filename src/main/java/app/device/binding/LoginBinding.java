/*
 * Holds the views of a login screen in final fields set once by the constructor, and returns the
 * root layout through getRoot. Phone and email selector labels, each with its own plain View
 * bottom line, sit beside one shared input, etPhoneEmail, along with the password field and its
 * preview check box.
 */
package app.device.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavio.audio.ui.customview.AgreementCheckBox;

import app.binding.BaseBinding;

/**
 * Views of the login screen (activity_login).
 */
public final class LoginBinding implements BaseBinding {
    public final LinearLayout rootView;
    /**
     * The bottom lines are typed as plain View, so code reading them gets only View methods
     * without a cast.
     */
    public final View bottomLineEmail;
    public final View bottomLinePhone;
    public final CheckBox cbPasswordPreview;
    /**
     * The agreement box is the custom AgreementCheckBox and is kept apart from the plain CheckBox
     * used for password preview.
     */
    public final AgreementCheckBox cbUserAgreeCheck;
    public final EditText etPassword;
    public final EditText etPhoneEmail;
    public final ImageView ivDown;
    public final TextView tvAreaCode;
    public final TextView tvEmail;
    public final TextView tvForgetPassword;
    public final TextView tvLogin;
    public final TextView tvPhone;
    public final TextView tvToRegister;
    public final TextView tvTouristMode;

    /**
     * Arguments bind by position in field order. The seven TextView and two EditText parameters
     * each share a type, so swapping two of them compiles silently.
     */
    public LoginBinding(LinearLayout view, View bottomLineEmail, View bottomLinePhone, CheckBox cbPasswordPreview, AgreementCheckBox cbUserAgreeCheck, EditText etPassword, EditText etPhoneEmail, ImageView ivDown, TextView tvAreaCode, TextView tvEmail, TextView tvForgetPassword, TextView tvLogin, TextView tvPhone, TextView tvToRegister, TextView tvTouristMode) {
        this.rootView = view;
        this.bottomLineEmail = bottomLineEmail;
        this.bottomLinePhone = bottomLinePhone;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.etPassword = etPassword;
        this.etPhoneEmail = etPhoneEmail;
        this.ivDown = ivDown;
        this.tvAreaCode = tvAreaCode;
        this.tvEmail = tvEmail;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvPhone = tvPhone;
        this.tvToRegister = tvToRegister;
        this.tvTouristMode = tvTouristMode;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
