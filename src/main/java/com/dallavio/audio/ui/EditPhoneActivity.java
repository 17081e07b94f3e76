/*
 * Lets the user change a phone number with a verification code, laid out like the email screen but
 * with an area code view and a down icon. createBinding builds EditPhoneBinding from
 * activity_edit_phone, initData gets a LoginViewModel, and initListeners gives the arrow, get-code
 * and confirm views a PhoneClickListener with indices 0, 1 and 2. showResultDialog reuses one
 * IconDialogFragment, and sendCodeListener is built with index 1.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;

import app.device.binding.EditPhoneBinding;

import app.dialog.IconDialogFragment;

import app.auth.PhoneClickListener;
import app.auth.VcodeCountDownTimer;

import app.database.dao.DeviceSessionHolder;

import viewmodel.LoginViewModel;

/**
 * Edit phone number
 */
public class EditPhoneActivity extends BaseActivity<EditPhoneBinding> {

    public LoginViewModel viewModel;
    public IconDialogFragment resultDialog;

    public final VcodeCountDownTimer sendCodeListener = new VcodeCountDownTimer(this, 1);

    @Override
    public final BaseBinding createBinding() {
        // id follows each lookup, so the exception names the first missing view among the seven
        // checked.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_phone, null, false);
        int id = R.id.et_phone_email;
        EditText etPhoneEmail = (EditText) c_2.t(view, R.id.et_phone_email);
        if (etPhoneEmail != null) {
            id = R.id.et_vcode;
            EditText etVcode = (EditText) c_2.t(view, R.id.et_vcode);
            if (etVcode != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.iv_down;
                    // iv_down and tv_area_code are only checked for presence and are not passed to
                    // EditPhoneBinding, yet a missing one still makes the exception name its id.
                    if ((ImageView) c_2.t(view, R.id.iv_down) != null) {
                        id = R.id.tv_area_code;
                        if ((TextView) c_2.t(view, R.id.tv_area_code) != null) {
                            id = R.id.tv_confirm;
                            TextView tvConfirm = (TextView) c_2.t(view, R.id.tv_confirm);
                            if (tvConfirm != null) {
                                id = R.id.tv_get_vcode;
                                TextView tvGetVcode = (TextView) c_2.t(view, R.id.tv_get_vcode);
                                if (tvGetVcode != null) {
                                    // The root is cast to LinearLayout without a check, so the
                                    // layout root must be one.
                                    return new EditPhoneBinding((LinearLayout) view, etPhoneEmail, etVcode,
                                            ivArrow, tvConfirm, tvGetVcode);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new DeviceSessionHolder(this).getViewModel(LoginViewModel.class);
    }

    @Override
    public final void initListeners() {
        // Indices: 0 for the back arrow, 1 for get code, 2 for confirm.
        binding.ivArrow.setOnClickListener(new PhoneClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new PhoneClickListener(this, 1));
        binding.tvConfirm.setOnClickListener(new PhoneClickListener(this, 2));
    }

    public final void showResultDialog(String msg, boolean success) {
        if (resultDialog == null)
            resultDialog = new IconDialogFragment();
        // If the dialog is already visible, the call returns and the new message is not shown.
        if (resultDialog.isShowing())
            return;
        // true picks ic_success and false picks ic_fail; the tag below is className from
        // BaseActivity.
        resultDialog.iconResId = success ? R.drawable.ic_success : R.drawable.ic_fail;
        resultDialog.message = msg;
        resultDialog.show(getSupportFragmentManager(), this.className);
    }

    @Override
    public final void initViews() {
    }


}
