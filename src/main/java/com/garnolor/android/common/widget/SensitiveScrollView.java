/*
 * Lets an OnScrollListener hear the new vertical scroll offset of this ScrollView on every scroll
 * change.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SensitiveScrollView extends ScrollView {

    public OnScrollListener scrollListener;

    public SensitiveScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only t, the new vertical offset, is passed on, and the listener is told before
        // ScrollView's own handling runs.
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnSensitiveScrollViewScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static interface OnScrollListener {
        public void onScrolled(int scrollY);
    }

    public SensitiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public SensitiveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
