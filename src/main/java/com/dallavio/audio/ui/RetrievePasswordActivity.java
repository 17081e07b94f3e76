/*
 * Runs the password-recovery screen with the same structure as registration: createBinding
 * inflates activity_retrieve_password and stops at the first missing view, initData fetches a
 * LoginViewModel, initListeners wires selector-tagged listeners, and initViews reads the phone or
 * email mode from the launching Intent. No code in this class changes isPhoneMode after initViews
 * sets it, so the hint and area-code visibility are set once. showTipDialog keeps one reused
 * MessageDialogFragment.
 */
package com.dallavio.audio.ui;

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

import app.auth.RetrievePasswordClickListener;
import app.auth.RetrievePasswordToggleListener;
import app.auth.VcodeCountDownTimer;
import app.device.binding.RetrievePasswordBinding;
import app.dialog.MessageDialogCallback;
import app.dialog.MessageDialogFragment;
import app.database.dao.DeviceSessionHolder;
import app.binding.BaseBinding;
import viewmodel.LoginViewModel;

/**
 * 找回密码界面
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {

    /**
     * False until initViews reads the extra, so code that runs before then sees email mode.
     */
    public boolean isPhoneMode;
    public LoginViewModel viewModel;

    /**
     * Same timer class as registration, built with this activity and selector 3.
     */
    public final VcodeCountDownTimer clickHandler = new VcodeCountDownTimer(this, 3);

    /**
     * Selector 0, used for the back arrow and the first password preview box.
     */
    public static final int DEFAULT=0;


    /**
     * Same labeled-break pattern: id holds the view being checked, so the exception names the
     * first of the eleven required ids that came back null. The root is cast to LinearLayout and
     * must be one.
     */
    @Override
    public final BaseBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_retrieve_password, null, false);
        //当前查找的控件 id, 缺失时用于报错
        int id;
        missing:
        {
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) c_2.t(root, id);
            if (cbPasswordPreview == null) break missing;
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) c_2.t(root, id);
            if (cbPasswordPreviewAgain == null) break missing;
            id = R.id.et_password;
            EditText etPassword = (EditText) c_2.t(root, id);
            if (etPassword == null) break missing;
            id = R.id.et_password_again;
            EditText etPasswordAgain = (EditText) c_2.t(root, id);
            if (etPasswordAgain == null) break missing;
            id = R.id.et_phone_email;
            EditText etPhoneEmail = (EditText) c_2.t(root, id);
            if (etPhoneEmail == null) break missing;
            id = R.id.et_vcode;
            EditText etVcode = (EditText) c_2.t(root, id);
            if (etVcode == null) break missing;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(root, id);
            if (ivBack == null) break missing;
            id = R.id.iv_down;
            ImageView ivDown = (ImageView) c_2.t(root, id);
            if (ivDown == null) break missing;
            id = R.id.tv_area_code;
            TextView tvAreaCode = (TextView) c_2.t(root, id);
            if (tvAreaCode == null) break missing;
            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) c_2.t(root, id);
            if (tvConfirm == null) break missing;
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) c_2.t(root, id);
            if (tvGetVcode == null) break missing;
            return new RetrievePasswordBinding((LinearLayout) root, cbPasswordPreview, cbPasswordPreviewAgain,
                    etPassword, etPasswordAgain, etPhoneEmail, etVcode, ivBack, ivDown, tvAreaCode, tvConfirm,
                    tvGetVcode);
        }
        // Reached only through a break; the int id is turned into its resource name for the
        // message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // A new DeviceSessionHolder is built from this activity, and the LoginViewModel it returns
        // is kept for the listeners.
        DeviceSessionHolder viewModelProvider=new DeviceSessionHolder(this);
        viewModel = viewModelProvider.getViewModel(LoginViewModel.class);
    }

    @Override
    public final void initListeners() {
        // RetrievePasswordClickListener selectors: 0 back arrow, 1 get-code button, 2 confirm
        // button; the toggle listener uses 0 and 1 for the two preview boxes.
        binding.ivBack.setOnClickListener(new RetrievePasswordClickListener(this, DEFAULT));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new RetrievePasswordToggleListener(this, DEFAULT));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new RetrievePasswordToggleListener(this, 1));
        binding.tvGetVcode.setOnClickListener(new RetrievePasswordClickListener(this, 1));
        binding.tvConfirm.setOnClickListener(new RetrievePasswordClickListener(this, 2));

        // One watcher built with selector 4 is shared by all four inputs, so an edit in any of
        // them reaches the same TextWatcher.
        l2_2 textWatcher = new l2_2(this, 4);
        binding.etPhoneEmail.addTextChangedListener(textWatcher);
        binding.etVcode.addTextChangedListener(textWatcher);
        binding.etPassword.addTextChangedListener(textWatcher);
        binding.etPasswordAgain.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initViews() {
        // Defaults to true when the Intent has no is_phone extra, so the screen opens in phone
        // mode; a caller passing false gets the email hint and a hidden area code.
        isPhoneMode = getIntent().getBooleanExtra("is_phone", true);

        //区号, 手机模式下才显示
        binding.tvAreaCode.setVisibility(isPhoneMode ? View.VISIBLE : View.GONE);
        // GONE removes both views from the layout in email mode, not just hiding them.
        binding.ivDown.setVisibility(isPhoneMode ? View.VISIBLE : View.GONE);

        //输入框提示语
        binding.etPhoneEmail.setHint(getString(isPhoneMode ? R.string.please_input_phone : R.string.please_input_email));

    }


    /**
     * Created lazily by showTipDialog and reused on later calls.
     */
    public MessageDialogFragment tipDialog;

    /**
     * Returns early while the dialog is showing, so a second tip is dropped. A null callback keeps
     * the listener from an earlier call, since the same fragment is reused.
     */
    public final void showTipDialog(boolean isSuccess, String tip, MessageDialogCallback callback) {
        if (tipDialog == null) {
            tipDialog = new MessageDialogFragment();
        }
        if (tipDialog.isShowing()) return;
        tipDialog.iconResId = isSuccess ? R.drawable.ic_success : R.drawable.ic_fail;
        tipDialog.showCancel = false;
        tipDialog.message = tip;
        if (callback != null) tipDialog.listener = callback;
        tipDialog.show(getSupportFragmentManager(), className);
    }
}
