/*
 * Builds an email-editing screen. createBinding inflates the layout and collects its views into an
 * EditEmailBinding, and initData obtains a RegisterViewModel. initListeners attaches
 * EditEmailClickListener instances (told apart by the ints 0 to 2) and a text watcher on the email
 * field. The static refreshConfirmColor takes the activity and recolors the get-code button
 * according to whether the email matches a pattern. showTipDialog shows one reused ConfirmDialog
 * with no cancel button.
 */
package com.selviro.ai.ui;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.auth.VcodeCountDownTimer;
import app.chat.RegisterViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.listeners.EditEmailClickListener;

import app.binding.BaseBinding;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.util.StringUtils;

import databinding.EditEmailBinding;

public class EditEmailActivity extends BaseActivity<EditEmailBinding> {
    /**
     * A blank final constant that the static block below sets to 0.
     */
    public static final int TYPE_DEFAULT;

    public RegisterViewModel viewModel;
    public ConfirmDialog tipDialog;

    /**
     * Built once with this activity and the int 5, and kept final, so the same instance lives as
     * long as the activity.
     */
    public final VcodeCountDownTimer clickListener = new VcodeCountDownTimer(this, 5);

    static {
        TYPE_DEFAULT = 0;
    }

    public static void refreshConfirmColor(EditEmailActivity ct) {
        String email = ct.binding.tvUserId.getText().toString();
        boolean legalEmail = StringUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

        // The primary color is used only when the email matches and the button is enabled;
        // otherwise the hint color is used.
        ct.binding.tvGetVcode.setTextColor(ct.getColor(legalEmail && ct.binding.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    @Override
    public final void initView() {
        // Unlike the phone screen, only transparency is set here; the status bar's light mode is
        // not touched.
        StringUtils.setStatusBarTransparent(getWindow());
    }

    @Override
    public final void initData() {
        ViewModelProvider vmProvider = new ViewModelProvider(this);
        viewModel = vmProvider.get(RegisterViewModel.class);
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new EditEmailClickListener(this, 0));
        binding.tvChange.setOnClickListener(new EditEmailClickListener(this, 1));
        // All three click listeners share one class, and the second argument selects which action
        // each performs.
        binding.tvGetVcode.setOnClickListener(new EditEmailClickListener(this, 2));


        // 邮箱监听
        TextWatcher email = new l2_2(this, 6);
        binding.tvUserId.addTextChangedListener(email);

    }

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_email, null, false);
        // missingId is set before each lookup, so when a lookup yields null the exception names
        // that first absent view. cl_user_id, cl_vcode and tv_title are checked for presence but
        // are not passed to the binding.
        int missingId = R.id.cl_user_id;
        if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_user_id) != null) {
            missingId = R.id.cl_vcode;
            if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_vcode) != null) {
                missingId = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    missingId = R.id.tv_change;
                    TextView tvChange = (TextView) c_2.t(view, R.id.tv_change);
                    if (tvChange != null) {
                        missingId = R.id.tv_get_vcode;
                        TextView tvGetVcode = (TextView) c_2.t(view, R.id.tv_get_vcode);
                        if (tvGetVcode != null) {
                            missingId = R.id.tv_title;
                            if ((TextView) c_2.t(view, R.id.tv_title) != null) {
                                missingId = R.id.tv_user_id;
                                EditText tvUserId = (EditText) c_2.t(view, R.id.tv_user_id);
                                if (tvUserId != null) {
                                    missingId = R.id.tv_vcode;
                                    EditText tvVcode = (EditText) c_2.t(view, R.id.tv_vcode);
                                    if (tvVcode != null) {
                                        return new EditEmailBinding((ConstraintLayout) view, ivArrow, tvChange, tvGetVcode,
                                                tvUserId, tvVcode);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown only when a required view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * One dialog instance is reused. A call made while tipDialog.isAdded() is true is dropped, including
     * its message and callback.
     */
    public final void showTipDialog(String msg, ConfirmCallback callback) {
        // The dialog is created lazily on the first call and reused afterwards.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog();
        }

        if (tipDialog.isAdded()) {
            return;
        }

        tipDialog.title = getString(R.string.tip);
        tipDialog.showCancel = false;
        tipDialog.message = msg;
        // A null callback leaves the callback from an earlier call in place.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
