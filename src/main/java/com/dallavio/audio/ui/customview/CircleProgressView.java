/*
 * Draws a ring-shaped progress indicator: a full background circle and, over it, a round-capped
 * arc from the top whose sweep grows with progress. setProgress stores the value and requests a
 * redraw; colours and the 8 dp stroke widths are fixed in the constructor.
 */
package com.dallavio.audio.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavio.audio.R;
import com.selviro.lib.util.DisplayUtil;

public class CircleProgressView extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    /**
     * Percent on a 0 to 100 scale; onDraw multiplies it by 3.6, so 25 sweeps 90 degrees, and 100
     * or more draws the whole ring.
     */
    public float progress;
    public float backgroundStrokeWidth;
    public float progressStrokeWidth;
    // 定义背景和进度的颜色
    public int backgroundColor;
    public int progressColor;

    public CircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundColor = getContext().getColor(R.color.color_df); // 调整为所需的背景颜色
        progressColor = getContext().getColor(R.color.button_color); // 保持默认的进度颜色
        backgroundStrokeWidth = DisplayUtil.dpToPx(context, 8);
        progressStrokeWidth = DisplayUtil.dpToPx(context, 8);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 计算圆的大小和位置
        int width = getWidth();
        int height = getHeight();
        // A stroke is centred on its path, so half its width is taken off to keep it inside the
        // view: a 200 px view with a 24 px stroke gives 100 - 12 = 88.
        float radius = Math.min(width, height) / 2 - backgroundStrokeWidth / 2;
        int centerX = width / 2;
        int centerY = height / 2;
        // 绘制背景
        backgroundPaint.setColor(backgroundColor); // 使用自定义背景颜色
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        // 绘制进度
        progressPaint.setColor(progressColor); // 使用自定义进度颜色
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // 设置进度弧线的形状为圆角
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // 计算绘制进度弧线的矩形
        RectF rectF =
                new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // -90 starts the arc at the top, since angles count clockwise from three o'clock;
        // useCenter false draws just the arc, not a wedge.
        canvas.drawArc(rectF, -90, progress * 3.6f, false, progressPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
