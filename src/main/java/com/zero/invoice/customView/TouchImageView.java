/*
 * Displays a drawable through a matrix that onMeasure first scales to fit the view and centres.
 * Pinch gestures go to ScaleListener, which multiplies scale, clamps it between minScale and
 * maxScale and scales the matrix; TouchListener receives the view's touch events. After every
 * pinch step, and after each measure with a new size, fixTranslation clamps the matrix translation
 * through getFixTranslation. scale is relative to the fitted size held in originalWidth and
 * originalHeight, so originalWidth * scale is the drawn width.
 */
package com.zero.invoice.customView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import d.n.a.touch.TouchListener;

/**
 * Image view with pinch zoom and drag (PDF page preview). The image is fitted and centred; a
 * pinch scales it between 1 and the maximum zoom, and TouchListener drags it while it is larger
 * than the view, fixTranslation keeping it from leaving the view.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * The one matrix the image is drawn with; scaling and translation change it in place.
     */
    public Matrix matrix;
    /** 0 = idle, 1 = dragging, 2 = zooming. */
    public int mode = 0;
    public PointF lastPoint = new PointF();
    public PointF startPoint = new PointF();
    /**
     * 1 is the fitted size, so a pinch never shrinks the image below its fit.
     */
    public float minScale = 1f;
    public float maxScale = 3f;
    /**
     * Nine-value buffer reused by fixTranslation to read the matrix.
     */
    public float[] values;
    public int viewWidth, viewHeight;
    /**
     * Current zoom relative to the fitted size; onMeasure refits only while it is 1.
     */
    public float scale = 1f;
    /**
     * Size of the image at fit, set by onMeasure.
     */
    public float originalWidth, originalHeight;
    /**
     * Last non-zero view size handled, so a remeasure at the same size keeps the current matrix.
     */
    public int oldMeasuredWidth, oldMeasuredHeight;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        values = new float[9];
        setImageMatrix(matrix);
        // The MATRIX scale type makes the view draw with the matrix instead of fitting the image
        // itself.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener(this));
    }

    public void setMaxZoom(float x) {
        maxScale = x;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float origScale = scale;
            // Example with maxScale 3: scale 2.8 and factor 1.2 give 3.36, so scale becomes 3 and
            // factor becomes 3 / 2.8, about 1.07, which lands the matrix exactly on the limit.
            scale *= factor;
            if (scale > maxScale) {
                scale = maxScale;
                factor = maxScale / origScale;
            } else if (scale < minScale) {
                scale = minScale;
                factor = minScale / origScale;
            }
            // While the scaled image still fits in width or height, it zooms about the view
            // centre; only when it exceeds both does it zoom about the fingers.
            if (originalWidth * scale <= viewWidth || originalHeight * scale <= viewHeight) {
                matrix.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            fixTranslation();
            return true;
        }
    }

    /** Moves the image back so that it never shows empty space beside a side it overlaps. */
    public void fixTranslation() {
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        float fixTransX = getFixTranslation(transX, viewWidth, originalWidth * scale);
        float fixTransY = getFixTranslation(transY, viewHeight, originalHeight * scale);
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * The allowed translation runs from 0 to the spare space when the content is smaller, and from
     * the negative overflow to 0 when it is larger; the return value is the shift that brings
     * trans back into range. Example: view 1000 and content 1500 allow -500..0, so trans 100 gives
     * -100, trans -600 gives 100 and trans -200 gives 0.
     */
    public float getFixTranslation(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A rescale only when the view size changed, so a zoomed image keeps its zoom.
        if ((oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight) || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Stored before the drawable check, so a view measured without a drawable is not refitted
        // later at the same size.
        oldMeasuredHeight = viewHeight;
        oldMeasuredWidth = viewWidth;
        if (scale == 1) {
            // Fit to screen.
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            // Example: view 1000x2000 and drawable 500x500 give scaleX 2, scaleY 4 and fit 2, so
            // the image is 1000x1000 with 500 spare above and below and none at the sides.
            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;
            float fit = Math.min(scaleX, scaleY);
            matrix.setScale(fit, fit);
            // Centre the image.
            float redundantYSpace = (float) viewHeight - (fit * (float) bmHeight);
            float redundantXSpace = (float) viewWidth - (fit * (float) bmWidth);
            redundantYSpace /= 2f;
            redundantXSpace /= 2f;
            matrix.postTranslate(redundantXSpace, redundantYSpace);
            // Equals fit times the drawable size: 1000 by 1000 in the example.
            originalWidth = viewWidth - 2 * redundantXSpace;
            originalHeight = viewHeight - 2 * redundantYSpace;
            setImageMatrix(matrix);
        }
        // Also runs when a zoomed view is resized, pulling the image back into range for the new
        // size.
        fixTranslation();
    }
}
