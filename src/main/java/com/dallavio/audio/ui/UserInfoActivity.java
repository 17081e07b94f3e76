/*
 * Lets the user view and edit their account profile. When the screen opens and each time it comes
 * back, the stored UserInfo is copied into the nickname, email and avatar views. Eight clickable
 * rows and buttons each get their own click listener, told apart by an index. Static helpers open
 * the gallery, camera or media picker and upload a chosen avatar through the LoginViewModel
 * repository. showResult and showProgress share one MessageDialogFragment, so only one of them can
 * be on screen at a time. uploadAvatar reads viewModel, so initData must have run before it is
 * called.
 */
package com.dallavio.audio.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.dallavio.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.dallavio.audio.ui.base.BaseActivity;
import com.selviro.lib.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

import app.auth.UserInfoCallbacks;
import app.auth.UserInfoClickListener;
import app.auth.UserInfoMediaCallback;
import app.auth.UserInfoPickCallback;
import app.auth.UserInfoUploadCallback;

import app.database.dao.DeviceSessionHolder;

import app.device.binding.UserInfoBinding;

import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogCallback;
import app.dialog.MessageDialogFragment;
import app.dialog.PhotoChooseDialog;

import app.interp.binding.ActionHandler;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;


import selector.ImageSelector;

import com.luck.picture.lib.config.SelectorConfig;

import imaging.ImageTransformHelper;

import media.FragmentLauncher;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.binding.BaseBinding;

import viewmodel.LoginViewModel;
import viewmodel.UploadObserver;

/**
 * 用户信息界面Activity
 */

public class UserInfoActivity extends BaseActivity<UserInfoBinding> {
    public static final int defaultValue = 0;

    /**
     * Assigned in initData. uploadAvatar reads it through the activity passed in, so an upload
     * before initData would fail on a null view model.
     */
    public LoginViewModel viewModel;
    public final PhotoChooseDialog imagePicker = new PhotoChooseDialog();
    /**
     * Shared by showResult and showProgress. Each method overwrites this dialog's fields before
     * showing it.
     */
    public final MessageDialogFragment resultDialog = new MessageDialogFragment();
    public final EditDialogFragment progressDialog = new EditDialogFragment();

    // 打开相册选择图片
    public static void showGalleryPicker(UserInfoActivity activity) {
        // Gallery passes 1 to both the launcher and the pick callback, where the camera path below
        // passes 0 and uses launchCamera instead of showFragmentT.
        FragmentLauncher picker = new FragmentLauncher(new ImageTransformHelper(activity), 1);
        UserInfoPickCallback callback = new UserInfoPickCallback(activity, 1);
        SelectorConfig config = picker.state;
        config.compressFileEngine = callback;
        config.isCompressEngine = true;
        picker.showFragmentT(new UserInfoCallbacks(activity, 2));
    }

    private static void placeholder() {
    }

    /**
     * Passes the given media list to an ImageSelector. The final result is delivered through the
     * ActionHandler, which wraps the caller's listener together with this activity.
     */
    public static void openMediaPicker(UserInfoActivity activity, Context context, ArrayList media,
                                       OnKeyValueResultCallbackListener effectBinding) {
        ImageSelector md = new ImageSelector(context);
        md.setData(media);
        // At most 100 items are handled in one pass.
        md.maxCount = 100;
        md.resultCallback = new ActionHandler(activity, effectBinding, 10, 0);
        md.start();
    }

    // 上传头像图片，路径为空时直接回调失败
    public static void uploadAvatar(UserInfoActivity activity, String path) {
        // The view model is read from the activity, so this static helper depends on initData
        // having run on that instance.
        LoginViewModel viewModel = activity.viewModel;
        UserInfoUploadCallback callback = new UserInfoUploadCallback(activity);
        // A null or empty path never reaches the network: the callback's onFail runs at once, on
        // the calling thread.
        if (StringUtil.isNullOrEmpty(path)) {
            callback.onFail();
        } else {
            File file = new File(path);
            MediaType mediaType = MediaType.parse("image/*");
            // The body streams from the file when the request is sent. The file is not read here,
            // so a path that does not exist only fails later, inside the enqueued call.
            RequestBody body = RequestBody.create(file, mediaType);
            // The picture goes in the form part "file", under the file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            // enqueue is asynchronous. UploadObserver is handed the callback, and this method
            // returns before the upload finishes.
            viewModel.repository.uploadImage(part).enqueue(new UploadObserver(callback));
        }
    }

    // 打开相机拍照
    public static void showCameraPicker(UserInfoActivity activity) {
        FragmentLauncher picker = new FragmentLauncher(new ImageTransformHelper(activity), 0);
        // Unlike the gallery path, the camera path sets the pick callback on options.callback and
        // does not turn on a compress engine.
        picker.options.callback = new UserInfoPickCallback(activity, 0);
        picker.launchCamera(new UserInfoMediaCallback(activity, 1));
    }

