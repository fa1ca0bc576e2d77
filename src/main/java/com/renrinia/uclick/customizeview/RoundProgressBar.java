/*
 * Draws a progress ring sized from the view's own bounds. setProgress clamps the percentage,
 * stores the text and requests a redraw, and onDraw paints the grey track, the blue arc and the
 * centred text with one shared Paint.
 */
package com.renrinia.uclick.customizeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey ring with a blue arc for the progress, clockwise from the top, and an optional text in
 * the middle.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mPercent;
    private String mText = "";

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * percent is 0 to 100.
     */
    public void setProgress(int percent, String text) {
        mPercent = Math.max(0, Math.min(100, percent));
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the oval is inset by half of it so the
        // stroke stays inside the view: a 200 x 200 view gets a 20 px stroke on an oval from 10 to
        // 190.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float half = stroke / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        // The shared Paint may still be in FILL style from the text of the previous draw, so the
        // stroke style is set again each time.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(0xFF2D7FE0);
        // Sweep is proportional to percent and starts at -90 degrees (the top): 45 percent sweeps
        // 162 degrees.
        canvas.drawArc(mOval, -90, 360f * mPercent / 100, false, mPaint);
        if (mText.length() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(getHeight() / 5f);
            // Text size is a fifth of the height and the baseline is (height + size / 2) / 2: for
            // a height of 200 the size is 40 and the baseline 110, a little below centre.
            canvas.drawText(mText, getWidth() / 2f, (getHeight() + mPaint.getTextSize() / 2) / 2, mPaint);
        }
    }
}
