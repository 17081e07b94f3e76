/*
 * Login screen that takes a user id and a password, and enables the login button only while both
 * fields hold text. initView builds the "no account / register" prompt with the register part
 * colored, and picks a phone-or-email hint or an email-only hint from AppContext.isChinese.
 * initData reads the auto-jump flag, gets the RegisterViewModel and registers with the shared
 * WeChatManager using the configured token; onDestroy later takes listener out of that manager's
 * pendingSet. Clicks go to LoginClickListener, which picks its action by index.
 */
package com.selviro.ai.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;

import checkbox.AgreementCheckedListener;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;

import app.device.AppContext;

import databinding.LoginBinding;

import app.assistant.ConfirmDialog;
import app.assistant.CountryCodeDialogFragment;
import app.assistant.LoadingDialog;

import app.listeners.LoginClickListener;
import app.listeners.MultiModeCallback;

import app.manager.AppConfigHolder;
import app.manager.WeChatHolder;
import app.manager.WeChatManager;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import app.chat.RegisterViewModel;

public class LoginActivity extends BaseActivity<LoginBinding> {

    /**
     * Obtained through ViewModelProvider in initData, so it is scoped to this activity and
     * survives configuration changes.
     */
    public RegisterViewModel viewModel;

    /**
     * Created on the first call to showTipDialog and reused after that, so at most one instance
     * exists per activity.
     */
    public ConfirmDialog tipDialog;

    /**
     * Set from AppContext.isChinese in initView; true gives the phone-or-email hint and false
     * gives the email-only hint.
     */
    public boolean isPhoneMode;

    /**
     * Overwritten in initData from the "is_auto_jump_ai" extra, which also defaults to true, so
     * the value stays true unless the caller sends false.
     */
    public boolean isAutoJumpAi = true;

    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();

