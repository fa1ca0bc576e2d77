/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * A plain FrameLayout drawing its BaiduMap's markers (icon and title) and my-location dot around
 * the status target, at 256 * 2^zoom / 360 dp per degree. Dragging moves the target, a tap calls
 * the map click listener and then the view's own click listener. There are no zoom controls and
 * the lifecycle calls do nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    private float pixelsPerDegree() {
        return 256 * (float) Math.pow(2, map.status.zoom) / 360 * getResources().getDisplayMetrics().density;
    }

    private float x(LatLng p) {
        return getWidth() / 2f + (float) (p.longitude - map.status.target.longitude) * pixelsPerDegree();
    }

    /**
     * Latitude is scaled linearly here, unlike the real map's Mercator projection, so north–south
     * positions away from the target do not match the SDK's.
     */
    private float y(LatLng p) {
        return getHeight() / 2f - (float) (p.latitude - map.status.target.latitude) * pixelsPerDegree();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        paint.setColor(Color.BLACK);
        for (Marker m : map.markers) {
            float x = x(m.position), y = y(m.position);
            if (m.icon != null) {
                Bitmap b = m.icon.bitmap;
                canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight(), null);
            }
            if (m.title != null) canvas.drawText(m.title, x, y + paint.getTextSize(), paint);
        }
        MyLocationData d = map.myLocationData;
        if (map.myLocationEnabled && d != null) {
            LatLng p = new LatLng(d.latitude, d.longitude);
            paint.setColor(0xFF3385FF);
            canvas.drawCircle(x(p), y(p), paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float ppd = pixelsPerDegree();
        // Only single-finger events are handled; there is no pinch zoom, unlike the real MapView,
        // and onMapStatusChange fires only when the drag ends rather than during it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragged |= Math.hypot(ev.getX() - downX, ev.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged) {
                    LatLng t = map.status.target;
                    map.status = new MapStatus(new LatLng(t.latitude + (ev.getY() - lastY) / ppd,
                            t.longitude - (ev.getX() - lastX) / ppd), map.status.zoom);
                    invalidate();
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    map.changeStatus(map.status);
                } else {
                    LatLng t = map.status.target;
                    if (map.clickListener != null) {
                        map.clickListener.onMapClick(new LatLng(t.latitude - (ev.getY() - getHeight() / 2f) / ppd,
                                t.longitude + (ev.getX() - getWidth() / 2f) / ppd));
                    }
                    performClick();
                }
                break;
        }
        return true;
    }
}
