package input;

import android.view.KeyEvent;
import android.view.View;

import com.selviro.ai.ui.WebActivity;

import databinding.WebBinding;

/**
 * The back key steps back in the web page's history while it has one; otherwise the activity
 * handles it.
 */
public final class WebViewKeyListener implements View.OnKeyListener {
    public final WebActivity activity;

    public WebViewKeyListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        WebBinding binding = (WebBinding) activity.binding;
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }
}
