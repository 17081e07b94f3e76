/*
 * Keeps a root linear layout, an image view and a RecyclerView as final fields assigned in the
 * constructor, and exposes the layout as the root view.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseBinding;

public final class RecyclerPanelBinding implements BaseBinding {
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerPanelBinding(final LinearLayout rootLayout, final ImageView imageView, final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
