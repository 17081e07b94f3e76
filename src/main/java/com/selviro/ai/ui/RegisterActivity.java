/*
 * Account registration screen. initView colours the "to login" part of a prompt, sets the account
 * hint according to whether phone registration is allowed, and sets the starting button states.
 * initListeners attaches click handlers for login, area code, verification code and register,
 * password-visibility toggles, and one text watcher shared by all four input fields.
 * updateSubmitEnabled enables the register button only when all four fields are non-empty.
 * updateGetVcodeColor colours the get-code link from the account text's format. showConfirm
 * creates a single ConfirmDialog on first use and reuses it.
 */
package com.selviro.ai.ui;

import androidx.lifecycle.ViewModelProvider;

import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.RegisterClickListener;
import app.listeners.PasswordVisibilityListener;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;

import app.assistant.CountryCodeDialogFragment;
import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;

import app.chat.RegisterViewModel;

import app.auth.VcodeCountDownTimer;

import app.binding.BaseBinding;

import app.device.AppContext;

import app.util.StringUtils;

import databinding.RegisterBinding;

public class RegisterActivity extends BaseActivity<RegisterBinding> {

    /**
     * Final without an initializer; it is assigned exactly once in the static block below.
     */
    public static final int DEFAULT_MODE;

    /**
     * Built at field initialization with this activity and the selector 8, so it exists before any
     * listener can use it.
     */
    public final VcodeCountDownTimer vcodeTimer = new VcodeCountDownTimer(this, 8);
    /**
     * Created together with the activity, unlike confirmDialog, which is created lazily in
     * showConfirm.
     */
    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();

    /** 是否支持手机注册 */
    public boolean phoneEnabled;
    /** 用户注册相关数据Model */
    public RegisterViewModel viewModel;

    /**
     * Stays null until showConfirm first runs, which creates it and then reuses the same instance.
     */
    public ConfirmDialog confirmDialog;

