// Stand-in for AndroidPicker's BaseWheelLayout (com.github.gzu-liyujiang.AndroidPicker, JitPack
// only): a layout holding one WheelView, passing the look settings on to it. The curtain is a
// coloured, optionally rounded band behind the chosen row.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public abstract class BaseWheelLayout extends LinearLayout {

    protected final WheelView wheelView;
    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF curtain = new RectF();
    private boolean curtainEnabled;
    private int curtainCorner;
    private float curtainRadius;
    private int visibleItemCount = 3;
    private boolean selectedTextColorSet;
    private boolean selectedTextSizeSet;

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The divider lines above and below the chosen row.
     */
    public void setIndicatorEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheelView.setSelectionDividerHeight(enabled ? Math.round(getResources().getDisplayMetrics().density) : 0);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    /**
     * Rows away from the chosen one fade out (the wheel's own behaviour), or all stay opaque.
     */
    public void setAtmosphericEnabled(boolean enabled) {
        wheelView.setVerticalFadingEdgeEnabled(enabled);
    }

    public void setCurtainColor(int color) {
        curtainPaint.setColor(color);
        invalidate();
    }

    /**
     * 0 square corners, any other value rounded by the curtain radius.
     */
    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
        invalidate();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        invalidate();
    }

    /**
     * Bold or normal type for the chosen row (the wheel's input field, from which it takes its
     * type face).
     */
    public void setSelectedTextBold(boolean bold) {
        for (int i = 0; i < wheelView.getChildCount(); i++) {
            if (wheelView.getChildAt(i) instanceof EditText) {
                ((EditText) wheelView.getChildAt(i)).setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
        wheelView.invalidate();
    }

    /**
     * NumberPicker draws every row in one colour and one size: the chosen row's settings win
     * over the others'.
     */
    public void setSelectedTextColor(int color) {
        selectedTextColorSet = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheelView.setTextColor(color);
        }
    }

    public void setTextColor(int color) {
        if (!selectedTextColorSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheelView.setTextColor(color);
        }
    }

    public void setSelectedTextSize(float size) {
        selectedTextSizeSet = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheelView.setTextSize(size);
        }
    }

    public void setTextSize(float size) {
        if (!selectedTextSizeSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheelView.setTextSize(size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!curtainEnabled) {
            return;
        }
        float rowHeight = (float) wheelView.getHeight() / visibleItemCount;
        float centre = wheelView.getTop() + wheelView.getHeight() / 2f;
        curtain.set(getPaddingLeft(), centre - rowHeight / 2, getWidth() - getPaddingRight(), centre + rowHeight / 2);
        float radius = curtainCorner == 0 ? 0 : curtainRadius;
        canvas.drawRoundRect(curtain, radius, radius, curtainPaint);
    }
}
