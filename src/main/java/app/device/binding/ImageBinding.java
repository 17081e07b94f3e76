/*
 * Pairs a linear layout root with an image view inside it; both references are fixed at
 * construction, and getRoot returns the layout.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.BaseBinding;

public final class ImageBinding implements BaseBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageView;

    public ImageBinding(final LinearLayout rootLayout, final ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
