/*
 * Builds and drives a password-recovery screen. createBinding inflates the layout and stops with
 * an exception naming the first required view that is absent; initData obtains a RegisterViewModel
 * scoped to this activity; initListeners attaches click, check-change and text-change listeners to
 * the bound views; initView sets the window, the initial hint, the phone-code label and the
 * starting state of the submit view. updateConfirmButtonEnabled and updateConfirmTextColor
 * recompute view state from the current field text, and showTipDialog reuses one ConfirmDialog for
 * every tip message. All methods except createBinding read binding, so binding must be populated
 * before they run.
 */
package com.selviro.ai.ui;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.RetrievePasswordClickListener;
import app.listeners.RetrievePasswordVisibilityListener;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.assistant.CountryCodeDialogFragment;

import app.chat.RegisterViewModel;

import app.auth.VcodeCountDownTimer;

import app.device.AppContext;

import app.binding.BaseBinding;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import databinding.RetrievePasswordBinding;

public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in initView from AppContext.isChinese; when true the account hint accepts phone or
     * email, otherwise email only.
     */
    public boolean isPhoneMode;
    /**
     * Stays null until the first showTipDialog call, after which the same dialog object is reused
     * for every tip.
     */
    public ConfirmDialog tipDialog;
    /**
     * Null until initData runs.
     */
    public RegisterViewModel viewModel;

    public CountryCodeDialogFragment codeTimer = new CountryCodeDialogFragment();
    /**
     * Built together with the activity object, passing this activity and the argument 9, so it
     * exists before createBinding runs.
     */
    public final VcodeCountDownTimer clickHandler = new VcodeCountDownTimer(this, 9);

    /**
     * Inflates the layout with no parent (null root, attach false) and checks the required ids in
     * a fixed order. It returns a RetrievePasswordBinding holding the root and ten views. The
     * other checked views (the shape layouts, the id-type rows, tabs and labels, and the two tip
     * texts) are only null-checked, so the layout must still contain them even though the binding
     * never stores them.
     */
    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_retrieve_password, null, false);
        // Look up every required view; the id of the first missing one is reported
        int missingId = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) c_2.t(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            // missingId is overwritten just before each check, so on failure it holds the id of
            // the check that failed; for example, if only tv_vcode is absent, every earlier check
            // passes and missingId ends as R.id.tv_vcode.
            missingId = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) c_2.t(view, R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain != null) {
                missingId = R.id.cl_password;
                // This result is null-checked and then dropped; removing cl_password from the
                // layout still makes createBinding throw.
                if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_password) != null) {
                    missingId = R.id.cl_password_again;
                    if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_password_again) != null) {
                        missingId = R.id.cl_user_id;
                        if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_user_id) != null) {
                            missingId = R.id.cl_vcode;
                            if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_vcode) != null) {
                                missingId = R.id.ll_id_email;
                                if ((LinearLayout) c_2.t(view, R.id.ll_id_email) != null) {
                                    missingId = R.id.ll_id_phone;
                                    if ((LinearLayout) c_2.t(view, R.id.ll_id_phone) != null) {
                                        missingId = R.id.ll_id_type;
                                        if ((LinearLayout) c_2.t(view, R.id.ll_id_type) != null) {
                                            missingId = R.id.ll_phone_code;
                                            LinearLayout llPhoneCode = (LinearLayout) c_2.t(view, R.id.ll_phone_code);
                                            if (llPhoneCode != null) {
                                                missingId = R.id.tab_id_type_email;
                                                if ((ShapeView) c_2.t(view, R.id.tab_id_type_email) != null) {
                                                    missingId = R.id.tab_id_type_phone;
                                                    if ((ShapeView) c_2.t(view, R.id.tab_id_type_phone) != null) {
                                                        missingId = R.id.tv_get_vcode;
                                                        TextView tvGetVcode = (TextView) c_2.t(view, R.id.tv_get_vcode);
                                                        if (tvGetVcode != null) {
                                                            missingId = R.id.tv_id_type_email;
                                                            if ((TextView) c_2.t(view, R.id.tv_id_type_email) != null) {
                                                                missingId = R.id.tv_id_type_phone;
                                                                if ((TextView) c_2.t(view, R.id.tv_id_type_phone)
                                                                        != null) {
                                                                    missingId = R.id.tv_password;
                                                                    EditText tvPassword = (EditText) c_2.t(view,
                                                                            R.id.tv_password);
                                                                    if (tvPassword != null) {
                                                                        missingId = R.id.tv_password_again;
                                                                        EditText tvPasswordAgain = (EditText) c_2.t(view,
                                                                                R.id.tv_password_again);
                                                                        if (tvPasswordAgain != null) {
                                                                            missingId = R.id.tv_password_tip2;
                                                                            if ((TextView) c_2.t(view,
                                                                                    R.id.tv_password_tip2) != null) {
                                                                                missingId = R.id.tv_phone_code;
                                                                                TextView tvPhoneCode = (TextView) c_2.t(view,
                                                                                        R.id.tv_phone_code);
                                                                                if (tvPhoneCode != null) {
                                                                                    missingId = R.id.tv_retrieve_password;
                                                                                    TextView tvRetrievePassword = (TextView) c_2.t(view,
                                                                                            R.id.tv_retrieve_password);
                                                                                    if (tvRetrievePassword != null) {
                                                                                        missingId = R.id.tv_retrieve_password_welcome_tip;
                                                                                        if ((TextView) c_2.t(view,
                                                                                                R.id.tv_retrieve_password_welcome_tip)
                                                                                                != null) {
                                                                                            missingId = R.id.tv_user_id;
                                                                                            EditText tvUserId = (EditText) c_2.t(view,
                                                                                                    R.id.tv_user_id);
                                                                                            if (tvUserId != null) {
                                                                                                missingId = R.id.tv_vcode;
                                                                                                EditText tvVcode = (EditText) c_2.t(view,
                                                                                                        R.id.tv_vcode);
                                                                                                if (tvVcode != null) {
                                                                                                    // Reached only when every check passed; the root is
                                                                                                    // cast to ConstraintLayout, so the layout's root
                                                                                                    // element must be of that type.
                                                                                                    return new RetrievePasswordBinding((ConstraintLayout) view,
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
        // Control arrives here only after a null check fails; getResourceName turns the numeric id
        // into its full package:type/name form so the message names the view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider keyed on this activity returns the same RegisterViewModel instance
        // across configuration changes instead of creating a new one.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
    }

    @Override
    public final void initListeners() {
        // The three clickable views share RetrievePasswordClickListener, each given this activity
        // and a different int: 0 for the phone-code row, 1 for the get-code view, 2 for the submit
        // view.
        binding.llPhoneCode.setOnClickListener(new RetrievePasswordClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new RetrievePasswordClickListener(this, 1));
        binding.tvRetrievePassword.setOnClickListener(new RetrievePasswordClickListener(this, 2));

        // Both password checkboxes use RetrievePasswordVisibilityListener, told apart by the ints
        // 0 and 1.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new RetrievePasswordVisibilityListener(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new RetrievePasswordVisibilityListener(this, 1));
        // A single watcher instance is registered on all four input fields, so an edit in any of
        // them reaches the same object.
        TextWatcher textWatcher = new l2_2(this, 12);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvPasswordAgain.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());
        // Runs while the fields still hold their layout text; with all four empty it computes
        // false, so the submit view starts disabled.
        updateConfirmButtonEnabled();
        updateConfirmTextColor();
        isPhoneMode = AppContext.isChinese(this);
        // The phone-code label is set and its row hidden regardless of isPhoneMode.
        binding.tvPhoneCode.setText("+86");
        binding.llPhoneCode.setVisibility(View.GONE);
        if (isPhoneMode) {
            binding.tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.please_input_email));
        }
    }

    /**
     * Colours tvGetVcode, not the submit view. The primary colour needs both an account that
     * matches the email pattern or is exactly eleven digits, and tvGetVcode being enabled;
     * otherwise the hint colour is used. For example, 13800138000 qualifies, while +8613800138000
     * and a ten-digit number do not.
     */
    public final void updateConfirmTextColor() {
        String account = this.binding.tvUserId.getText().toString();
        // isPhone is also true for an email-shaped account because the two patterns are ORed; both
        // patterns are anchored, so surrounding spaces make either fail.
        boolean isPhone = StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || StringUtils.matches(account, "^\\d{11}$");

        int color = getColor(isPhone && this.binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color);

        this.binding.tvGetVcode.setTextColor(color);
    }

    /**
     * Enables the submit view only when all four fields are non-empty. Text is not trimmed, so a
     * single space counts as input.
     */
    public final void updateConfirmButtonEnabled() {
        boolean enabled = binding.tvUserId.getText().length() > 0 &&
                binding.tvPassword.getText().length() > 0 &&
                binding.tvPasswordAgain.getText().length() > 0 &&
                binding.tvVcode.getText().length() > 0;
        binding.tvRetrievePassword.setEnabled(enabled);
    }

    /**
     * Shows a tip with the given message, without a cancel option, on the shared dialog. A null
     * confirmCallback leaves whatever callback an earlier call installed on the reused dialog.
     */
    public final void showTipDialog(String message, ConfirmCallback confirmCallback) {
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog();
        }

        // When tipDialog.isAdded() reports true, the method returns before touching title, message or
        // callback, and nothing new is shown.
        if (tipDialog.isAdded()) {
            return;
        }
        // Title and showCancel are reassigned on every call because the same dialog object is
        // reused between calls.
        tipDialog.title = getString(R.string.tip);
        tipDialog.showCancel = false;
        tipDialog.message = message;
        // Skipping null here means a tip shown without a callback can still run the callback from
        // a previous tip.
        if (confirmCallback != null) {
            tipDialog.callback = confirmCallback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
