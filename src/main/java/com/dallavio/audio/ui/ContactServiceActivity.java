/*
 * Builds the web page binding from activity_web and sets the title, background, web client and the
 * JavaScript and DOM storage settings of the WebView. initData then loads the contact page, whose
 * URL is the ApiClient base URL plus a fixed path and a lang parameter. The back arrow closes the
 * page.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;
import com.selviro.lib.util.MultiLanguageUtils;

import app.auth.WebUrlClient;
import app.binding.BaseBinding;
import app.device.binding.WebBinding;
import app.network.ApiClient;

/**
 * The customer service page: the server's contact page in the app language (Chinese or
 * English), shown in the web page layout.
 */
public class ContactServiceActivity extends BaseActivity<WebBinding> {

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // As in the other screens, id always holds the last id looked up, so the exception below
        // names the first view that is missing.
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) c_2.t(view, id);
        if (ivArrow != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) c_2.t(view, id);
            if (tvTitle != null) {
                id = R.id.web_view;
                WebView webView = (WebView) c_2.t(view, id);
                if (webView != null) {
                    // The constructor takes the views in a different order from the lookups: the
                    // WebView first and the root layout last.
                    return new WebBinding(webView, ivArrow, tvTitle, (ConstraintLayout) view);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        binding.tvTitle.setText(R.string.contact_service);
        binding.webView.setBackgroundColor(getColor(R.color.bg_color2));
        binding.webView.setWebViewClient(new WebUrlClient(this, 1));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public final void initData() {
        // Any locale that MultiLanguageUtils does not report as Chinese gets "en", so for example
        // a French device loads the page with lang=en.
        String lang = MultiLanguageUtils.isChinese(this) ? "zh" : "en";
        // The path is appended with no separator, so baseUrl() must end with a slash for the two
        // parts to join.
        binding.webView.loadUrl(ApiClient.baseUrl() + "index.php/home/web/contact?lang=" + lang);
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> finish());
    }
}
