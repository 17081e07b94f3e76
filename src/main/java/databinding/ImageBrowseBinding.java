/*
 * Holds final references to the root and three child views of one inflated layout; the constructor
 * sets them once and getRoot exposes the root through BaseBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.chrisbanes.photoview.PhotoView;
import app.binding.BaseBinding;

/**
 * View binding of layout ai_activity_image_browse: the root and the views with ids iv_back, iv_save,
 * photo_view.
 */
public final class ImageBrowseBinding implements BaseBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivSave;
    /**
     * photoView is typed PhotoView from the PhotoView library, an image view that adds pinch-zoom
     * and pan gestures.
     */
    public final PhotoView photoView;

    public ImageBrowseBinding(final ConstraintLayout root, final ImageView ivBack, final ImageView ivSave,
            final PhotoView photoView) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.photoView = photoView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
