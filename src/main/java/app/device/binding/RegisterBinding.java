/*
 * Holds the views of a registration screen in final fields set once by the constructor, and
 * returns the root layout through getRoot. Beside the phone/email selector and agreement box it
 * shares with the login binding, it adds a second password field with its own preview box, a
 * verification code field and a get-code label, and it links to login instead of to register.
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
 * Views of the register screen (activity_register).
 */
public final class RegisterBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final View bottomLineEmail;
    public final View bottomLinePhone;
    public final CheckBox cbPasswordPreview;
    /**
     * cbPasswordPreviewAgain pairs by name with etPasswordAgain, as cbPasswordPreview pairs with
     * etPassword; nothing in this class ties either pair together.
     */
    public final CheckBox cbPasswordPreviewAgain;
    public final AgreementCheckBox cbUserAgreeCheck;
    public final EditText etPassword;
    public final EditText etPasswordAgain;
    public final EditText etPhoneEmail;
    /**
     * etVcode and tvGetVcode are held as separate views, and this class does not connect the label
     * to the field.
     */
    public final EditText etVcode;
    public final ImageView ivDown;
    public final TextView tvAreaCode;
    public final TextView tvEmail;
    public final TextView tvGetVcode;
    public final TextView tvPhone;
    public final TextView tvRegister;
    public final TextView tvToLogin;
    public final TextView tvTouristMode;

    /**
     * Eighteen arguments bind by position. The root parameter is named root here, not view, and
     * the four EditText and seven TextView parameters must stay in field order or they bind the
     * wrong view.
     */
    public RegisterBinding(LinearLayout root, View bottomLineEmail, View bottomLinePhone, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, AgreementCheckBox cbUserAgreeCheck, EditText etPassword, EditText etPasswordAgain, EditText etPhoneEmail, EditText etVcode, ImageView ivDown, TextView tvAreaCode, TextView tvEmail, TextView tvGetVcode, TextView tvPhone, TextView tvRegister, TextView tvToLogin, TextView tvTouristMode) {
        this.rootView = root;
        this.bottomLineEmail = bottomLineEmail;
        this.bottomLinePhone = bottomLinePhone;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.etPhoneEmail = etPhoneEmail;
        this.etVcode = etVcode;
        this.ivDown = ivDown;
        this.tvAreaCode = tvAreaCode;
        this.tvEmail = tvEmail;
        this.tvGetVcode = tvGetVcode;
        this.tvPhone = tvPhone;
        this.tvRegister = tvRegister;
        this.tvToLogin = tvToLogin;
        this.tvTouristMode = tvTouristMode;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
