/*
 * Shows one image, passed in through the intent's "uri" extra, in a zoomable PhotoView under a
 * title bar with back and save buttons. createBinding inflates the layout and checks each required
 * view in turn, throwing with the resource name of the first one that is absent. initData then
 * stores and displays the Uri. saveImage works from the Uri's path, so it only acts on Uris that
 * have a non-empty path part.
 */
package com.selviro.ai.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.ImageBrowseBinding;

import app.assistant.ConfirmDialog;
import app.assistant.PermissionDialogFragment;

import app.display.DisplayUtils;

import java.io.File;

import app.listeners.ImageBrowseClickListener;

import app.util.StringUtils;

public class ImageBrowseActivity extends BaseActivity<ImageBrowseBinding> {

    public Uri imageUri;

    public final ConfirmDialog saveHelper = new ConfirmDialog();
    public final PermissionDialogFragment shareHelper = new PermissionDialogFragment();

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_image_browse, null, false);
        // Holds the id of the view being checked, so the throw after the block can name the exact
        // view that failed.
        int id;
        // 缺少必需控件时跳出并报告其ID
        missing:
        {
            id = R.id.cl_title_bar;
            // The title bar must be present but is not kept in the binding; only its existence is
            // checked.
            if ((ConstraintLayout) c_2.t(view, id) == null) break missing;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, id);
            if (ivBack == null) break missing;
            id = R.id.iv_save;
            ImageView ivSave = (ImageView) c_2.t(view, id);
            if (ivSave == null) break missing;
            id = R.id.photo_view;
            PhotoView photoView = (PhotoView) c_2.t(view, id);
            if (photoView == null) break missing;
            return new ImageBrowseBinding((ConstraintLayout) view, ivBack, ivSave, photoView);
        }
        // Reached only through a break, when id still holds the id of the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());
        StringUtils.setStatusBarLightMode(getWindow(),false);
    }

    @Override
    public final void initListeners() {
        // Both buttons share one listener class; the index (0 back, 1 save) picks the action.
        binding.ivBack.setOnClickListener(new ImageBrowseClickListener(this, 0));
        binding.ivSave.setOnClickListener(new ImageBrowseClickListener(this, 1));
    }

    @Override
    public final void initData() {
        // 获取图片uri并显示
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            // imageUri is assigned only here; without the extra it keeps its previous value.
            imageUri = uri;
        } else {
            finish();
        }
        binding.photoView.setImageURI(imageUri);
    }

    public final void saveImage(Uri uri) {
        String imagePath = uri.getPath();
        // 无图
        if (StringUtils.isEmpty(imagePath)) return;
        // 保存到相册
        d_2.a(this, new File(imagePath));
        // The success toast is shown once the save call returns, without checking any result from
        // it.
        DisplayUtils.showToast(this, getString(R.string.image_save_success_tip));
    }

}
