/*
 * Interactive ten-band equalizer chart with evenly spaced value labels. onMeasure derives the
 * geometry that onDraw and onTouchEvent both read (bottomY, the step sizes, valueScale), so
 * positions are only right after a measure pass. A touch-down picks the band whose column holds
 * the finger, moves set that band to the finger's height snapped to a whole unit and clamped to
 * the label range, and lift-up pushes the whole value array to the view model's data source
 * through the listener's activity.
 */
package com.dallavio.audio.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e_2;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.ui.EqSettingActivity;
import com.selviro.lib.util.DisplayUtil;

import app.util.StringUtils;

import app.auth.EqSettingObserver;

import app.eq.listener.EqSettingListener;

public class EqualizerNewView extends View {
    public Paint gridPaint, highlightPaint, textPaint, barPaint, pointPaint;
    /**
     * Clamp range for dragged values; setYAxialVal resets it from the first and last labels, so
     * labels must ascend.
     */
    public int maxValue = 9, minValue = -9;
    public int viewHeight, viewWidth;
    public int labelWidth, bottomY, xStart, gridLeft;
    public int yStep, xStep;
    public float valueScale; // 均衡值比例
    public EqSettingListener valueChangeListener;
    public int selectedIndex = -1;
    public int[] yAxisValues = {-9, -6, -3, 0, 3, 6, 9};
    public int[] xAxisValues =
            {24, 48, 64, 128, 360, 480, 640, 840, 1000, 2000};
    /**
     * One value per band, in xAxisValues order. setDataVal keeps the caller's array, so drags
     * write into that same array.
     */
    public float[] dataValues = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public void setDataVal(float[] dataValues) {
        this.dataValues = dataValues;
        invalidate();
    }

    /**
     * xStep is recomputed only in onMeasure, so spacing follows a new band count after the next
     * measure pass.
     */
    public void setXAxialVal(int[] xAxisValues) {
        this.xAxisValues = xAxisValues;
    }

    /**
     * Needs at least two ascending, evenly spaced labels: the ends give the clamp range and
     * onMeasure uses the first gap for valueScale.
     */
    public void setYAxialVal(int[] yAxisValues) {
        this.yAxisValues = yAxisValues;
        this.maxValue = yAxisValues[yAxisValues.length - 1];
        this.minValue = yAxisValues[0];
    }

