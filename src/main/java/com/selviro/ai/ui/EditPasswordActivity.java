/*
 * Runs a form that takes an account id, a verification code and a password typed twice.
 * createBinding inflates the layout and fails on the first required view that is missing. initData
 * fetches the shared RegisterViewModel, and initListeners attaches click handlers, the two
 * visibility checkboxes and one text watcher shared by the four input fields. updateButtonEnabled
 * enables the submit view only when all four fields hold text. updateGetCodeColor tints the
 * get-code text by whether the account id looks like an email or an 11-digit number. showTipDialog
 * reuses one ConfirmDialog for every message.
 */
package com.selviro.ai.ui;

import androidx.lifecycle.ViewModelProvider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.assistant.CountryCodeDialogFragment;
import app.auth.VcodeCountDownTimer;
import app.chat.RegisterViewModel;
import app.listeners.EditPasswordClickListener;
import app.listeners.PasswordVisibilityListener2;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.device.AppContext;

import app.binding.BaseBinding;

import app.util.StringUtils;

import databinding.EditPasswordBinding;

public class EditPasswordActivity extends BaseActivity<EditPasswordBinding> {

    public RegisterViewModel viewModel;
    public static final int DEFAULT_TYPE;
    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();
    /**
     * Set once in initView from AppContext.isChinese; within this class it only chooses which hint
     * the account field shows.
     */
    public boolean isPhoneMode;

    public final VcodeCountDownTimer countdownTask =
            new VcodeCountDownTimer(this, 6);

    static {
        DEFAULT_TYPE = 0;
    }

