// Stand-in for BubbleLayout (com.daasuu:BubbleLayout, no longer served): a FrameLayout drawn as a
// rounded white bubble with a small arrow on one edge. c() puts the arrow on the top edge and d(px)
// moves it along that edge.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornerRadius;
    private boolean arrowOnTop;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornerRadius = 8 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    /**
     * The arrow points up from the top edge; the content moves down to make room for it.
     */
    public final void c() {
        if (!arrowOnTop) {
            arrowOnTop = true;
            setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowHeight, getPaddingRight(), getPaddingBottom());
        }
        invalidate();
    }

    /**
     * The arrow's left end, in pixels from the left edge.
     */
    public final void d(float px) {
        arrowPosition = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = arrowOnTop ? arrowHeight : 0;
        body.set(0, top, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        if (arrowOnTop) {
            float left = Math.max(0, Math.min(arrowPosition, getWidth() - arrowWidth));
            path.moveTo(left, top);
            path.lineTo(left + arrowWidth / 2, 0);
            path.lineTo(left + arrowWidth, top);
            path.close();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
