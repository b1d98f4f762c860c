/*
 * Lets a ViewPager page through zoomable images. When the pager asks whether a child can scroll by
 * dx, a CustomImageViewTouch answers from its own edge check, so paging waits until the image
 * cannot scroll further that way.
 */
package com.garnolor.android.common.widget.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ImageViewTouchViewPager extends ViewPager {
    public ImageViewTouchViewPager(Context context) {
        super(context);
    }

    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof CustomImageViewTouch) {
            return v.canScrollHorizontally(dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
