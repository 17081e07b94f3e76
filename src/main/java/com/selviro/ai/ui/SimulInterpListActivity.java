/*
 * Shows the history list of interpretation records. initView creates the adapter and the vertical
 * list, initData gets the view model and observes its listData with a SimulInterpListObserver, and
 * initListeners sets another observer as the adapter payload, so it needs initView to have run
 * first. onResume reloads the list each time the screen returns by queuing a RecordQueryTask on
 * the repository executor, together with a SimulInterpCallback that holds the view model.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ClickAction;

import app.adapter.AiListAdapter;

import app.binding.BaseBinding;

import media2.SimulInterpCallback;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.ActivitySimulInterpListBinding;

import app.listeners.SimulInterpListObserver;

import app.manager.LocalDataRepository;
import app.manager.RecordQueryTask;
import app.manager.ExecutorHolder;

import androidx.lifecycle.ViewModelProvider;

import app.util.StringUtils;

import app.chat.SimulInterpListViewModel;

/**
 * 同声传译历史列表
 */
public class SimulInterpListActivity extends BaseActivity<ActivitySimulInterpListBinding> {

    public static final int DEFAULT_ID = 0;

    public AiListAdapter adapter;
    public SimulInterpListViewModel viewModel;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_list, null, false);
        int id;
        // Each id is set before its lookup, so a null result breaks out with `id` naming the
        // missing view; the title bar and title are only checked, not kept.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (c_2.t(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, id);
            if (ivBack == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) c_2.t(view, id);
            if (rvContent == null) break missingId;
            id = R.id.tv_title;
            if (c_2.t(view, id) == null) break missingId;
            return new ActivitySimulInterpListBinding((ConstraintLayout) view, ivBack, rvContent);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 创建viewModel
        viewModel = (SimulInterpListViewModel) new ViewModelProvider(this).get(SimulInterpListViewModel.class);
        // 监听数据
        if (viewModel.listData == null) {
            viewModel.listData = new MutableLiveData();
        }
        viewModel.listData.observe(this, new SimulInterpListObserver(this));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new ClickAction(18, this));
        // The adapter payload is a separate SimulInterpListObserver on this activity, so item
        // events can reach it.
        adapter.payload = new SimulInterpListObserver(this);
    }

    @Override
    public final void initView() {
        // 设置透明状态栏
        StringUtils.setTransparentStatusBar(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);

        // 列表
        adapter = new AiListAdapter(9);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvContent.setAdapter(adapter);
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        binding.rvContent.setHasFixedSize(true);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // 每次恢复时都重新加载列表
        LocalDataRepository repository = ExecutorHolder.repository;
        SimulInterpCallback callback = new SimulInterpCallback(7, viewModel);
        LocalDataRepository.executor.execute(new RecordQueryTask(repository, callback, 0));
    }
}
