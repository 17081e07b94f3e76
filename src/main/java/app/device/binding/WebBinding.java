/*
 * Holds the views of a web page screen (a WebView, an arrow image and a title label), and getRoot
 * returns the root ConstraintLayout.
 */
package app.device.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;

/**
 * Views of the web page screen (activity_web).
 */
public final class WebBinding implements BaseBinding {
    public final ConstraintLayout rootView;
    public final WebView webView;
    public final ImageView ivArrow;
    public final TextView tvTitle;

    /**
     * Unlike the other bindings here, the root is the last argument. Each argument type differs,
     * so a misordered call fails to compile.
     */
    public WebBinding(WebView webView, ImageView ivArrow, TextView tvTitle, ConstraintLayout view) {
        this.rootView = view;
        this.webView = webView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
