/*
 * Stand-in for CropView of Scissors (com.lyft:scissors), which no registry here serves.
 * An ImageView showing a centred viewport of the set width/height ratio, the image scaled to
 * cover it and the rest shaded; crop() returns the part of the bitmap under the viewport.
 */
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {

    private float ratio;
    private final Paint shade = new Paint();

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(0x99000000);
    }

    /** Width divided by height of the viewport; 0 or less takes the image's own ratio. */
    public void setViewportRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    private Bitmap bitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private float ratioFor(Bitmap b) {
        return ratio > 0 ? ratio : (float) b.getWidth() / b.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = bitmap();
        if (b == null || getWidth() == 0) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth(), h = getHeight(), r = ratioFor(b);
        float vw = Math.min(w, h * r), vh = vw / r;
        RectF v = new RectF((w - vw) / 2, (h - vh) / 2, (w + vw) / 2, (h + vh) / 2);
        float s = Math.max(vw / b.getWidth(), vh / b.getHeight());
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate(v.centerX() - b.getWidth() * s / 2, v.centerY() - b.getHeight() * s / 2);
        if (!m.equals(getImageMatrix())) setImageMatrix(m);
        super.onDraw(canvas);
        canvas.drawRect(0, 0, w, v.top, shade);
        canvas.drawRect(0, v.bottom, w, h, shade);
        canvas.drawRect(0, v.top, v.left, v.bottom, shade);
        canvas.drawRect(v.right, v.top, w, v.bottom, shade);
    }

    /** The centred part of the bitmap with the viewport's ratio, or null without a bitmap. */
    public Bitmap crop() {
        Bitmap b = bitmap();
        if (b == null) return null;
        float r = ratioFor(b);
        int w = Math.min(b.getWidth(), Math.round(b.getHeight() * r));
        int h = Math.min(b.getHeight(), Math.round(w / r));
        return Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, w, h);
    }
}
