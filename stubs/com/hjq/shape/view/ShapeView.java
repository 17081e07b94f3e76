// Stand-in for ShapeView's ShapeView (com.github.getActivity:ShapeView, JitPack only): a plain View.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {

    public ShapeView(Context context) {
        super(context);
    }

    /**
     * This stub ignores the shape attributes in attrs, which the library draws.
     */
    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
