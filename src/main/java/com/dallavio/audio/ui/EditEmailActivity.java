/*
 * Lets the user change an email address with a verification code. createBinding builds
 * EditEmailBinding from activity_edit_email, initData gets a LoginViewModel, and initListeners
 * gives the back arrow, the get-code text and the confirm text each an EditEmailClickListener with
 * its own index. showResultDialog reports an outcome in one reused IconDialogFragment.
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

import app.device.binding.EditEmailBinding;

import app.dialog.IconDialogFragment;

import app.auth.EditEmailClickListener;
import app.auth.VcodeCountDownTimer;

import app.database.dao.DeviceSessionHolder;

import viewmodel.LoginViewModel;

/**
 * Edit email address
 */
public class EditEmailActivity extends BaseActivity<EditEmailBinding> {
    public static final int INITIAL_INDEX = 0;

    public LoginViewModel viewModel;
    public IconDialogFragment resultDialog;

    /**
     * Built with this activity and index 0; EditPhoneActivity builds the same type with index 1.
     */
    public final VcodeCountDownTimer sendCodeListener = new VcodeCountDownTimer(this, 0);


    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_edit_email, null, false);
        int id = R.id.et_phone_email;
        EditText etPhoneEmail = (EditText) c_2.t(view, R.id.et_phone_email);
        if (etPhoneEmail != null) {
            id = R.id.et_vcode;
            EditText etVcode = (EditText) c_2.t(view, R.id.et_vcode);
            if (etVcode != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.tv_confirm;
                    TextView tvConfirm = (TextView) c_2.t(view, R.id.tv_confirm);
                    if (tvConfirm != null) {
                        id = R.id.tv_get_vcode;
                        TextView tvGetVcode = (TextView) c_2.t(view, R.id.tv_get_vcode);
                        if (tvGetVcode != null) {
                            // The root is cast to LinearLayout without a check, so the layout root
                            // must be one.
                            return new EditEmailBinding((LinearLayout) view, etPhoneEmail, etVcode, ivArrow,
                                    tvConfirm, tvGetVcode);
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
        // One listener class serves all three controls, each given its own index: 0 for the arrow,
        // 1 for the get-code text, 2 for confirm.
        binding.ivArrow.setOnClickListener(new EditEmailClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new EditEmailClickListener(this, 1));
        binding.tvConfirm.setOnClickListener(new EditEmailClickListener(this, 2));
    }

    public final void showResultDialog(String msg, boolean success) {
        // The dialog is created on first use and reused afterwards, so icon and message are
        // overwritten on each call.
        if (resultDialog == null)
            resultDialog = new IconDialogFragment();
        // While the dialog is visible, the call returns at once and the new message is dropped
        // rather than replacing the one shown.
        if (resultDialog.isShowing())
            return;
        // true picks ic_success and false picks ic_fail.
        resultDialog.iconResId = success ? R.drawable.ic_success : R.drawable.ic_fail;
        resultDialog.message = msg;
        // className, from BaseActivity, is the fragment tag.
        resultDialog.show(getSupportFragmentManager(), this.className);
    }

    @Override
    public final void initViews() {
    }


}
