/*
 * Drives the registration screen: createBinding inflates activity_register and requires every
 * listed view id to resolve, initData fetches a LoginViewModel, initListeners attaches click,
 * checked-change and text-change listeners, and switchMode restyles the phone and email tabs. Each
 * listener is built with this activity plus an integer selector, so one listener class can serve
 * several controls and reach this activity's public fields such as isPhoneMode, viewModel and
 * binding. showTipDialog reuses one MessageDialogFragment across calls. initListeners and
 * switchMode read binding, so they depend on it being set before they run.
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

import app.auth.RegisterClickListener;
import app.auth.RegisterPasswordToggleListener;
import app.auth.VcodeCountDownTimer;
import app.device.binding.RegisterBinding;
import app.dialog.MessageDialogCallback;
import app.dialog.MessageDialogFragment;
import app.database.dao.DeviceSessionHolder;
import app.binding.BaseBinding;
import viewmodel.LoginViewModel;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity<RegisterBinding> {

    //是否默认是手机号码注册
    public boolean isPhoneMode = true;
    /**
     * Stays null until initData assigns it, so anything reading it earlier sees null.
     */
    public LoginViewModel viewModel;

    /**
     * Created once per activity instance with this activity and selector 2; the retrieve-password
     * screen builds the same class with 3.
     */
    public final VcodeCountDownTimer clickHandler = new VcodeCountDownTimer(this, 2);

    /**
     * Selector 0, given to the phone tab listener and the first password preview box; the other
     * selectors are written as literals.
     */
    public static final int DEFAULT = 0;


    /**
     * Each lookup stores its id in id before the null check, so a break out of the labeled block
     * leaves id naming the first view that came back null. Views are checked in a fixed order: if
     * et_vcode is absent, every earlier id passed and the exception names et_vcode. On success the
     * root is cast to LinearLayout, so the layout's root must be one.
     */
    @Override
    public final BaseBinding createBinding() {
        // Inflated with a null parent and attachToRoot false, so the root has no parent and goes
        // to the binding as returned.
        View root = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        //当前查找的控件 id, 缺失时用于报错
        int id;
        missing:
        {
            id = R.id.bottom_line_email;
            View bottomLineEmail = c_2.t(root, id);
            if (bottomLineEmail == null) break missing;
            id = R.id.bottom_line_phone;
            View bottomLinePhone = c_2.t(root, id);
            if (bottomLinePhone == null) break missing;
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) c_2.t(root, id);
            if (cbPasswordPreview == null) break missing;
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) c_2.t(root, id);
            if (cbPasswordPreviewAgain == null) break missing;
            id = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) c_2.t(root, id);
            if (cbUserAgreeCheck == null) break missing;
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
            id = R.id.iv_down;
            ImageView ivDown = (ImageView) c_2.t(root, id);
            if (ivDown == null) break missing;
            id = R.id.tv_area_code;
            TextView tvAreaCode = (TextView) c_2.t(root, id);
            if (tvAreaCode == null) break missing;
            id = R.id.tv_email;
            TextView tvEmail = (TextView) c_2.t(root, id);
            if (tvEmail == null) break missing;
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) c_2.t(root, id);
            if (tvGetVcode == null) break missing;
            id = R.id.tv_phone;
            TextView tvPhone = (TextView) c_2.t(root, id);
            if (tvPhone == null) break missing;
            id = R.id.tv_register;
            TextView tvRegister = (TextView) c_2.t(root, id);
            if (tvRegister == null) break missing;
            id = R.id.tv_tip;
            // tv_tip must be present but is only null-checked; it is not passed to
            // RegisterBinding.
            if ((TextView) c_2.t(root, id) == null) break missing;
            id = R.id.tv_to_login;
            TextView tvToLogin = (TextView) c_2.t(root, id);
            if (tvToLogin == null) break missing;
            id = R.id.tv_tourist_mode;
            TextView tvTouristMode = (TextView) c_2.t(root, id);
            if (tvTouristMode == null) break missing;
            return new RegisterBinding((LinearLayout) root, bottomLineEmail, bottomLinePhone,
                    cbPasswordPreview, cbPasswordPreviewAgain, cbUserAgreeCheck, etPassword, etPasswordAgain,
                    etPhoneEmail, etVcode, ivDown, tvAreaCode, tvEmail, tvGetVcode, tvPhone, tvRegister,
                    tvToLogin, tvTouristMode);
        }
        // Reached only through a break; getResourceName turns the int id into its full resource
        // name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // A new DeviceSessionHolder is built from this activity on every call, and the
        // LoginViewModel it returns is kept for the listeners.
        DeviceSessionHolder viewModelProvider=new DeviceSessionHolder(this);
        viewModel = viewModelProvider.getViewModel(LoginViewModel.class);
    }

    @Override
    public final void initListeners() {
        // RegisterClickListener selectors map to views here: 0 phone tab, 1 email tab, 2 to-login
        // link, 3 get-code button, 4 register button, 5 tourist mode.
        binding.tvPhone.setOnClickListener(new RegisterClickListener(this, DEFAULT));
        binding.tvEmail.setOnClickListener(new RegisterClickListener(this, 1));

        // Selector 0 goes to the first password box's preview toggle and 1 to the repeat box's
        // toggle.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this, DEFAULT));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this, 1));

        binding.tvToLogin.setOnClickListener(new RegisterClickListener(this, 2));
        binding.tvGetVcode.setOnClickListener(new RegisterClickListener(this, 3));

        binding.tvRegister.setOnClickListener(new RegisterClickListener(this, 4));
        binding.tvTouristMode.setOnClickListener(new RegisterClickListener(this, 5));

        // One watcher instance, built with selector 3, is added to all four inputs, so an edit in
        // any of them reaches the same TextWatcher.
        l2_2 textWatcher = new l2_2(this, 3);
        binding.etPhoneEmail.addTextChangedListener(textWatcher);
        binding.etVcode.addTextChangedListener(textWatcher);
        binding.etPassword.addTextChangedListener(textWatcher);
        binding.etPasswordAgain.addTextChangedListener(textWatcher);
    }

    /**
     * The field already defaults to phone mode, but only switchMode restyles the views, so it is
     * called here to make the screen match.
     */
    @Override
    public final void initViews() {
        //默认使用手机号
        switchMode(true);
    }

    //切换邮箱注册与手机号码注册
    public final void switchMode(boolean isPhoneMode) {
        // The mode is stored first so code reading isPhoneMode sees the new value. Each tab pair
        // is set as opposites: true gives the phone tab black, bold text and a VISIBLE underline,
        // and the email tab hint-colored, normal text and an INVISIBLE underline.
        this.isPhoneMode = isPhoneMode;
        binding.tvPhone.setTextColor(getColor(isPhoneMode ? R.color.black : R.color.hint_text_color));
        binding.tvEmail.setTextColor(getColor(isPhoneMode ? R.color.hint_text_color : R.color.black));
        binding.bottomLinePhone.setVisibility(isPhoneMode ? View.VISIBLE : View.INVISIBLE);
        binding.tvPhone.setTypeface(null, isPhoneMode ? Typeface.BOLD : Typeface.NORMAL);
        binding.tvEmail.setTypeface(null, isPhoneMode ? Typeface.NORMAL : Typeface.BOLD);
        binding.bottomLineEmail.setVisibility(isPhoneMode ? View.INVISIBLE : View.VISIBLE);
        //区号,手机模式下才显示
        binding.tvAreaCode.setVisibility(isPhoneMode ? View.VISIBLE : View.GONE);
        // GONE frees the space of the area code and arrow in email mode, while the underlines use
        // INVISIBLE and keep theirs.
        binding.ivDown.setVisibility(isPhoneMode ? View.VISIBLE : View.GONE);

        //输入框提示语
        binding.etPhoneEmail.setHint(getString(isPhoneMode ? R.string.please_input_phone : R.string.please_input_email));


    }


    /**
     * Created lazily by showTipDialog and reused on later calls.
     */
    public MessageDialogFragment tipDialog;

    /**
     * Returns early while the dialog is showing, so a tip arriving during display is dropped, not
     * queued. A null callback leaves the earlier listener in place because the fragment is reused;
     * className is the fragment manager tag.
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
