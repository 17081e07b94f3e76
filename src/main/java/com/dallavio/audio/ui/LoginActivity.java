/*
 * A login form that toggles between phone and e-mail entry. createBinding inflates the layout and
 * checks fifteen required views, keeping fourteen of them in the LoginBinding. initListeners
 * attaches LoginClickListener instances 0 to 5 to the tabs and text actions, a CheckChangeListener
 * to the password-preview box, and one shared l2_2 instance to both text fields. isPhoneLogin
 * holds the current mode, initViews applies its default, and setLoginMode restyles the tabs,
 * underlines, area-code views and input hint from it. showErrorDialog lazily creates one
 * MessageDialogFragment and reuses it for every error.
 */
package com.dallavio.audio.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;
import com.dallavio.audio.ui.customview.AgreementCheckBox;

import app.device.binding.LoginBinding;

import app.dialog.MessageDialogFragment;

import handler.CheckChangeListener;

import app.auth.LoginClickListener;

import androidx.lifecycle.ViewModelProvider;

import app.binding.BaseBinding;

import viewmodel.LoginViewModel;

public class LoginActivity extends BaseActivity<LoginBinding> {

    public LoginViewModel viewModel;
    /**
     * Created on the first showErrorDialog call and kept for all later ones.
     */
    public MessageDialogFragment errorDialog;
    /**
     * Starts true, so the form opens in phone mode; setLoginMode is the only method here that
     * changes it.
     */
    public boolean isPhoneLogin = true;

    @Override
    public final BaseBinding createBinding() {
        // Inflated without a parent; the root must be a LinearLayout for the cast in the binding
        // constructor call below.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        int id;
        // id is updated before each lookup, so the exception after this block names the first
        // missing view.
        missingId:
        {
            id = R.id.bottom_line_email;
            View bottomLineEmail = c_2.t(view, id);
            if (bottomLineEmail == null) break missingId;
            id = R.id.bottom_line_phone;
            View bottomLinePhone = c_2.t(view, id);
            if (bottomLinePhone == null) break missingId;
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) c_2.t(view, id);
            if (cbPasswordPreview == null) break missingId;
            id = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) c_2.t(view, id);
            if (cbUserAgreeCheck == null) break missingId;
            id = R.id.et_password;
            EditText etPassword = (EditText) c_2.t(view, id);
            if (etPassword == null) break missingId;
            id = R.id.et_phone_email;
            EditText etPhoneEmail = (EditText) c_2.t(view, id);
            if (etPhoneEmail == null) break missingId;
            id = R.id.iv_down;
            ImageView ivDown = (ImageView) c_2.t(view, id);
            if (ivDown == null) break missingId;
            id = R.id.tv_area_code;
            TextView tvAreaCode = (TextView) c_2.t(view, id);
            if (tvAreaCode == null) break missingId;
            id = R.id.tv_email;
            TextView tvEmail = (TextView) c_2.t(view, id);
            if (tvEmail == null) break missingId;
            id = R.id.tv_forget_password;
            TextView tvForgetPassword = (TextView) c_2.t(view, id);
            if (tvForgetPassword == null) break missingId;
            id = R.id.tv_login;
            TextView tvLogin = (TextView) c_2.t(view, id);
            if (tvLogin == null) break missingId;
            id = R.id.tv_phone;
            TextView tvPhone = (TextView) c_2.t(view, id);
            if (tvPhone == null) break missingId;
            // Required in the layout although the binding does not keep it
            id = R.id.tv_tip;
            if ((TextView) c_2.t(view, id) == null) break missingId;
            id = R.id.tv_to_register;
            TextView tvToRegister = (TextView) c_2.t(view, id);
            if (tvToRegister == null) break missingId;
            id = R.id.tv_tourist_mode;
            TextView tvTouristMode = (TextView) c_2.t(view, id);
            if (tvTouristMode == null) break missingId;
            return new LoginBinding((LinearLayout) view, bottomLineEmail, bottomLinePhone, cbPasswordPreview,
                    cbUserAgreeCheck, etPassword, etPhoneEmail, ivDown, tvAreaCode, tvEmail, tvForgetPassword,
                    tvLogin, tvPhone, tvToRegister, tvTouristMode);
        }
        // Report the first view that is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public final void initListeners() {
        // Each LoginClickListener is told apart only by its integer, 0 to 5, so each view must
        // keep its own number.
        binding.tvPhone.setOnClickListener(new LoginClickListener(this, 0));
        binding.tvEmail.setOnClickListener(new LoginClickListener(this, 1));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        binding.tvToRegister.setOnClickListener(new LoginClickListener(this, 2));
        binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 3));
        binding.tvLogin.setOnClickListener(new LoginClickListener(this, 4));
        binding.tvTouristMode.setOnClickListener(new LoginClickListener(this, 5));

        // The same instance is registered on both fields, so edits in either input reach one
        // object.
        l2_2 textChange = new l2_2(this, 2);
        binding.etPhoneEmail.addTextChangedListener(textChange);
        binding.etPassword.addTextChangedListener(textChange);
    }

    @Override
    public final void initViews() {
        // Applies the initial mode so the views match isPhoneLogin before any tab is tapped.
        setLoginMode(isPhoneLogin);
    }

    /**
     * If the dialog is already added or the activity is not resumed, the message is dropped, not
     * queued; every error is shown with the ic_fail icon and no cancel button.
     */
    public final void showErrorDialog(String message, boolean hideIcon) {
        if (errorDialog == null) {
            errorDialog = new MessageDialogFragment();
        }
        if (errorDialog.isAdded() || !resumed) return;
        errorDialog.iconResId = R.drawable.ic_fail;
        errorDialog.showCancel = false;
        errorDialog.message = message;
        errorDialog.show(getSupportFragmentManager(), className);
    }

    // Switches the form between phone and e-mail login
    public final void setLoginMode(boolean loginMode) {
        // Stored first because every line below reads the field rather than the parameter.
        isPhoneLogin = loginMode;
        binding.tvPhone.setTextColor(isPhoneLogin ? getColor(R.color.black) : getColor(R.color.hint_text_color));
        binding.tvEmail.setTextColor(isPhoneLogin ? getColor(R.color.hint_text_color) : getColor(R.color.black));

        // The underlines use INVISIBLE, which keeps their space so the tabs do not shift, while
        // the area-code views below use GONE, which also frees their space.
        binding.bottomLinePhone.setVisibility(isPhoneLogin ? View.VISIBLE : View.INVISIBLE);
        binding.tvPhone.setTypeface(null, isPhoneLogin ? Typeface.BOLD : Typeface.NORMAL);

        binding.tvEmail.setTypeface(null, isPhoneLogin ? Typeface.NORMAL : Typeface.BOLD);
        binding.bottomLineEmail.setVisibility(isPhoneLogin ? View.INVISIBLE : View.VISIBLE);

        binding.ivDown.setVisibility(isPhoneLogin ? View.VISIBLE : View.GONE);
        binding.tvAreaCode.setVisibility(isPhoneLogin ? View.VISIBLE : View.GONE);
        // Example: setLoginMode(false) shows the e-mail hint, bolds tvEmail, underlines it and
        // hides ivDown and tvAreaCode.
        binding.etPhoneEmail.setHint(isPhoneLogin ? getString(R.string.please_input_phone) : getString(R.string.please_input_email));
    }
}
