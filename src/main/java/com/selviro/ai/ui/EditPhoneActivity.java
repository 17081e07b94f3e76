/*
 * Runs a form that takes a phone number and a verification code. createBinding inflates the layout
 * and throws on the first required view that is missing. initData fetches the activity-scoped
 * RegisterViewModel, and initListeners wires four click handlers plus one text watcher on the
 * number field only. The static updateGetCodeColor tints the get-code text from the activity
 * passed in, and showTipDialog reuses a single ConfirmDialog.
 */
package com.selviro.ai.ui;

import androidx.lifecycle.ViewModelProvider;

import android.view.View;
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
import app.listeners.EditPhoneClickListener;

import com.bumptech.glide.c_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.binding.BaseBinding;

import app.util.StringUtils;

import databinding.EditPhoneBinding;

public class EditPhoneActivity extends BaseActivity<EditPhoneBinding> {

    public RegisterViewModel viewModel;
    public static final int DEFAULT_TYPE;

    public final VcodeCountDownTimer countdownTask =
            new VcodeCountDownTimer(this, 7);
    public CountryCodeDialogFragment countryCodeDialog = new CountryCodeDialogFragment();

    static {
        DEFAULT_TYPE = 0;
    }

    public static void updateGetCodeColor(EditPhoneActivity activity) {
        boolean isPhone = StringUtils.matches(activity.binding.tvUserId.getText().toString(), "^\\d{11}$");
        TextView getVcodeView = activity.binding.tvGetVcode;
        int colorResId = (isPhone && getVcodeView.isEnabled()) ? R.color.ai_primary_color : R.color.ai_hint_text_color;
        getVcodeView.setTextColor(activity.getColor(colorResId));
    }

    // Looks up every required view and fails with the id of the first one that is missing
    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_phone, null, false);
        // id follows each check, so the throw below names the first missing view; cl_user_id,
        // cl_vcode and tv_title are only checked, and the binding gets the root plus seven views.
        int id = R.id.cl_user_id;
        if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_user_id) != null) {
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) c_2.t(view, R.id.cl_vcode) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.ll_phone_code;
                    LinearLayout llPhoneCode = (LinearLayout) c_2.t(view, R.id.ll_phone_code);
                    if (llPhoneCode != null) {
                        id = R.id.tv_change;
                        TextView tvChange = (TextView) c_2.t(view, R.id.tv_change);
                        if (tvChange != null) {
                            id = R.id.tv_get_vcode;
                            TextView tvGetVcode = (TextView) c_2.t(view, R.id.tv_get_vcode);
                            if (tvGetVcode != null) {
                                id = R.id.tv_phone_code;
                                TextView tvPhoneCode = (TextView) c_2.t(view, R.id.tv_phone_code);
                                if (tvPhoneCode != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) c_2.t(view, R.id.tv_title) != null) {
                                        id = R.id.tv_user_id;
                                        EditText tvUserId = (EditText) c_2.t(view, R.id.tv_user_id);
                                        if (tvUserId != null) {
                                            id = R.id.tv_vcode;
                                            EditText tvVcode = (EditText) c_2.t(view, R.id.tv_vcode);
                                            if (tvVcode != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws ClassCastException.
                                                return new EditPhoneBinding((ConstraintLayout) view, ivArrow, llPhoneCode,
                                                        tvChange, tvGetVcode, tvPhoneCode, tvUserId, tvVcode);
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
        // Reached from every failed check; the message carries the full resource name of the id
        // tried last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Scoped to this activity, so the same RegisterViewModel comes back after a configuration
        // change.
        viewModel = (RegisterViewModel) new ViewModelProvider(this).get(RegisterViewModel.class);
    }

    @Override
    public final void initListeners() {
        // Four views share one listener class, each getting its own instance with an int from 0 to
        // 3.
        binding.ivArrow.setOnClickListener(new EditPhoneClickListener(this, 0));
        binding.llPhoneCode.setOnClickListener(new EditPhoneClickListener(this, 1));
        binding.tvChange.setOnClickListener(new EditPhoneClickListener(this, 2));
        binding.tvGetVcode.setOnClickListener(new EditPhoneClickListener(this, 3));
        // Only the number field gets this watcher; edits to the code field do not reach it.
        l2_2 vcodeListener = new l2_2(this, 8);
        binding.tvUserId.addTextChangedListener(vcodeListener);
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());
        // While the row is GONE, the listener attached in initListeners cannot fire, although
        // ivArrow remains a separate target.
        binding.llPhoneCode.setVisibility(View.GONE);
        // 设置默认国家码文本为携带 +
        binding.tvPhoneCode.setText("+86");
    }

    public ConfirmDialog tipDialog;

    public final void showTipDialog(String message, ConfirmCallback callback) {
        // Created on the first call and kept, so later calls reuse the same instance.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog();
        }
        // When isAdded() returns true, nothing on the dialog changes and this message is dropped.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.tip);
        tipDialog.showCancel = false;
        tipDialog.message = message;
        // Passing null keeps whatever callback an earlier call installed.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        // The cancel button is switched off before the dialog is shown under the activity's tag.
        tipDialog.show(getSupportFragmentManager(), tag);
    }

}
