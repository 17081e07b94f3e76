/*
 * Shows the signed-in user's profile screen and keeps it current. Each onResume fills the views
 * from the locally held user and then asks the server, through RegisterViewModel, for fresh data.
 * initListeners gives each profile row its own click listener index. Static helpers take the
 * activity as an argument and drive the photo pickers, the multipart avatar upload, and the tip
 * and permission dialogs. Those dialogs are created once with the activity and reused, and each is
 * guarded so it is not shown twice.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import picker.PickerOptions;

import app.listeners.ActivityTask;
import app.listeners.UserInfoPickCallback;
import app.listeners.UserInfoPickerListener;
import app.listeners.UserInfoLoginCallback;
import app.listeners.UserInfoAvatarUploadCallback;
import app.listeners.UserInfoClickListener;

import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.dallavio.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import selector.ImageSelector;

import app.assistant.ChoosePhotoDialogFragment;
import app.assistant.EditDialog;
import app.assistant.ConfirmCallback;
import app.assistant.ConfirmDialog;
import app.assistant.PermissionDialogFragment;
import app.assistant.PickerDialogFragment;

import app.audio.FeatureLog;

import app.chat.UserInfoCallback;
import app.chat.UploadAvatarCallback;
import app.chat.RegisterViewModel;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.interp.binding.ActionHandler;

import media.FragmentLauncher;


import imaging.ImageTransformHelper;

import app.util.StringUtils;

import databinding.UserInfoActivityBinding;

import app.binding.BaseBinding;

import app.device.AppContext;

import app.manager.AuthManagerHolder;

import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

public class UserInfoActivity extends BaseActivity<UserInfoActivityBinding> {
    public static final int DEFAULT_FLAG;
    public final EditDialog launcher = new EditDialog();
    /**
     * Not final, unlike the other dialogs, so showTipDialog can rebuild it when null; both tip
     * helpers share this one instance, so settings one of them leaves behind carry into the next
     * show.
     */
    public ConfirmDialog tipDialog = new ConfirmDialog();
    /**
     * Reused by showPermissionDialog; because there is one instance per activity, a request made
     * while it is open is dropped rather than queued.
     */
    public final PermissionDialogFragment permissionDialog = new PermissionDialogFragment();
    public RegisterViewModel viewModel;
    /**
     * Set in initView and read by showUserInfo to decide whether the phone row may be hidden.
     */
    public boolean isChinese;
    /**
     * Starts as true and is overwritten in initData from the launching intent.
     */
    public boolean autoJumpAi = true;

    public final ChoosePhotoDialogFragment listener = new ChoosePhotoDialogFragment();

    public UserInfoActivity() {
        new PickerDialogFragment();
    }

    @Override
    public final void initData() {
        // getBooleanExtra returns the given default, true, when the intent carries no such extra.
        autoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        // ViewModelProvider keeps the same RegisterViewModel across configuration changes, so a
        // request enqueued before a rotation still belongs to the retained model.
        viewModel = (RegisterViewModel) new ViewModelProvider(this).get(RegisterViewModel.class);
    }

    @Override
    public final void initListeners() {
        // Each row gets its own UserInfoClickListener index from 0 to 7, and the listener acts by
        // that index, so changing a number here changes what a row does.
        binding.ivBack.setOnClickListener(new UserInfoClickListener(this, 0));
        binding.llAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.tvLogout.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.llDeleteAccount.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.llPhone.setOnClickListener(new UserInfoClickListener(this, 5));
        binding.llEmail.setOnClickListener(new UserInfoClickListener(this, 6));
        binding.llPassword.setOnClickListener(new UserInfoClickListener(this, 7));
        // Device activation uses ActivityTask with index 3 instead; the row it belongs to is only
        // visible when initView finds authMode equal to 2.
        binding.clDeviceActivation.setOnClickListener(new ActivityTask(this, 3));
    }

    @Override
    public final void initView() {
        StringUtils.setStatusBarTransparent(getWindow());
        // Any authMode other than 2 gives GONE, so the row takes no space in the layout at all.
        binding.clDeviceActivation.setVisibility(AuthManagerHolder.instance.authMode == 2 ? View.VISIBLE : View.GONE);
        isChinese = AppContext.isChinese(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing in onResume means the profile is shown and re-requested every time the screen
        // comes back to the foreground, not only when it is first created.
        refreshUserInfo();
    }

    /**
     * Runs only when authManager.z() is true. It fills the views from the locally held UserInfo,
     * then requests fresh data for the same uid. UserInfoLoginCallback(this, 0) shows the reply.
     */
    public final void refreshUserInfo() {
        r_2 authManager = c_2.j;
        if (authManager.z()) {
            // The local copy is shown first so the screen is filled at once while the network
            // request is still in flight.
            showUserInfo(authManager.u());
            RegisterViewModel model = viewModel;
            UserInfoLoginCallback callback = new UserInfoLoginCallback(this, 0);
            String uid = authManager.u().getUid();
            FeatureLog.logError("UserViewModel", "getUserInfo UID = " + uid);
            // enqueue runs the call asynchronously, so refreshUserInfo returns before any reply
            // arrives; UserInfoCallback wraps the listener that receives the response.
            model.api.getUserInfo(uid).enqueue(new UserInfoCallback(callback));
        }
    }

    /**
     * Fills the avatar, nickname, e-mail, phone and password rows from userInfo.
     */
    public final void showUserInfo(UserInfo userInfo) {
        // Glide.with throws for a destroyed activity, so the isDestroyed check keeps a late call
        // from crashing; a null userInfo leaves every view exactly as it was.
        if (!isDestroyed() && userInfo != null) {
            // 更新头像 如果没有就显示默认
            if (StringUtils.isEmpty(userInfo.getIconUrl())) {
                this.binding.ivAvatar.setImageResource(R.drawable.ai_ic_avatar);
            } else {
                // Glide loads the URL in the background and sets the result on ivAvatar, with the
                // request tied to this activity's lifecycle.
                com.bumptech.glide.Glide.with(this)
                        .load(userInfo.getIconUrl())
                        .into(this.binding.ivAvatar);
            }

            // The nickname fills both the title text and the value in the nickname row.
            this.binding.tvNicknameTitle.setText(userInfo.getNickName());
            this.binding.tvNickname.setText(userInfo.getNickName());
            this.binding.tvEmail.setText(userInfo.getEmail());
            this.binding.tvPhone.setText(userInfo.getUserName());
            // The phone row hides only when the locale is not Chinese and userName is empty:
            // isChinese false with userName "" gives GONE, while isChinese true always gives
            // VISIBLE, even with nothing to show.
            this.binding.llPhone.setVisibility(!isChinese && StringUtils.isEmpty(userInfo.getUserName()) ? View.GONE : View.VISIBLE);
            // The password row shows when at least one of userName or email is non-empty; with
            // both empty it is GONE.
            this.binding.llPassword.setVisibility(!StringUtils.isEmpty(userInfo.getUserName()) || !StringUtils.isEmpty(userInfo.getEmail()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Static counterpart of showTipDialog that enables the cancel button and clears iconRes; it
     * does nothing while the shared dialog is already showing, so a second message in that time is
     * lost.
     */
    public static void showTipDialogFor(UserInfoActivity instance, String msg, ConfirmCallback cb) {
        if (!instance.tipDialog.isShowing()) {
            instance.tipDialog.iconRes = 0;
            instance.tipDialog.showCancel = true;
            instance.tipDialog.title = instance.getString(R.string.tip);
            instance.tipDialog.message = msg;
            instance.tipDialog.callback = cb;

            instance.tipDialog.show(instance.getSupportFragmentManager(), instance.tag);
        }
    }

    /**
     * Shows a tip without a cancel button; a null cb keeps whatever callback the shared dialog
     * last held, and iconRes stays as the last caller set it.
     */
    public final void showTipDialog(String msg, ConfirmCallback cb) {
        // tipDialog is not final, so it is rebuilt here if it has been cleared.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog();
        }
        // Returning early keeps the same DialogFragment from being shown twice, which
        // FragmentManager rejects for a fragment already added.
        if (tipDialog.isShowing()) {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.showCancel = false;
        tipDialog.message = msg;
        if (cb != null) {
            tipDialog.callback = cb;
        }
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Opens the camera: the launcher is built with 1 as its second argument, the pick callback
     * uses index 1, and launchCamera gets a UserInfoLoginCallback; callback and showCamera are set
     * on the launcher's options before launching.
     */
    public static void takePhoto(UserInfoActivity instance) {
        FragmentLauncher builder = new FragmentLauncher(new ImageTransformHelper(instance), 1);
        UserInfoPickCallback callback = new UserInfoPickCallback(instance, 1);
        PickerOptions options = builder.options;
        options.callback = callback;
        options.showCamera = true;
        builder.launchCamera(new UserInfoLoginCallback(instance, 1));
    }

    /**
     * Gallery counterpart of takePhoto: the launcher gets 0 as its second argument, the pick
     * callback uses index 0, and launch receives a UserInfoPickerListener.
     */
    public static void pickPhoto(UserInfoActivity instance) {
        FragmentLauncher builder = new FragmentLauncher(new ImageTransformHelper(instance), 0);
        UserInfoPickCallback callback = new UserInfoPickCallback(instance, 0);
        PickerOptions options = builder.options;
        options.callback = callback;
        options.showCamera = true;
        builder.launch(new UserInfoPickerListener(instance, 1));
    }

    /**
     * Opens ImageSelector over the given paths with room for up to 100 selections; the result goes
     * to an ActionHandler that holds both this activity and the caller's listener.
     */
    public static void selectImages(UserInfoActivity instance, Context context, ArrayList paths, OnKeyValueResultCallbackListener listener) {
        ImageSelector imageSelector = new ImageSelector(context);
        imageSelector.setData(paths);
        imageSelector.maxCount = 100;
        imageSelector.resultCallback = new ActionHandler(instance, listener, 21, 0);
        imageSelector.start();
    }

    /**
     * An empty path goes straight to the callback's onFail and no request is made; otherwise the
     * file is sent as multipart form data.
     */
    public static void uploadAvatar(UserInfoActivity context, String path) {
        RegisterViewModel model = context.viewModel;
        UserInfoAvatarUploadCallback callback = new UserInfoAvatarUploadCallback(context);
        if (StringUtils.isEmpty(path)) {
            callback.onFail();
        } else {
            File file = new File(path);
            MediaType contentType = MediaType.parse("image/*");
            // The file body reads the file when the request is written, so the file must still
            // exist when the enqueued upload actually runs.
            RequestBody body = RequestBody.create(file, contentType);
            // The picture goes in the form part "file", under the file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            // Asynchronous: the outcome reaches UserInfoAvatarUploadCallback through
            // UploadAvatarCallback after this method has returned.
            model.api.uploadAvatar(part).enqueue(new UploadAvatarCallback(callback));
        }
    }

    /**
     * Reuses the activity's single permission dialog and skips the call while it is showing, so of
     * overlapping requests only the first message appears.
     */
    public static void showPermissionDialog(UserInfoActivity context, String msg) {
        PermissionDialogFragment dialog = context.permissionDialog;
        if (!dialog.isShowing()) {
            dialog.title = context.getString(R.string.permission_hint);
            dialog.message = msg;
            dialog.show(context.getSupportFragmentManager(), context.tag);
        }
    }

    @Override
    public final BaseBinding createBinding() {
        // Inflated without a parent, so the root gets no layout params from one; it is cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_user_info, null, false);
        // id is moved to each view's ID just before that view is looked up, so when a lookup gives
        // null the nested checks stop and id still names the missing view.
        int id = R.id.cl_device_activation;
        ConstraintLayout clDeviceActivation = (ConstraintLayout) c_2.t(view, R.id.cl_device_activation);
        if (clDeviceActivation != null) {
            id = R.id.cl_title_bar;
            // cl_title_bar, iv_vip_bg, tv_device_activation and tv_title are only checked for
            // presence; the binding does not receive them.
            if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
                id = R.id.iv_avatar;
                ShapeableImageView ivAvatar = (ShapeableImageView) c_2.t(view, R.id.iv_avatar);
                if (ivAvatar != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_vip_bg;
                        if ((ImageView) c_2.t(view, R.id.iv_vip_bg) != null) {
                            id = R.id.ll_avatar;
                            LinearLayout llAvatar = (LinearLayout) c_2.t(view, R.id.ll_avatar);
                            if (llAvatar != null) {
                                id = R.id.ll_delete_account;
                                ShapeLinearLayout llDeleteAccount = (ShapeLinearLayout) c_2.t(view, R.id.ll_delete_account);
                                if (llDeleteAccount != null) {
                                    id = R.id.ll_email;
                                    ShapeLinearLayout llEmail = (ShapeLinearLayout) c_2.t(view, R.id.ll_email);
                                    if (llEmail != null) {
                                        id = R.id.ll_nickname;
                                        ShapeLinearLayout llNickname = (ShapeLinearLayout) c_2.t(view, R.id.ll_nickname);
                                        if (llNickname != null) {
                                            id = R.id.ll_password;
                                            ShapeLinearLayout llPassword = (ShapeLinearLayout) c_2.t(view,
                                                    R.id.ll_password);
                                            if (llPassword != null) {
                                                id = R.id.ll_phone;
                                                ShapeLinearLayout llPhone = (ShapeLinearLayout) c_2.t(view,
                                                        R.id.ll_phone);
                                                if (llPhone != null) {
                                                    id = R.id.tv_device_activation;
                                                    if ((TextView) c_2.t(view, R.id.tv_device_activation) != null) {
                                                        id = R.id.tv_email;
                                                        TextView tvEmail = (TextView) c_2.t(view, R.id.tv_email);
                                                        if (tvEmail != null) {
                                                            id = R.id.tv_logout;
                                                            TextView tvLogout = (TextView) c_2.t(view, R.id.tv_logout);
                                                            if (tvLogout != null) {
                                                                id = R.id.tv_nickname;
                                                                TextView tvNickname = (TextView) c_2.t(view,
                                                                        R.id.tv_nickname);
                                                                if (tvNickname != null) {
                                                                    id = R.id.tv_nickname_title;
                                                                    TextView tvNicknameTitle = (TextView) c_2.t(view,
                                                                            R.id.tv_nickname_title);
                                                                    if (tvNicknameTitle != null) {
                                                                        id = R.id.tv_phone;
                                                                        TextView tvPhone = (TextView) c_2.t(view,
                                                                                R.id.tv_phone);
                                                                        if (tvPhone != null) {
                                                                            id = R.id.tv_title;
                                                                            if ((TextView) c_2.t(view, R.id.tv_title)
                                                                                    != null) {
                                                                                // Reached only when all 18 lookups succeeded; the
                                                                                // binding keeps the root plus 14 of those views.
                                                                                return new UserInfoActivityBinding((ConstraintLayout) view,
                                                                                        clDeviceActivation, ivAvatar, ivBack, llAvatar,
                                                                                        llDeleteAccount, llEmail, llNickname, llPassword,
                                                                                        llPhone, tvEmail, tvLogout, tvNickname,
                                                                                        tvNicknameTitle, tvPhone);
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
        // Every failed lookup falls through to here; getResourceName turns the last id into its
        // full resource name for the message, so a missing tv_phone is reported by its tv_phone
        // entry.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    static {
        // DEFAULT_FLAG is assigned only here, and its value is always 0.
        int t = 0;
        DEFAULT_FLAG = t;
    }
}
