/*
 * Shows a video list in a RecyclerView. initData gets a DiscoveryViewModel, observes its videoList
 * LiveData with a VideoListObserver tied to this activity's lifecycle, and starts an asynchronous
 * API request whose callback holds the view model. initViews creates the MediaFolderAdapter.
 * initListeners gives the adapter another VideoListObserver and hooks up the back arrow.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;

import app.device.binding.RecyclerPanelBinding;

import app.auth.VideoListObserver;

import app.network.ApiClient;

import app.picker.ui.MediaFolderAdapter;

import app.database.dao.DeviceSessionHolder;

import viewmodel.DiscoveryViewModel;
import viewmodel.VideoListCallback;

import app.action.ClickAction;

import app.binding.BaseBinding;

/**
 * 视频列表界面Activity
 */

public class VideoListActivity extends BaseActivity<RecyclerPanelBinding> {
    public static final int defaultValue = 0;

    public DiscoveryViewModel viewModel;
    public MediaFolderAdapter adapter;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_list, null, false);
        // 查找布局中的视图，缺失时抛出异常
        int id = R.id.iv_arrow;
        ImageView imageView = (ImageView) c_2.t(view, R.id.iv_arrow);
        if (imageView != null) {
            id = R.id.rv_video_list;
            RecyclerView recyclerView = (RecyclerView) c_2.t(view, R.id.rv_video_list);
            if (recyclerView != null) {
                // The root view is cast to LinearLayout. Only the arrow and the list are kept in
                // the binding.
                return new RecyclerPanelBinding((LinearLayout) view, imageView, recyclerView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 获取DiscoveryViewModel实例
        viewModel = new DeviceSessionHolder(this).getViewModel(DiscoveryViewModel.class);

        // 观察视频列表数据变化，更新UI
        if (viewModel.videoList == null) {
            // The LiveData is created lazily so that observe below never runs on null. If the view
            // model already holds a list, it is kept.
            viewModel.videoList = new androidx.lifecycle.MutableLiveData();
        }
        // Because the observer is bound to this activity's lifecycle, updates arrive only while
        // the screen is active, and the observer is removed when it is destroyed.
        viewModel.videoList.observe(this, new VideoListObserver(this));

        // 请求视频列表数据
        ApiClient.getApiService().getVideoList().enqueue(new VideoListCallback(viewModel));
    }

    @Override
    public final void initListeners() {
        // 设置箭头按钮的点击监听
        binding.imageView.setOnClickListener(new ClickAction(12, this));
        // 设置适配器的回调
        adapter.tag = new VideoListObserver(this);

    }

    @Override
    public final void initViews() {
        // 初始化MediaFolderAdapter适配器
        adapter = new MediaFolderAdapter(this);
        // 为RecyclerView设置适配器
        binding.recyclerView.setAdapter(adapter);
        // 设置RecyclerView的优化选项，提升滑动性能
        binding.recyclerView.setHasFixedSize(true);
    }


}
