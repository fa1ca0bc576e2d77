package com.renrinia.uclick.customizeview.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery whose items shrink towards unselectedScale as they move away from the centre. Alpha of
 * unselected items is Gallery's own setUnselectedAlpha. Saturation and rotation are accepted but
 * not drawn.
 */
public class FancyCoverFlow extends Gallery {

    private float mUnselectedScale = 1f;
    private float mScaleDownGravity = 0.5f;
    /**
     * Distance from the centre at which the full effect applies; Integer.MAX_VALUE means half the
     * width.
     */
    private int mActionDistance = Integer.MAX_VALUE;

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
    }

    public void setUnselectedScale(float unselectedScale) {
        mUnselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        mScaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        mActionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        super.getChildStaticTransformation(child, t);
        int distance = mActionDistance == Integer.MAX_VALUE ? getWidth() / 2 : mActionDistance;
        float offset = Math.abs(child.getLeft() + child.getWidth() / 2f - getWidth() / 2f);
        float effect = distance <= 0 ? 0 : Math.min(1f, offset / distance);
        float scale = 1f - (1f - mUnselectedScale) * effect;
        t.getMatrix().setScale(scale, scale, child.getWidth() / 2f, child.getHeight() * mScaleDownGravity);
        t.setTransformationType(Transformation.TYPE_BOTH);
        return true;
    }
}