    public final LoadingDialog loadingDialog = new LoadingDialog();
    // 第三方登录微信监听接口
    public final MultiModeCallback listener = new MultiModeCallback(this);

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_login, null, false);
        // Tracks the id being checked, so the exception can report which view the layout lacks.
        int id;
        // 缺少必需控件时跳出并报告其ID
        missing:
        {
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) c_2.t(view, id);
            if (cbPasswordPreview == null) break missing;
            id = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) c_2.t(view, id);
            if (cbUserAgreeCheck == null) break missing;
            id = R.id.cl_password;
            // The password and user-id containers and several layouts further down are only
            // checked for presence and are not stored in the binding.
            if ((ShapeConstraintLayout) c_2.t(view, id) == null) break missing;
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) c_2.t(view, id) == null) break missing;
            id = R.id.imageView;
            if ((ImageView) c_2.t(view, id) == null) break missing;
            id = R.id.ll_id_email;
            if ((LinearLayout) c_2.t(view, id) == null) break missing;
            id = R.id.ll_id_phone;
            if ((LinearLayout) c_2.t(view, id) == null) break missing;
            id = R.id.ll_id_type;
            if ((LinearLayout) c_2.t(view, id) == null) break missing;
            id = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) c_2.t(view, id);
            if (llPhoneCode == null) break missing;
            id = R.id.ll_three_login;
            if ((LinearLayout) c_2.t(view, id) == null) break missing;
            id = R.id.ll_wechat;
            LinearLayout llWechat = (LinearLayout) c_2.t(view, id);
            if (llWechat == null) break missing;
            id = R.id.login_welcome_tip;
            if ((TextView) c_2.t(view, id) == null) break missing;
            id = R.id.tab_id_type_email;
            if ((ShapeView) c_2.t(view, id) == null) break missing;
            id = R.id.tab_id_type_phone;
            if ((ShapeView) c_2.t(view, id) == null) break missing;
            id = R.id.tv_forget_password;
            TextView tvForgetPassword = (TextView) c_2.t(view, id);
            if (tvForgetPassword == null) break missing;
            id = R.id.tv_id_type_email;
            if ((TextView) c_2.t(view, id) == null) break missing;
            id = R.id.tv_id_type_phone;
            if ((TextView) c_2.t(view, id) == null) break missing;
            id = R.id.tv_login;
            TextView tvLogin = (TextView) c_2.t(view, id);
            if (tvLogin == null) break missing;
            id = R.id.tv_password;
            EditText tvPassword = (EditText) c_2.t(view, id);
            if (tvPassword == null) break missing;
            id = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) c_2.t(view, id);
            if (tvPhoneCode == null) break missing;
            id = R.id.tv_register;
            TextView tvRegister = (TextView) c_2.t(view, id);
            if (tvRegister == null) break missing;
            id = R.id.tv_user_id;
            EditText tvUserId = (EditText) c_2.t(view, id);
            if (tvUserId == null) break missing;
            // All checks passed: the root cast to ConstraintLayout and ten child views make up the
            // binding.
            return new LoginBinding((ConstraintLayout) view, cbPasswordPreview, cbUserAgreeCheck,
                    llPhoneCode, llWechat, tvForgetPassword, tvLogin, tvPassword, tvPhoneCode,
                    tvRegister, tvUserId);
        }
        // Reached only by a break; id still names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());

        String no_account = getString(R.string.no_account);
        String to_register = getString(R.string.to_register);
        String all = no_account + to_register;
        SpannableString spannableString = new SpannableString(all);
        // The color range is found by searching the joined text; e.g. "No account? " + "Register"
        // gives start 12, end 20. indexOf returns the first match, so the span would move if the
        // register text also appeared inside the first part.
        int start = all.indexOf(to_register);
        int end = start + to_register.length();
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(getColor(R.color.ai_primary_color));
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not colored.
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvRegister.setText(spannableString);

        // Applies the enable rule once to whatever the fields hold now, apart from any later
        // text-change callbacks.
        updateLoginButtonState();

        isPhoneMode = AppContext.isChinese(this);
        // The "+86" code is filled in, but the code row is hidden in both modes.
        binding.tvPhoneCode.setText("+86");
        binding.llPhoneCode.setVisibility(View.GONE);
        if (isPhoneMode) {
            binding.tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        }
        else {
            binding.tvUserId.setHint(getString(R.string.please_input_email));
        }
    }

    @Override
    public final void initData() {
        isAutoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);

        viewModel = (RegisterViewModel) new ViewModelProvider(this).get(RegisterViewModel.class);
        // 注册监听
        WeChatManager weChatManager = WeChatHolder.instance;
        // Registers this activity with the shared WeChatManager together with the token from
        // AppConfigHolder.config.
        weChatManager.register(this, AppConfigHolder.config.getToken());
    }

    @Override
    public final void initListeners() {
        binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this,0));
        binding.tvRegister.setOnClickListener(new LoginClickListener(this,1));
        binding.tvLogin.setOnClickListener(new LoginClickListener(this, 2));
        binding.llPhoneCode.setOnClickListener(new LoginClickListener(this, 3));
        // Password preview uses AgreementCheckedListener with index 2 instead of
        // LoginClickListener.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new AgreementCheckedListener(this,2));
        // One instance serves both fields, so an edit in either field reaches the same handler.
        l2_2 textWatcher = new l2_2(this, 9);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        // Index 4 is the WeChat login entry; indices 0–3 above cover forget password, register,
        // login and phone code.
        binding.llWechat.setOnClickListener(new LoginClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 取消注册监听
        WeChatManager weChatManager = WeChatHolder.instance;
        if (listener != null) {
            // Takes the callback out of the long-lived manager's set so that set does not keep
            // holding an object built with this destroyed activity.
            weChatManager.pendingSet.remove(listener);
        }
    }

    /**
     * Login is enabled only when both fields are non-empty; e.g. id "a" with an empty password
     * leaves it disabled.
     */
    public final void updateLoginButtonState() {
        // 在输入框输入内容后启用控件
        binding.tvLogin.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvPassword.getText().length() > 0);
    }

    /**
     * Shows msg in a single-button tip dialog with the shared "tip" title; the cancel button is
     * turned off on every call.
     */
    public final void showTipDialog(String msg, boolean rightJustify) {
        if (null == tipDialog) {
            tipDialog = new ConfirmDialog();
        }
        // Skips the call when the dialog is already added, so it is never shown twice, or when the
        // activity's resumed flag is false.
        if (tipDialog.isAdded() || !resumed) return;
        tipDialog.title = getString(R.string.tip);
        tipDialog.showCancel = false;
        tipDialog.message = msg;
        // Uses the tag field inherited from BaseActivity as the fragment tag.
        tipDialog.show(getSupportFragmentManager(), tag);
    }

}
