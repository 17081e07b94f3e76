/*
 * Shows a web page in a WebView under a title bar, taking the page address and heading from the
 * launching intent's "url" and "title" extras. BaseActivity drives the steps in order:
 * createBinding inflates the layout and checks each required view, initView configures the WebView
 * and attaches its clients and listeners, initData sets the heading and starts the load, and
 * initListeners hooks the back icon. Because initView runs before initData, every WebView setting
 * and client is in place before loadUrl is called.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.ClickAction;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.WebBinding;

import app.assistant.ConfirmDialog;
import app.assistant.PermissionDialogFragment;

import input.WebViewKeyListener;

import app.listeners.LongClickHandler;

import app.util.StringUtils;

import app.auth.WebTitleChromeClient;
import app.auth.WebUrlClient;

public class WebActivity extends BaseActivity<WebBinding> {

    public static final int DEFAULT_MODE = 0;

    public String title;

    public final ConfirmDialog chromeClientHelper = new ConfirmDialog();
    public final PermissionDialogFragment webClientHelper = new PermissionDialogFragment();

    @Override
    public final WebBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_web, null, false);
        // 记录当前查找的视图ID, 缺失时用于报错
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) c_2.t(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) c_2.t(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) c_2.t(view, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) c_2.t(view, R.id.web_view);
                    if (webView != null) {
                        // The inflated root itself is cast to ConstraintLayout for the binding, so
                        // the layout's root must be a ConstraintLayout; the cl_title_bar result is
                        // only checked for presence and not kept.
                        return new WebBinding(webView, ivBack, tvTitle, (ConstraintLayout) view);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {

        // Clients are attached here, before initData calls loadUrl, so the first page load already
        // goes through them.
        binding.webView.setWebChromeClient(new WebTitleChromeClient(this, 1));

        binding.webView.setWebViewClient(new WebUrlClient(this, 1));

        // 设置白色背景
        binding.webView.setBackgroundColor(Color.WHITE);
        WebSettings config = binding.webView.getSettings();
        // 不使用缓存
        config.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用js
        config.setJavaScriptEnabled(true);
        // 启用 DomStorage API
        config.setDomStorageEnabled(true);
        // 允许访问文件, 用于加载本地资源
        config.setAllowFileAccess(true);
        // 允许跨域(file协议)
        config.setAllowFileAccessFromFileURLs(true);
        // 允许跨域(任意协议, 跨域加载video或audio标签视频音频时需要该字段且设置为true)
        config.setAllowUniversalAccessFromFileURLs(true);
        // 启用宽视口
        config.setUseWideViewPort(true);

        binding.webView.setOnKeyListener(new WebViewKeyListener(this));

        binding.webView.setOnLongClickListener(new LongClickHandler(this, 1));

    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // The title field keeps the extra even when it is empty or missing; only a non-empty value
        // replaces the text the layout gives tvTitle.
        title = intent.getStringExtra("title");
        if(!StringUtils.isEmpty(title)){
            binding.tvTitle.setText(title);
        }
        String url = intent.getStringExtra("url");
        // A missing or empty url returns without loading anything, leaving the WebView showing
        // only its white background.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new ClickAction(19, this));
    }

}
