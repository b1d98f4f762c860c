/*
 * A ScrollView that reports every scroll change to an optional ScrollListener. After
 * scrollToAndNotify, it also fires a one-shot ScrollEndListener when the scroll reaches its
 * target, hits the bottom or top, or moves less than 2 px in one step.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scrollview that adds a scroll listener and the capability to smooth scroll to a position and also
 * notify when the scrollEnd is reached
 */
public class ObservableScrollView extends ScrollView {
    public static interface ScrollListener {
        public void onScrolled(ObservableScrollView scrollView);
    }
    public ScrollListener scrollListener;
    public ScrollEndListener scrollEndListener;
    public int targetY, targetX;

    public static interface ScrollEndListener {
        public void onScrollEnd();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, a range of 1000, a height of 800 and scrollUpBy of 150 give 1000 > 950, so the
     * result is true.
     */
    public boolean isScrollableBy(int scrollUpBy) {
        return computeVerticalScrollRange() > (getHeight() + scrollUpBy);
    }

    /**
     * The target is stored before the scroll starts because onScrollChanged compares each new
     * position against it.
     */
    public void scrollToAndNotify(int x, int y, ScrollEndListener listener) {
        scrollEndListener = listener;
        targetY = y;
        targetX = x;
        smoothScrollTo(x, y);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this);
        }

        if (scrollEndListener != null) {
            // A step under 2 px, or reaching the top, is taken to mean the smooth scroll has
            // settled.
            boolean scrollComplete = Math.abs(t - oldt) < 2 || t == 0;

            if ((t >= computeVerticalScrollRange() - getHeight()) || (t == targetY && l == targetX) || scrollComplete) {
                if (scrollEndListener != null) {
                    scrollEndListener.onScrollEnd();
                    // The listener is cleared after firing, so each scrollToAndNotify gets at most
                    // one callback.
                    scrollEndListener = null;
                }
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