    /**
     * If the shared dialog is already visible, the call is dropped and the newer message is lost.
     * A null listener leaves whatever listener the dialog already had, so an earlier caller's
     * callback may fire.
     */
    public final void showResult(boolean success, String message, MessageDialogCallback listener) {
        if (resultDialog.isShowing()) return;
        // The icon shows success or failure. The cancel button is hidden, so the dialog offers a
        // single choice.
        resultDialog.iconResId = success ? R.drawable.ic_success : R.drawable.ic_fail;
        resultDialog.showCancel = false;
        resultDialog.message = message;
        if (listener != null) {
            resultDialog.listener = listener;
        }

        resultDialog.show(getSupportFragmentManager(), className);
    }

    /**
     * Reuses the result dialog rather than progressDialog. It clears the icon, shows a cancel
     * button and the "tips" title, and always replaces the listener, even with null.
     */
    public final void showProgress(String message, MessageDialogCallback callback) {
        if (resultDialog.isShowing()) return;
        resultDialog.iconResId = 0;
        resultDialog.showCancel = true;
        resultDialog.title = getString(R.string.tips);
        resultDialog.message = message;
        resultDialog.listener = callback;
        resultDialog.show(getSupportFragmentManager(), className);
    }

    public final void bindUserInfo() {
        // Called from initData, initViews and onRestart. With no info nothing changes, so the views keep
        // their layout text.
        UserInfo info = e_2.k.t();
        // With non-null info, both text fields are always overwritten.
        if (info != null) {
            binding.tvNickname.setText(info.getNickName());
            binding.tvEmail.setText(info.getEmail());

            // The avatar is loaded only for a non-empty URL, so with no URL the image view keeps
            // its previous drawable. CircleCrop makes Glide crop the loaded image to a circle.
            if (!StringUtil.isNullOrEmpty(info.getIconUrl()))
                Glide.with(this)
                        .load(info.getIconUrl())
                        .transform(new CircleCrop())
                        .into(binding.ivUserAvatar);
        }
    }

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_user_info, null, false);
        // 依次查找布局中的视图，缺失时抛出异常
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.iv_user_avatar;
            ImageView ivUserAvatar = (ImageView) c_2.t(view, R.id.iv_user_avatar);
            if (ivUserAvatar != null) {
                id = R.id.ll_del_account;
                LinearLayout llDelAccount = (LinearLayout) c_2.t(view, R.id.ll_del_account);
                if (llDelAccount != null) {
                    id = R.id.ll_email;
                    LinearLayout llEmail = (LinearLayout) c_2.t(view, R.id.ll_email);
                    if (llEmail != null) {
                        id = R.id.ll_nickname;
                        LinearLayout llNickname = (LinearLayout) c_2.t(view, R.id.ll_nickname);
                        if (llNickname != null) {
                            id = R.id.ll_password;
                            LinearLayout llPassword = (LinearLayout) c_2.t(view, R.id.ll_password);
                            if (llPassword != null) {
                                id = R.id.ll_phone_number;
                                LinearLayout llPhoneNumber = (LinearLayout) c_2.t(view, R.id.ll_phone_number);
                                if (llPhoneNumber != null) {
                                    id = R.id.ll_user_avatar;
                                    LinearLayout llUserAvatar = (LinearLayout) c_2.t(view, R.id.ll_user_avatar);
                                    if (llUserAvatar != null) {
                                        id = R.id.tv_email;
                                        TextView tvEmail = (TextView) c_2.t(view, R.id.tv_email);
                                        if (tvEmail != null) {
                                            id = R.id.tv_logout;
                                            TextView tvLogout = (TextView) c_2.t(view, R.id.tv_logout);
                                            if (tvLogout != null) {
                                                id = R.id.tv_nickname;
                                                TextView tvNickname = (TextView) c_2.t(view, R.id.tv_nickname);
                                                if (tvNickname != null) {
                                                    id = R.id.tv_phone_number;
                                                    // tv_phone_number has to exist for the layout to be
                                                    // accepted, but it is not stored in the binding.
                                                    if ((TextView) c_2.t(view, R.id.tv_phone_number) != null) {
                                                        // The root view is cast to LinearLayout, so the
                                                        // layout's root must be a LinearLayout or this
                                                        // throws ClassCastException.
                                                        return new UserInfoBinding((LinearLayout) view, ivArrow,
                                                                ivUserAvatar, llDelAccount, llEmail, llNickname,
                                                                llPassword, llPhoneNumber, llUserAvatar, tvEmail,
                                                                tvLogout, tvNickname);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initData() {
        // The view model is created before bindUserInfo, so it is ready for uploads once the data
        // step is done.
        viewModel = new DeviceSessionHolder(this).getViewModel(LoginViewModel.class);
        bindUserInfo();
    }

    @Override
    public final void initListeners() {
        // All eight listeners share one class and this activity. The index, 0 to 7, is the only
        // thing that makes each view's listener different.
        binding.ivArrow.setOnClickListener(new UserInfoClickListener(this, 0));
        binding.llUserAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.llPhoneNumber.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.llEmail.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.llPassword.setOnClickListener(new UserInfoClickListener(this, 5));
        binding.llDelAccount.setOnClickListener(new UserInfoClickListener(this, 6));
        binding.tvLogout.setOnClickListener(new UserInfoClickListener(this, 7));
    }


    @Override
    public final void initViews() {
        bindUserInfo();
    }

    // The edit screens reload the stored profile; it is shown again when this screen comes back.
    @Override
    public void onRestart() {
        super.onRestart();
        bindUserInfo();
    }
}
