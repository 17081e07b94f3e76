package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Glide's RequestBuilder for drawables under its shrunk name; w(view) is into(view).
 */
public class n_2 extends RequestBuilder<Drawable> {

    public n_2(Glide glide, RequestManager manager, Context context) {
        super(glide, manager, Drawable.class, context);
    }

    public final ViewTarget<ImageView, Drawable> w(ImageView view) {
        return into(view);
    }
}
