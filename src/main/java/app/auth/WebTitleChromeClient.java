package app.auth;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dallavio.audio.ui.WebActivity;
import com.selviro.lib.util.StringUtil;

/**
 * Shows the page's own title on the web screen when the screen was opened without one.
 */
public final class WebTitleChromeClient extends WebChromeClient {
    public final WebActivity activity;
    public final int kind;

    public WebTitleChromeClient(WebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtil.isNullOrEmpty(activity.pageTitle) && !StringUtil.isNullOrEmpty(title)) {
            activity.binding.tvTitle.setText(title);
        }
    }
}
