/*
 * Shows a web page from the "url" intent extra, with an optional title from the "title" extra.
 * initViews sets the WebView's background, chrome and page clients and its settings. Back presses
 * and the arrow button leave the screen, and the back press first steps back through the WebView
 * history.
 */
package com.dallavio.audio.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;
import com.selviro.lib.util.StringUtil;

import app.device.binding.WebBinding;

import app.auth.WebTitleChromeClient;
import app.auth.WebUrlClient;

import app.binding.BaseBinding;

import app.action.ClickAction;

/**
 * 网页展示界面Activity
 */

public class WebActivity extends BaseActivity<WebBinding> {

    /**
     * Holds the "title" extra as read in initData. It may be null.
     */
    public String pageTitle;

    @Override
    public final void onBackPressed() {
        // While the WebView has history, back moves one page back. Only at the first page does the
        // activity handle back itself.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // 查找布局中的视图，缺失时抛出异常
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.title_bar;
            // title_bar must be present but is not kept in the binding. The root view must be a
            // ConstraintLayout for the cast below.
            if ((ConstraintLayout) c_2.t(view, R.id.title_bar) != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) c_2.t(view, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) c_2.t(view, R.id.web_view);
                    if (webView != null) {
                        return new WebBinding(webView, ivArrow, tvTitle, (ConstraintLayout) view);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 获取传入的标题和URL
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        // 设置标题（如果有传入则显示）
        if (!StringUtil.isNullOrEmpty(pageTitle)) {
            binding.tvTitle.setText(pageTitle);
        }

        // 获取传入的URL并加载（如果有传入则加载）
        final String TAG = intent.getStringExtra("url");
        // A null or empty URL loads nothing, so the WebView stays blank.
        if (!StringUtil.isNullOrEmpty(TAG)) {
            binding.webView.loadUrl(TAG);
        }
    }

    @Override
    public final void initListeners() {
        // 返回按钮
        binding.ivArrow.setOnClickListener(new ClickAction(13,this));
    }

    @Override
    public final void initViews() {
        // 设置WebView
        binding.webView.setBackgroundColor(getColor(R.color.bg_color2));
        binding.webView.setWebChromeClient(new WebTitleChromeClient(this,0));
        binding.webView.setWebViewClient(new WebUrlClient(this,0));

        // 设置WebView设置（打开JS、和外部交互）
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Files can be loaded from disk, but pages opened from file URLs get no access to other
        // file URLs or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

    }
}
