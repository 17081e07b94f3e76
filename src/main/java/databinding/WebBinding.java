package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_web: the root and the views with ids web_view, iv_back, tv_title.
 */
public final class WebBinding implements BaseBinding {
    public final WebView webView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ConstraintLayout root;

    public WebBinding(final WebView webView, final ImageView ivBack, final TextView tvTitle,
            final ConstraintLayout root) {
        this.webView = webView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
