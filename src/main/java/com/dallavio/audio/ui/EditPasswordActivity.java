/*
 * Lets the user enter a new password twice. createBinding builds EditPasswordBinding from
 * activity_edit_password and requires two preview check boxes, two password fields, the back arrow
 * and the confirm text. initData gets a LoginViewModel, and initListeners attaches
 * PasswordClickListener to the arrow (0) and to confirm (1), and PasswordVisibilityListener to the
 * first (0) and second (1) check box. showResultDialog reports an outcome in one
 * MessageDialogFragment that is created on first use and then reused.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;

import app.device.binding.EditPasswordBinding;

import app.dialog.MessageDialogCallback;
import app.dialog.MessageDialogFragment;

import app.auth.PasswordClickListener;
import app.auth.PasswordVisibilityListener;

import app.database.dao.DeviceSessionHolder;

import viewmodel.LoginViewModel;

/**
 * Edit password
 */
public class EditPasswordActivity extends BaseActivity<EditPasswordBinding> {

    public LoginViewModel viewModel;
    public MessageDialogFragment resultDialog;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_edit_password, null, false);
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) c_2.t(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) c_2.t(view, R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain != null) {
                id = R.id.et_password;
                EditText etPassword = (EditText) c_2.t(view, R.id.et_password);
                if (etPassword != null) {
                    id = R.id.et_password_again;
                    EditText etPasswordAgain = (EditText) c_2.t(view, R.id.et_password_again);
                    if (etPasswordAgain != null) {
                        id = R.id.iv_arrow;
                        ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
                        if (ivArrow != null) {
                            id = R.id.tv_confirm;
                            TextView tvConfirm = (TextView) c_2.t(view, R.id.tv_confirm);
                            if (tvConfirm != null) {
                                // The root is cast to LinearLayout without a check, so the layout
                                // root must be one.
                                return new EditPasswordBinding((LinearLayout) view, cbPasswordPreview,
                                        cbPasswordPreviewAgain, etPassword, etPasswordAgain, ivArrow, tvConfirm);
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
        binding.ivArrow.setOnClickListener(new PasswordClickListener(this, 0));
        // Each check box gets its own listener instance, index 0 for the first field's box and 1
        // for the second's.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        binding.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));
        binding.tvConfirm.setOnClickListener(new PasswordClickListener(this, 1));
    }

    /**
     * Because the dialog is reused, a null listener leaves in place whatever callback an earlier
     * call set, while a non-null one replaces it.
     */
    public final void showResultDialog(boolean success, String msg, MessageDialogCallback listener) {
        if (resultDialog == null)
            resultDialog = new MessageDialogFragment();
        // A visible dialog is left as it is; the new message and icon are not applied.
        if (resultDialog.isShowing())
            return;
        // true picks ic_ok and false picks ic_error; showCancel is reset to false on every call
        // that gets past the showing check.
        resultDialog.iconResId = success ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.showCancel = false;
        resultDialog.message = msg;
        if (listener != null)
            resultDialog.listener = listener;
        resultDialog.show(getSupportFragmentManager(), this.className);
    }

    @Override
    public final void initViews() {
    }


}
