/*
 * Equalizer chart variant with an uneven range, -8 to 7 by default, on a fixed grid of seven lines
 * whose middle line is zero. onMeasure computes separate pixel scales for values above and below
 * zero so both extremes reach the grid edges; onDraw and onTouchEvent both measure from the zero
 * line bottomY - 3 * yStep with those scales. A touch-down selects a band column, moves set its
 * value from the finger's distance to the zero line, rounded and clamped, and lift-up applies and
 * sends the whole band array through the listener's activity.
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
import com.dallavio.audio.ui.EqSettingSpecialActivity;
import com.selviro.lib.util.DisplayUtil;

import app.util.StringUtils;

import app.auth.EqSettingSpecialObserver;

import app.eq.listener.EqSettingSpecialListener;

public class EqualizerSpecialView extends View {
    public Paint gridPaint, highlightPaint, textPaint, barPaint, pointPaint;
    /**
     * Clamp range for dragged values; setYAxialVal replaces it with the first and last labels.
     */
    public int maxValue = 7, minValue = -8;
    public int viewHeight, viewWidth;
    public int labelWidth, bottomY, xStart, gridLeft;
    public int yStep, xStep;
    public float positiveScale, negativeScale;
    public EqSettingSpecialListener valueChangeListener;
    public int selectedIndex = -1;
    /**
     * onDraw reads exactly three entries, minimum, zero and maximum, for the bottom, middle and
     * top lines, so a replacement array needs at least three.
     */
    public int[] yAxisValues = {-8, 0, 7};
    public int[] xAxisValues =
            {24, 48, 64, 128, 360, 480, 640, 840, 1000, 2000};
    /**
     * One value per band; setDataVal keeps the caller's array, so drags write into that same
     * array.
     */
    public float[] dataValues = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public void setDataVal(float[] dataValues) {
        this.dataValues = dataValues;
        invalidate();
    }

    public void setXAxialVal(int[] xAxisValues) {
        this.xAxisValues = xAxisValues;
    }

    public void setYAxialVal(int[] yAxisValues) {
        this.yAxisValues = yAxisValues;
        this.maxValue = yAxisValues[yAxisValues.length - 1];
        this.minValue = yAxisValues[0];
    }

    public EqualizerSpecialView(@NonNull Context context, @Nullable AttributeSet attrs) {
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
        int k = 0;
        for (int i = 0; i < 7; i++) {
            int lineY = bottomY - (i * yStep);
            // 绘制虚线
            canvas.drawLine(gridLeft, lineY, viewWidth, lineY, gridPaint);
            // 绘制竖线上的数值
            if (i == 0 || i == 3 || i == 6) {
                Rect textBounds = new Rect();
                String text = String.valueOf(yAxisValues[k]);
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                int textX = labelWidth / 2 - textBounds.width() / 2;
                canvas.drawText(text, textX, lineY + textBounds.height() / 2, textPaint);
                k++;
            }
        }
        int length = DisplayUtil.dpToPx(getContext(), 2);
        // Band tracks span the six fixed steps, inset 2 dp at each end.
        int lineTopY = bottomY - yStep * 6 + length;
        for (int i = 0; i < xAxisValues.length; i++) {
            // 绘制竖线
            canvas.drawLine(xStart + xStep * i, bottomY - length, xStart + xStep * i, lineTopY,
                    highlightPaint);
            Rect textBounds = new Rect();
            // 2000 reads 2k through integer division; only the last label gets Hz.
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
        int center = bottomY - yStep * 3;
        for (int i = 0; i < dataValues.length; i++) {
            float val = dataValues[i];
            // Picking the scale by sign makes both extremes meet the grid edges: with scales 21.43
            // and 18.75, 7 rises 150 px and -8 drops 150 px.
            float scale = val >= 0 ? positiveScale : negativeScale;
            int centerX = xStart + xStep * i;// 中心点
            int centerY = (int) (center - val * scale);// 中心点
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
        // Six steps to match the seven grid lines onDraw always draws.
        yStep = availableHeight / 6;
        xStep = (viewWidth - xStart - DisplayUtil.dpToPx(getContext(), 15)) / (xAxisValues.length - 1);
        int maxY = yAxisValues[yAxisValues.length - 1];
        int minY = yAxisValues[0];
        // The two halves are scaled separately so that -8 and 7 both reach the grid edges. With an
        // available height of 300 px, positiveScale = 150 / 7 = 21.43 and negativeScale = 150 / 8 =
        // 18.75. An end value of 0 here gives an infinite scale.
        positiveScale = (viewHeight - DisplayUtil.dpToPx(getContext(), 25)) / 2 / (float) Math.abs(maxY);
        negativeScale = (viewHeight - DisplayUtil.dpToPx(getContext(), 25)) / 2 / (float) Math.abs(minY);
    }

    public boolean moveEnabled = true;

    /**
     * When false, onTouchEvent still returns true, consuming touches without changing any value.
     */
    public void setMove(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!moveEnabled) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int count = xAxisValues.length;
        // Hit columns are xStep wide, centred on each track and reaching down to bottomY, as in
        // the symmetric chart.
        int cleft = xStart - xStep / 2;
        int cright = xStart + xStep / 2;
        int cbuttom = bottomY;
        int zeroPosition = cbuttom - yStep * 3; // 定义零点位置

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectedIndex = -1;
                for (int i = 0; i < count; i++) {
                    Rect rect = new Rect(cleft, 0, cright, cbuttom);
                    cleft += xStep;
                    cright = cleft + xStep;
                    // 判断当前触摸点是否在指定区域中
                    if (rect.contains(x, y)) {
                        selectedIndex = i;
                        // The first column holding the touch wins, and the event is consumed at
                        // once.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Accepts band indices 0 to 9.
                if (selectedIndex >= 0 && selectedIndex < 10) {
                    float eventY = event.getY();
                    // 根据触摸点位置选择不同的比例
                    float scale;
                    // The finger's side of the zero line picks the scale: at or above it
                    // positiveScale, below it negativeScale, matching how onDraw places bars.
                    if (eventY <= zeroPosition) {
                        scale = positiveScale;
                    } else {
                        scale = negativeScale;
                    }
                    // 根据触摸位置计算数值
                    int min = Math.round((zeroPosition - eventY) / scale);
                    // No minimum is added, unlike the symmetric chart, since distance is measured
                    // from zero: 64 px above with positiveScale 21.43 gives round(2.99) = 3, and
                    // 150 px below with negativeScale 18.75 gives -8.
                    int newValue = min;

                    // 确保调整后的数值在有效范围内
                    newValue = Math.max(Math.min(newValue, maxValue), minValue);
                    dataValues[selectedIndex] = newValue;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (valueChangeListener != null) {
                    EqSettingSpecialActivity activity =
                            ((EqSettingSpecialObserver) valueChangeListener).activity;
                    CommonEqInfo info = (CommonEqInfo) activity.viewModel.getVersionLiveData().getValue();
                    // 仅处理序号不小于32的EQ
                    if (info != null && info.getIndex() >= 32) {
                        // Both calls get the full band array once per gesture on lift; moves only
                        // redraw.
                        activity.viewModel.dataSource.applyEq(info.getIndex(), e_2.d, dataValues);
                        activity.viewModel.dataSource.sendEqBands(info.getIndex(), e_2.d, dataValues);
                    }
                }

            default:
                break;
        }
        return true;
    }

    public void setOnEqualizerValueChange(EqSettingSpecialListener listener) {
        valueChangeListener = listener;
    }

}