    static {
        // The only assignment of DEFAULT_MODE.
        DEFAULT_MODE = 0;
    }

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the root is cast to ConstraintLayout
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_register, null, false);
        // id always holds the resource id of the view being checked, so the exception after the
        // chain names the first view that was not found.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) c_2.t(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) c_2.t(view, R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain != null) {
                id = R.id.cb_user_agree_check;
                AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) c_2.t(view, R.id.cb_user_agree_check);
                if (cbUserAgreeCheck != null) {
                    id = R.id.cl_password;
                    // The shape layouts, id-type rows, tabs and some labels are only checked for
                    // presence; they are not passed to the binding.
                    if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_password) != null) {
                        id = R.id.cl_password_again;
                        if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_password_again) != null) {
                            id = R.id.cl_user_id;
                            if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_user_id) != null) {
                                id = R.id.cl_vcode;
                                if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_vcode) != null) {
                                    id = R.id.ll_id_email;
                                    if ((LinearLayout) c_2.t(view, R.id.ll_id_email) != null) {
                                        id = R.id.ll_id_phone;
                                        if ((LinearLayout) c_2.t(view, R.id.ll_id_phone) != null) {
                                            id = R.id.ll_id_type;
                                            if ((LinearLayout) c_2.t(view, R.id.ll_id_type) != null) {
                                                id = R.id.ll_phone_code;
                                                LinearLayout llPhoneCode = (LinearLayout) c_2.t(view, R.id.ll_phone_code);
                                                if (llPhoneCode != null) {
                                                    id = R.id.tab_id_type_email;
                                                    if ((ShapeView) c_2.t(view, R.id.tab_id_type_email) != null) {
                                                        id = R.id.tab_id_type_phone;
                                                        if ((ShapeView) c_2.t(view, R.id.tab_id_type_phone) != null) {
                                                            id = R.id.tv_get_vcode;
                                                            TextView tvGetVcode = (TextView) c_2.t(view, R.id.tv_get_vcode);
                                                            if (tvGetVcode != null) {
                                                                id = R.id.tv_id_type_email;
                                                                if ((TextView) c_2.t(view, R.id.tv_id_type_email)
                                                                        != null) {
                                                                    id = R.id.tv_id_type_phone;
                                                                    if ((TextView) c_2.t(view, R.id.tv_id_type_phone)
                                                                            != null) {
                                                                        id = R.id.tv_password;
                                                                        EditText tvPassword = (EditText) c_2.t(view,
                                                                                R.id.tv_password);
                                                                        if (tvPassword != null) {
                                                                            id = R.id.tv_password_again;
                                                                            EditText tvPasswordAgain = (EditText) c_2.t(view,
                                                                                    R.id.tv_password_again);
                                                                            if (tvPasswordAgain != null) {
                                                                                id = R.id.tv_password_tip;
                                                                                if ((TextView) c_2.t(view,
                                                                                        R.id.tv_password_tip) != null) {
                                                                                    id = R.id.tv_phone_code;
                                                                                    TextView tvPhoneCode = (TextView) c_2.t(view,
                                                                                            R.id.tv_phone_code);
                                                                                    if (tvPhoneCode != null) {
                                                                                        id = R.id.tv_register;
                                                                                        TextView tvRegister = (TextView) c_2.t(view,
                                                                                                R.id.tv_register);
                                                                                        if (tvRegister != null) {
                                                                                            id = R.id.tv_register_welcome_tip;
                                                                                            if ((TextView) c_2.t(view,
                                                                                                    R.id.tv_register_welcome_tip) != null) {
                                                                                                id = R.id.tv_to_login;
                                                                                                TextView tvToLogin = (TextView) c_2.t(view,
                                                                                                        R.id.tv_to_login);
                                                                                                if (tvToLogin != null) {
                                                                                                id = R.id.tv_user_id;
                                                                                                EditText tvUserId = (EditText) c_2.t(view,
                                                                                                        R.id.tv_user_id);
                                                                                                if (tvUserId != null) {
                                                                                                id = R.id.tv_vcode;
                                                                                                EditText tvVcode = (EditText) c_2.t(view,
                                                                                                        R.id.tv_vcode);
                                                                                                if (tvVcode != null) {
                                                                                                // Reached only when every lookup returned non-null;
                                                                                                // the binding takes the root plus twelve views.
                                                                                                return new RegisterBinding((ConstraintLayout) view, cbPasswordPreview,
                                                                                                        cbPasswordPreviewAgain, cbUserAgreeCheck, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain,
                                                                                                        tvPhoneCode, tvRegister, tvToLogin, tvUserId, tvVcode);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the tv_vcode lookup returns null, id is still R.id.tv_vcode, and the
        // exception names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The provider is scoped to this activity, so the same RegisterViewModel is returned after
        // a configuration change.
        viewModel = (RegisterViewModel) new ViewModelProvider(this).get(RegisterViewModel.class);
    }

    /**
     * The int argument picks the action: RegisterClickListener 0 to 3 handles to-login, area code,
     * get code and register, and PasswordVisibilityListener 0 and 1 handle the first and second
     * password fields.
     */
    @Override
    public final void initListeners() {
        // 去登录
        ((RegisterBinding) binding).tvToLogin.setOnClickListener(new RegisterClickListener(this, 0));
        // 选择区号
        ((RegisterBinding) binding).llPhoneCode.setOnClickListener(new RegisterClickListener(this, 1));
        // 获取验证码
        ((RegisterBinding) binding).tvGetVcode.setOnClickListener(new RegisterClickListener(this, 2));
        // 注册
        ((RegisterBinding) binding).tvRegister.setOnClickListener(new RegisterClickListener(this, 3));
        // 密码可见
        ((RegisterBinding) binding).cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        // 确认密码可见
        ((RegisterBinding) binding).cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));

        // One watcher instance is added to all four fields, so an edit in any of them runs the
        // same handler.
        l2_2 inputListener = new l2_2(this, 11);
        ((RegisterBinding) binding).tvUserId.addTextChangedListener(inputListener);
        ((RegisterBinding) binding).tvVcode.addTextChangedListener(inputListener);
        ((RegisterBinding) binding).tvPassword.addTextChangedListener(inputListener);
        ((RegisterBinding) binding).tvPasswordAgain.addTextChangedListener(inputListener);
    }

    @Override
    public final void initView() {
        // Makes the status bar transparent.
        StringUtils.setStatusBarTransparent(getWindow());

        // The link text is appended to the prompt, so both parts appear in one TextView.
        String text = getString(R.string.to_login);
        String content = getString(R.string.have_account) + text;
        // indexOf returns the first match. For example, with a 10-character prompt and a
        // 4-character link text that does not occur inside the prompt, innerStart is 10 and
        // innerEnd is 14, which colours characters 10 to 13.
        int innerStart = content.indexOf(text);
        int innerEnd = text.length() + innerStart;
        SpannableString spannableString = new SpannableString(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted right at either edge of the range does not
        // take the colour.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)), innerStart, innerEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((RegisterBinding) binding).tvToLogin.setText(spannableString);
        // 默认提示输入邮箱
        ((RegisterBinding) binding).tvUserId.setHint(R.string.please_input_email);
        ((RegisterBinding) binding).tvUserId.setInputType(InputType.TYPE_CLASS_TEXT);
        // 更新提交按钮状态
        updateSubmitEnabled();
        // At this point the fields are still empty, so updateSubmitEnabled disables the register
        // button, and neither pattern matches, which gives the get-code link the hint colour.
        updateGetVcodeColor();

        // 判断是否支持手机注册
        phoneEnabled = AppContext.isChinese(this);

        ((RegisterBinding) binding).tvPhoneCode.setText("+86");
        // 隐藏区号选择
        ((RegisterBinding) binding).llPhoneCode.setVisibility(View.GONE);

        // 支持手机注册时提示输入手机号或邮箱
        if (phoneEnabled) {
            ((RegisterBinding) binding).tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        } else {// 否则提示输入邮箱
            ((RegisterBinding) binding).tvUserId.setHint(getString(R.string.please_input_email));
        }
    }

    /**
     * 根据输入的账号格式更新获取验证码文字颜色
     */
    public final void updateGetVcodeColor() {
        // Reads the account field as typed, with no trimming, so leading or trailing spaces make
        // both patterns fail.
        String content = ((RegisterBinding) binding).tvUserId.getText().toString();
        // The text passes if it fits the email pattern or is exactly eleven digits: "12345678901"
        // matches, while a ten-digit string does not match the digit rule.
        boolean phoneCondition = StringUtils.matches(content, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
            || StringUtils.matches(content, "^\\d{11}$");
        // 如果不符合手机和邮箱格式，则字体颜色为禁止点击颜色
        ((RegisterBinding) binding).tvGetVcode.setTextColor(
            getColor(phoneCondition && ((RegisterBinding) binding).tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /** 更新提交按钮的状态 */
    public final void updateSubmitEnabled() {
        ((RegisterBinding) binding).tvRegister
                .setEnabled(((RegisterBinding) binding).tvUserId.getText().length() > 0 && ((RegisterBinding) binding).tvPassword.getText().length() > 0
                && ((RegisterBinding) binding).tvPasswordAgain.getText().length() > 0 && ((RegisterBinding) binding).tvVcode.getText().length() > 0);
    }

    /**
     * 显示提示对话框
     * @param content 提示内容
     * @param callback 确认回调
     */
    public final void showConfirm(String content, ConfirmCallback callback) {
        // Created on first use and kept, so later calls reuse one dialog instance.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }
        // When confirmDialog.isAdded() is true, nothing is updated and the dialog is not shown again.
        if (confirmDialog.isAdded()) {
            // Returning here also avoids adding the same fragment instance to the fragment manager
            // twice.
            return;
        }

        // Title, cancel flag and message are reassigned on every call, so a reused dialog shows
        // the current content.
        confirmDialog.title = getString(R.string.tip);
        confirmDialog.showCancel = false;
        confirmDialog.message = content;
        // A null callback leaves any callback from an earlier call in place, because the same
        // dialog instance is reused.
        if (callback != null) {
            confirmDialog.callback = callback;
        }
        // The activity's tag is used as the fragment tag.
        confirmDialog.show(getSupportFragmentManager(), tag);
    }
}
