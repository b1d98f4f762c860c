package com.garnolor.android.common.widget.zoom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garnolor.cn.android.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class CustomImageViewTouch extends ImageViewTouch {
    /**
     * Set in init, which falls back to 1.0 and 3.0 for absent style attributes.
     */
    public float minScale;
    public float maxScale;

    public CustomImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getMinScale() {
        return minScale;
    }

    @Override
    public float getMaxScale() {
        return maxScale;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageViewTouch, defStyle, 0);
        // read the configured scale limits of the image:
        minScale = typedArray.getFloat(R.styleable.CustomImageViewTouch_minScale, 1.0f);
        maxScale = typedArray.getFloat(R.styleable.CustomImageViewTouch_maxScale, 3.0f);
        // The TypedArray has to be recycled once both values are read.
        typedArray.recycle();
    }

    @Override
    public float computeCenterValue(final float displaySize, final float imageSize, final float viewSize) {
        if (displaySize != viewSize) {
            return viewSize;
        } else {
            return viewSize + (imageSize - viewSize) / 2.0f;
        }
    }

    public final void setGesturesEnabled(final boolean enable) {
        setScaleEnabled(enable);
        setScrollEnabled(enable);
        setDoubleTapEnabled(enable);
        setQuickScaleEnabled(enable);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final float currentScale = getScale();
        if (currentScale == 1f) return false; // image is not zoomed in at all -> it can't be scrolled!

        final RectF bitmapRect = getBitmapRect();
        if (bitmapRect == null) return false;

        // tolerance of 1 pixel at the edges
        final float offset = 1;
        final boolean isEndReached = bitmapRect.right - mViewPort.right < offset;
        if (isEndReached && direction < 0) return false;

        final boolean isStartReached = mViewPort.left - bitmapRect.left < offset;
        // At the start edge only non-positive directions report true. Away from both edges every
        // direction does.
        if (isStartReached) return direction <= 0;

        // The scroll view is already "in the middle".
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // A click listener turns off zoom, scroll, double tap and quick scale. Passing null turns
        // them back on but keeps any single-tap listener set earlier.
        final boolean enableNativeGestures = listener == null;
        setGesturesEnabled(enableNativeGestures);

        if (listener != null) {
            /* Use the single tap listener to run the click listener.
             */
            setSingleTapListener(() -> {
                dispatchSingleTap(listener);
            });
        }
    }
    
    /**
     * Only called from the single-tap listener, which passes the non-null listener given to
     * setOnClickListener.
     */
    private void dispatchSingleTap(@Nullable View.OnClickListener listener) {
        /* Runs the actual listener with always passing this view as parameter.
         */
        listener.onClick(this);
    }
}
