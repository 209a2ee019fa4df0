/*
 * Draws its drawable through a matrix made of two parts. baseMatrix fits and centres the picture
 * in the view and is rebuilt when the drawable or size changes; zoomMatrix holds the user's pinch,
 * double-tap and drag changes on top of it. Each change to zoomMatrix goes through applyMatrix,
 * which combines the two, pulls the result back over the view and installs it. onTouchEvent feeds
 * each event to the scale and gesture detectors, pans from the average pointer position, and tells
 * the parent whether it may intercept.
 */
package com.prinodor.changke.ui.status.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable picture for the gallery: fitted to the view, pinch or double tap to zoom, drag while
 * zoomed. While not zoomed the enclosing pager keeps its swipes.
 */
public class PhotoView extends ImageView {

    private static final float MAX_ZOOM = 3f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Scratch result of base followed by zoom, rebuilt on each apply.
     */
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getZoom();
                float factor = detector.getScaleFactor();
                // Clamps the total zoom to 1..3, then turns it back into a step. At zoom 2.5, a
                // pinch factor of 1.5 would reach 3.75, so the target is 3 and the factor applied
                // is 3/2.5 = 1.2.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
                factor = target / zoom;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Acts as a toggle: any zoom above 1 goes back to the fitted view; otherwise the
                // picture zooms 2x around the tapped point.
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Rebuilding here resets zoomMatrix, so a new picture always starts fitted and unzoomed.
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Fits and centres the picture; any zoom is dropped.
     */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Before layout the size is 0; onSizeChanged calls this again once the size is known.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        applyMatrix();
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // zoomMatrix only ever gets equal x/y scales and translations, so its x scale is the zoom
        // level.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture over the view (centred on an axis where it is smaller).
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // On an axis where the picture is narrower than the view it is centred; on a wider one it
        // moves only to close a gap at an edge. In a view 1000 wide, a picture mapped to 100..1600
        // gets dx = -100.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The correction is also stored in zoomMatrix so it lasts into the next gesture;
        // drawMatrix gets the same shift so it matches without being combined again.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Adding or lifting a finger makes the average point jump; resetting the last point here
        // keeps that jump from being applied as a drag.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        boolean zoomed = getZoom() > 1f;
        if (getParent() != null) {
            // While zoomed, or with two or more fingers down, the pager may not take the gesture;
            // at zoom 1 with one finger, swipes pass to it.
            getParent().requestDisallowInterceptTouchEvent(zoomed || count > 1);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Pans only when zoomed and no pinch is running, so a pinch does not also pan.
                if (zoomed && !scaleDetector.isInProgress()) {
                    zoomMatrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Makes the first event of the next gesture reset the last point, since 0 never
                // equals a real pointer count.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Consuming every event, including the down, keeps this view and its detectors receiving
        // the rest of the gesture.
        return true;
    }
}
