/*
 * Draws a logo bitmap centred in a square view with concentric ring outlines around it, each
 * stroked with a radial gradient from startColor at the centre to endColor at the edge. onMeasure
 * squares the view and builds what onDraw uses: the decoded logo and its rectangles, the ring
 * spacing, the ring paint, and a repeating animator that, while running, pushes every ring outward
 * by up to one ring step. Ring count, colours and logo size come from styled attributes.
 */
package com.dallavio.audio.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavio.audio.R;
import com.selviro.lib.util.DisplayUtil;

import app.theme.ThemeAttrs;

public class RippleView extends View {


    public Bitmap logo;
    public Paint bitmapPaint;
    public Rect srcRect, dstRect;

    public boolean animating = false;

    public ValueAnimator rippleAnimator;
    /**
     * radius is half the square side and the ring centre; rippleSize is the logo's drawn side;
     * offset is the animator's shift, 0 to ringStep.
     */
    public float radius, offset, rippleSize;
    public float ringStep;
    public int startColor;
    public int endColor;
    public int ringCount;
    public Paint ringPaint;
    public float[] ringRadii;
    public Shader[] ringShaders;

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The indices 0, 2, 3 and 4 are positions in ThemeAttrs.attrs, so the order of that array
        // must match them.
        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.attrs);
        ringCount = ta.getInt(3, 3);
        startColor = ta.getColor(4, getResources().getColor(R.color.button_color));
        endColor = ta.getColor(0, getResources().getColor(R.color.transparent));
        rippleSize = ta.getDimension(2, DisplayUtil.dpToPx(context, 50));
        ta.recycle();

        ringRadii = new float[ringCount];
        ringShaders = new Shader[ringCount];
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        canvas.drawBitmap(logo, srcRect, dstRect, bitmapPaint);
        for (int i = 0; i < ringCount; i++) {
            float radius1 = ringRadii[i];
            // Ring i sits i steps beyond the logo edge plus the shift: with radius 150, rippleSize
            // 100 and 3 rings, ringStep is 33.3, so at offset 10 the radii are 60, 93.3 and 126.7.
            float radius2 = ringStep * i + rippleSize / 2f + offset;
            // A ring reaching the view edge wraps back near the logo edge, so 155 becomes 50 + 5 =
            // 55; offset is also zeroed, which moves the rings drawn after it in this frame.
            if (radius2 >= radius) {
                offset = 0;
                radius2 = rippleSize / 2f + radius2 % radius;
            }
            // 设置画笔颜色并绘制
            Shader shader = ringShaders[i];
            RadialGradient radialGradient =
                    new RadialGradient(radius, radius, radius, startColor, endColor,
                            Shader.TileMode.CLAMP);
            ringPaint.setShader(radialGradient);
            canvas.drawCircle(radius, radius, radius2, ringPaint);

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取自定义View的尺寸
        int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // 计算中心半径
        radius = minSize / 2f;
        setMeasuredDimension(minSize, minSize);

        bitmapPaint = new Paint();
        logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);

        int imageWidth = logo.getWidth();
        int imageHeight = logo.getHeight();
        srcRect = new Rect(0, 0, imageWidth, imageHeight);

        float centerX = radius;
        float centerY = radius;

        // 计算目标矩形的四个点坐标
        int left = (int) (centerX - rippleSize / 2f);
        // top and bottom reuse left and right because the view is square; the logo is drawn
        // stretched into this square whatever its aspect ratio.
        int top = (int) left;
        int right = (int) (centerX + rippleSize / 2f);
        int bottom = right;

        // 创建目标矩形
        dstRect = new Rect(left, top, right, bottom);


        // 计算相邻同心圆的间隔
        ringStep = (radius - rippleSize / 2f) / ringCount;
        // 创建画笔
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        rippleAnimator = ValueAnimator.ofFloat(0, ringStep);
        // Each sweep across one ring step takes 1300 ms at constant speed and repeats
        // indefinitely.
        rippleAnimator.setDuration(1500 - 200);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.setInterpolator(new LinearInterpolator());
        rippleAnimator.addUpdateListener(animation -> {
            float offset = (float) animation.getAnimatedValue();
            RippleView.this.offset = offset;
            invalidate(); // 触发重新绘制
        });
    }
}
