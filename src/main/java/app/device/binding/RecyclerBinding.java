/*
 * Groups a linear layout root with an image view and a RecyclerView placed in it. The references
 * are set once in the constructor, and getRoot returns the layout.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseBinding;

public final class RecyclerBinding implements BaseBinding {
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerBinding(final LinearLayout rootLayout, final ImageView imageView, final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
