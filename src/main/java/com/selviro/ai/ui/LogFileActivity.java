package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AiListAdapter;

import app.binding.BaseBinding;

import com.blankj.utilcode.util.d_2;
import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.LogFileBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners.ActivityTask;
import app.listeners.MultiCallbackHandler;

import app.audio.FeatureLog;


import app.util.StringUtils;

/**
 * Lists the files in FeatureLog's log directory in a vertical list, with a clear button bound
 * through ActivityTask.
 */
public final class LogFileActivity extends BaseActivity<LogFileBinding> {

    public AiListAdapter logAdapter;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_log_file, null, false);
        // Tracks the id checked last, so the exception names the first required view that is
        // absent.
        int id;
        // 缺少必需控件时跳出并报告其ID
        missing:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) c_2.t(view, id) == null) break missing;
            id = R.id.iv_back;
            if ((ImageView) c_2.t(view, id) == null) break missing;
            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) c_2.t(view, id);
            if (ivClear == null) break missing;
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) c_2.t(view, id);
            if (recyclerView == null) break missing;
            id = R.id.tv_path;
            TextView tvPath = (TextView) c_2.t(view, id);
            if (tvPath == null) break missing;
            id = R.id.tv_title;
            if ((TextView) c_2.t(view, id) == null) break missing;
            // Only ivClear, recyclerView and tvPath are kept. The other ids are checked for
            // presence only, so a layout without them fails here with the missing id.
            return new LogFileBinding((LinearLayout) view, ivClear, recyclerView, tvPath);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StringUtils.setupWindow(getWindow());

        logAdapter = new AiListAdapter(7);
        logAdapter.payload = new MultiCallbackHandler(5,this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(logAdapter);
    }

    @Override
    public final void initData() {
        String logDir = FeatureLog.getLogDir();

        // Stays null when the directory path is empty or does not exist on disk. The screen then
        // shows an empty list.
        File logDirFile = null;
        if (!StringUtils.isEmpty(logDir)) {
            File dir = (new File(logDir));
            if (dir.exists()) {
                logDirFile = dir;
            }
        }

        List<File> logFiles;
        // 查找列表
        if (null != logDirFile) {
            File[] logFilesArray = logDirFile.listFiles(new d_2());
            logFiles = new ArrayList<>();
            Collections.addAll(logFiles, logFilesArray);
        }
        else {
            logFiles = new ArrayList<>();
        }

        // 显示日志文件夹
        binding.tvPath.setText("Dir：" + FeatureLog.getLogDir());
        // 去除带 "remote" 字段的日志
        List<File> filterFiles = new ArrayList<>();
        // The match is case-sensitive and can occur anywhere in the name. For example,
        // "app_remote.log" and "remote1.txt" are dropped, while "Remote.log" stays.
        for (File file : logFiles) {
            String name = file.getName();
            if (name.contains("remote")) continue;
            filterFiles.add(file);
        }
        // 排序并显示
        // Newest first.
        filterFiles.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        logAdapter.submitList(filterFiles);
    }

    @Override
    public final void initListeners() {
        binding.ivClear.setOnClickListener(new ActivityTask(this, 2));
    }

}
