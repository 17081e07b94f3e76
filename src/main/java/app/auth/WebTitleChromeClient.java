package app.auth;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dallavio.audio.ui.WebActivity;
import com.selviro.lib.util.StringUtil;

/**
 * Shows the page's own title on the web screen when the screen was opened without one. Kind 0 is
 * the earbuds app's web screen, kind 1 the AI module's.
 */
public final class WebTitleChromeClient extends WebChromeClient {
    public final Activity activity;
    public final int kind;

    public WebTitleChromeClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtil.isNullOrEmpty(title)) {
            return;
        }
        if (kind == 1) {
            com.selviro.ai.ui.WebActivity aiActivity = (com.selviro.ai.ui.WebActivity) activity;
            if (StringUtil.isNullOrEmpty(aiActivity.title)) {
                aiActivity.binding.tvTitle.setText(title);
            }
            return;
        }
        WebActivity webActivity = (WebActivity) activity;
        if (StringUtil.isNullOrEmpty(webActivity.pageTitle)) {
            webActivity.binding.tvTitle.setText(title);
        }
    }
}