    // Looks up every required view and fails with the id of the first one that is missing
    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_password, null, false);
        // id is moved to each view just before its check, so when a check finds null and control
        // falls out of the nest, the throw below names exactly that view.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) c_2.t(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) c_2.t(view, R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain != null) {
                id = R.id.cl_password;
                // Some views, like this one, are only checked for presence and are not handed to
                // the binding, which receives the root plus ten views.
                if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_password) != null) {
                    id = R.id.cl_password_again;
                    if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_password_again) != null) {
                        id = R.id.cl_user_id;
                        if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_user_id) != null) {
                            id = R.id.cl_vcode;
                            if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_vcode) != null) {
                                id = R.id.iv_arrow;
                                if ((ImageView) c_2.t(view, R.id.iv_arrow) != null) {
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
                                                                                        id = R.id.tv_retrieve_password;
                                                                                        TextView tvRetrievePassword = (TextView) c_2.t(view,
                                                                                                R.id.tv_retrieve_password);
                                                                                        if (tvRetrievePassword != null) {
                                                                                            id = R.id.tv_title;
                                                                                            if ((TextView) c_2.t(view, R.id.tv_title)
                                                                                                    != null) {
                                                                                                id = R.id.tv_user_id;
                                                                                                EditText tvUserId = (EditText) c_2.t(view,
                                                                                                        R.id.tv_user_id);
                                                                                                if (tvUserId != null) {
                                                                                                    id = R.id.tv_vcode;
                                                                                                    EditText tvVcode = (EditText) c_2.t(view,
                                                                                                            R.id.tv_vcode);
                                                                                                    if (tvVcode != null) {
                                                                                                        // The root is cast to ConstraintLayout, so a layout
                                                                                                        // whose top-level view has another type fails here
                                                                                                        // with ClassCastException instead of the
                                                                                                        // missing-view error.
                                                                                                        return new EditPasswordBinding((ConstraintLayout) view,
                                                                                                                cbPasswordPreview, cbPasswordPreviewAgain,
                                                                                                                llPhoneCode, tvGetVcode, tvPassword,
                                                                                                                tvPasswordAgain, tvPhoneCode,
                                                                                                                tvRetrievePassword, tvUserId, tvVcode);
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
        // Every path that leaves the nested checks ends here; getResourceName turns the last id
        // tried into its full resource name, so a layout lacking only tv_vcode reports that name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider scoped to this activity hands back the same RegisterViewModel after a
        // configuration change, so its state survives recreation.
        viewModel = (RegisterViewModel) new ViewModelProvider(this).get(RegisterViewModel.class);
    }

    @Override
    public final void initListeners() {
        // The three clickable views share one listener class, each with its own instance and a
        // different int (0, 1, 2).
        binding.llPhoneCode.setOnClickListener(new EditPasswordClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new EditPasswordClickListener(this, 1));
        binding.tvRetrievePassword.setOnClickListener(new EditPasswordClickListener(this, 2));
        // Each password field has its own checkbox and its own listener instance, told apart by 0
        // and 1.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 1));
        // One watcher instance is added to all four fields, so an edit in any of them reaches the
        // same object.
        l2_2 vcodeListener = new l2_2(this, 7);
        binding.tvUserId.addTextChangedListener(vcodeListener);
        binding.tvVcode.addTextChangedListener(vcodeListener);
        binding.tvPassword.addTextChangedListener(vcodeListener);
        binding.tvPasswordAgain.addTextChangedListener(vcodeListener);
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());
        // Sets the submit view's starting enabled state from whatever the four fields hold at this
        // point.
        updateButtonEnabled();
        // 初始化获取验证码文字颜色
        updateGetCodeColor();
        // The result only picks a hint below; the country-code row is hidden and its text set to
        // "+86" in both modes.
        isPhoneMode = AppContext.isChinese(this);
        binding.tvPhoneCode.setText("+86");
        // The row keeps the click listener attached in initListeners, but while GONE it cannot be
        // tapped.
        binding.llPhoneCode.setVisibility(View.GONE);
        if (isPhoneMode){
            binding.tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        }else {
            binding.tvUserId.setHint(getString(R.string.please_input_email));
        }
    }

    public final void updateGetCodeColor() {
        String userId = binding.tvUserId.getText().toString();
        boolean isEmail = StringUtils.matches(userId, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        // Exactly eleven digits and nothing else: "13800138000" passes, "+8613800138000" fails on
        // both the plus sign and the length.
        boolean isPhone = StringUtils.matches(userId, "^\\d{11}$");
        boolean isValid = isEmail || isPhone;
        // Both must hold: a valid id while tvGetVcode is disabled still gets the hint color, and
        // an enabled view with "abc" typed also gets the hint color.
        int colorResId = (isValid && binding.tvGetVcode.isEnabled()) ? R.color.ai_primary_color : R.color.ai_hint_text_color;
        binding.tvGetVcode.setTextColor(getColor(colorResId));
    }

    public final void updateButtonEnabled() {
        // Each flag is true when its field has at least one character, whatever its name says;
        // with all fields filled except the second password, the submit view is disabled.
        boolean userIdEmpty = binding.tvUserId.getText().length() > 0;
        boolean vcodeEmpty = binding.tvVcode.getText().length() > 0;
        boolean passwordEmpty = binding.tvPassword.getText().length() > 0;
        boolean passwordAgainEmpty = binding.tvPasswordAgain.getText().length() > 0;
        // Only emptiness is checked here; this method does not compare the two passwords or check
        // the code's length.
        binding.tvRetrievePassword.setEnabled(userIdEmpty && passwordEmpty && passwordAgainEmpty && vcodeEmpty);
    }

    public ConfirmDialog tipDialog;

    public final void showTipDialog(String message, ConfirmCallback callback) {
        // Created lazily and then kept, so every later call reuses the same dialog instance.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog();
        }
        // When isAdded() returns true the call ends before title, message or callback are touched, so
        // this message is not shown.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.tip);
        tipDialog.showCancel = false;
        tipDialog.message = message;
        // A null callback leaves the one set by an earlier call in place, so that earlier callback
        // still fires for this message.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        // The dialog is shown without a cancel button, and it is registered under the activity's
        // tag.
        tipDialog.show(getSupportFragmentManager(), tag);
    }

}
