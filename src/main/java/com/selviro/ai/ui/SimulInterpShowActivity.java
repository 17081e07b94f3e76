/*
 * Shows a single saved interpretation record. initData reads the record id from the "id" intent
 * extra, observes the view model's detailData through a CallbackDispatcher, and queues an
 * EntityQueryTask for that id on the repository executor, with a SimulInterpCallback holding the
 * view model. The back and clear buttons get ActivityClickListener instances 0 and 1, and the
 * transcript is shown in an AiListAdapter created in initView.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AiListAdapter;

import app.binding.BaseBinding;

import media2.SimulInterpCallback;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.ActivitySimulInterpShowBinding;

import app.assistant.ConfirmDialog;

import app.decode.queue.CallbackDispatcher;

import app.listeners.ActivityClickListener;

import app.manager.EntityQueryTask;
import app.manager.LocalDataRepository;
import app.manager.ExecutorHolder;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import app.chat.SimulInterpShowViewModel;

/**
 * 同声传译记录
 */
public class SimulInterpShowActivity extends BaseActivity<ActivitySimulInterpShowBinding> {

    public static final int DEFAULT_ID = 0;

    public AiListAdapter adapter;

    public final ConfirmDialog tipDialog = new ConfirmDialog();
    public SimulInterpShowViewModel viewModel;
    /**
     * Set from the intent in initData; it stays 0 if no id was passed.
     */
    public long sessionId;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_show, null, false);
        int id;
        // Each id is set before its lookup, so a null result breaks out with `id` naming the
        // missing view for the exception; the title bar and title are only checked.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (c_2.t(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) c_2.t(view, id);
            if (ivClear == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) c_2.t(view, id);
            if (rvContent == null) break missingId;
            id = R.id.tv_title;
            if (c_2.t(view, id) == null) break missingId;
            return new ActivitySimulInterpShowBinding((ConstraintLayout) view, ivBack, ivClear, rvContent);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 获取传递参数
        long id = getIntent().getLongExtra("id", -1L);
        // 验证参数
        if (id == -1L) return;
        // 参数
        sessionId = id;

        // 创建viewModel
        viewModel = (SimulInterpShowViewModel) new ViewModelProvider(this).get(SimulInterpShowViewModel.class);
        // 监听详情数据
        if (viewModel.detailData == null) {
            viewModel.detailData = new MutableLiveData();
        }
        viewModel.detailData.observe(this, new CallbackDispatcher(26, this));

        // 立即获取
        LocalDataRepository repository = ExecutorHolder.repository;
        // The query uses sessionId and runs on the repository's executor; its callback holds the
        // view model.
        SimulInterpCallback callback = new SimulInterpCallback(8, viewModel);
        LocalDataRepository.executor.execute(new EntityQueryTask(repository, callback, sessionId, 0));
    }

    @Override
    public final void initListeners() {
        // 返回
        binding.ivBack.setOnClickListener(new ActivityClickListener(this, 0));
        // 清空记录
        binding.ivClear.setOnClickListener(new ActivityClickListener(this, 1));
    }

    @Override
    public final void initView() {
        // 设置透明状态栏
        StringUtils.setTransparentStatusBar(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);

        // 列表
        adapter = new AiListAdapter(10);
        // Orientation 1 is vertical and not reversed, the same list setup as the live screen.
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvContent.setAdapter(adapter);
    }
}
