/*
 * Holds the views of a splash screen in final fields set once by the constructor, with both the
 * root and clAd typed as ConstraintLayout. getRoot returns the root.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BaseBinding;

/**
 * Views of the splash screen (activity_splash).
 */
public final class SplashBinding implements BaseBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clAd;
    public final ImageView ivAd;
    public final TextView tvSkip;

    /**
     * The two ConstraintLayout arguments share a type, so the root must come first.
     */
    public SplashBinding(ConstraintLayout root, ConstraintLayout clAd, ImageView ivAd, TextView tvSkip) {
        this.rootView = root;
        this.clAd = clAd;
        this.ivAd = ivAd;
        this.tvSkip = tvSkip;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