    public EqualizerNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // 分割线画笔
        gridPaint = new Paint();
        gridPaint.setColor(getContext().getColor(R.color.color_ee));
        gridPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 0.5f));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 3}, 0));
        // 刻度竖线画笔
        highlightPaint = new Paint();
        highlightPaint.setColor(getContext().getColor(R.color.light_green));
        highlightPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 4));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        // 文字画笔
        textPaint = new Paint();
        textPaint.setColor(getContext().getColor(R.color.text_color2));
        textPaint.setTextSize(DisplayUtil.spToPx(getContext(), 10));
        textPaint.setAntiAlias(true);
        // 绘制数据条画笔
        barPaint = new Paint();
        // 设置画笔颜色
        barPaint.setColor(getContext().getColor(R.color.button_color));
        // 设置画笔宽度
        barPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 8));
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        // 绘制数据点画笔
        pointPaint = new Paint();
        pointPaint.setColor(getContext().getColor(R.color.white));
        pointPaint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 4));
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // 绘制分割线
        for (int i = 0; i < yAxisValues.length; i++) {
            // Labels are laid out bottom-up: index 0, the minimum, sits on bottomY and each next
            // label one yStep higher; text is centred in the labelWidth column.
            int lineY = bottomY - (i * yStep);
            // 绘制虚线
            canvas.drawLine(gridLeft, lineY, viewWidth, lineY, gridPaint);
            // 绘制竖线上的数值
            Rect textBounds = new Rect();
            String text = String.valueOf(yAxisValues[i]);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            int textX = labelWidth / 2 - textBounds.width() / 2;
            canvas.drawText(text, textX, lineY + textBounds.height() / 2, textPaint);
        }
        int length = DisplayUtil.dpToPx(getContext(), 2);
        // Band tracks run from 2 dp above bottomY to 2 dp below the top grid line.
        int lineTopY = bottomY - (yAxisValues.length - 1) * yStep + length;
        for (int i = 0; i < xAxisValues.length; i++) {
            // 绘制竖线
            canvas.drawLine(xStart + xStep * i, bottomY - length, xStart + xStep * i, lineTopY,
                    highlightPaint);
            Rect textBounds = new Rect();
            // Values of 1000 and above show whole kilohertz by integer division, so 2000 reads 2k
            // and 1500 would read 1k; only the last label gets Hz.
            String text = xAxisValues[i] >= 1000 ? xAxisValues[i] / 1000 + "k" :
                    String.valueOf(xAxisValues[i]);
            if (i == xAxisValues.length - 1) {
                text = text + "Hz";
            }

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            int textX = xStart + xStep * i - textBounds.width() / 2;
            canvas.drawText(text, textX, viewHeight, textPaint);
        }
        // 绘制均衡数据条
        int center = bottomY - (yAxisValues.length - 1) * yStep / 2;
        // center is the zero line halfway up the grid, which matches value 0 only when the labels
        // are symmetric: with 7 labels and yStep 50, center is bottomY - 150.
        for (int i = 0; i < dataValues.length; i++) {
            int centerX = xStart + xStep * i;// 中心点
            // Positive values rise above center and negative ones fall below; at valueScale 16.67
            // a value of 3 sits 50 px up, one grid step.
            int centerY = (int) (center - dataValues[i] * valueScale);// 中心点
            canvas.drawLine(centerX, center, centerX, centerY, barPaint);
            canvas.drawPoint(centerX, centerY, pointPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(viewWidth, viewHeight);
        labelWidth = DisplayUtil.dpToPx(getContext(), 23);
        bottomY = viewHeight - DisplayUtil.dpToPx(getContext(), 18);
        xStart = DisplayUtil.dpToPx(getContext(), 43);
        gridLeft = DisplayUtil.dpToPx(getContext(), 27);
        int availableHeight = viewHeight - DisplayUtil.dpToPx(getContext(), 25);
        yStep = availableHeight / (yAxisValues.length - 1);
        // 43 dp are left for labels and 15 dp on the right, so the first band sits at xStart and
        // the last at xStart + (bands - 1) * xStep.
        xStep = (viewWidth - xStart - DisplayUtil.dpToPx(getContext(), 15)) / (xAxisValues.length - 1);
        int maxY = yStep;
        int minY = yAxisValues[1] - yAxisValues[0];
        // Pixels per EQ unit, kept exact. With yStep 50 and label gap 3 (-9 to -6),
        // valueScale = 16.67. This assumes evenly spaced y labels.
        valueScale = (float) maxY / minY;
    }

    public boolean moveEnabled = true;

    public void setMove(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!moveEnabled) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        int count = xAxisValues.length;
        // Hit columns are xStep wide and centred on each track: band 0 covers xStart - xStep/2 to
        // xStart + xStep/2, each later band the next xStep. They reach only down to bottomY, so
        // touches on the frequency labels select nothing.
        int cleft = xStart - xStep / 2;
        int cright = xStart + xStep / 2;
        int cbuttom = bottomY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectedIndex = -1;
                for (int i = 0; i < count; i++) {
                    Rect rect = new Rect(cleft, 0, cright, cbuttom);
                    cleft += xStep;
                    cright = cleft + xStep;
                    // 判断当前触摸点是否在指定区域中
                    if (rect.contains(x, y)) {
                        // A later match overwrites this value. A down outside every band leaves
                        // no band selected.
                        selectedIndex = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedIndex >= 0 && selectedIndex < dataValues.length) {
                    float dy = event.getY();
                    // 根据触摸位置计算数值
                    int min = Math.round((bottomY - dy) / valueScale);
                    int newValue = min + minValue;
                    // 确保调整后的数值在有效范围内
                    newValue = Math.max(Math.min(newValue, maxValue), minValue);
                    dataValues[selectedIndex] = newValue;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The listener must be an EqSettingObserver, whose activity exposes the view
                // model; any other implementation fails this cast.
                if (valueChangeListener != null) {
                    EqSettingActivity activity = ((EqSettingObserver) valueChangeListener).activity;
                    CommonEqInfo info = (CommonEqInfo) activity.viewModel.getVersionLiveData().getValue();
                    // 仅处理序号不小于32的EQ
                    if (info != null && info.getIndex() >= 32) {
                        // Both calls get the full band array, once per gesture on lift rather than
                        // on every move.
                        activity.viewModel.dataSource.applyEq(info.getIndex(), e_2.d, dataValues);
                        activity.viewModel.dataSource.sendEqBands(info.getIndex(), e_2.d, dataValues);
                    }
                }
                break;
        }
        return true;
    }

    public void setOnEqualizerValueChange(EqSettingListener listener) {
        valueChangeListener = listener;
    }
}
