/*
 * Detects fast horizontal swipes on a ViewPager, reports their direction and speed to an
 * OnSwipeListener, and lets paging by touch be switched off. onScrollChanged keeps scrollPosition
 * current, and onInterceptTouchEvent copies it into previousScrollPosition at each ACTION_DOWN.
 * onTouchEvent feeds a VelocityTracker from down to up and reports a swipe on ACTION_UP only if
 * the horizontal scroll moved during the gesture. touchEnabled starts false, so until
 * setTouchEnabled(true) the pager neither intercepts nor handles touches itself, but swipe
 * detection still runs.
 */
package com.garnolor.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.viewpager.widget.ViewPager;

import unnamed.AppComponent3;
import unnamed.Logger;
import unnamed.ReceiverInjector;
import androidx.core.view.VelocityTrackerCompat;

/**
 * A ViewPager that accepts fast swipe gestures for changing the current tab.
 */
public class SensitiveViewPager extends ViewPager {
    public final static String TAG = SensitiveViewPager.class.getSimpleName();

    public VelocityTracker velocityTracker = null;

    public OnSwipeListener swipeListener = null;

    /**
     * Horizontal scroll offset in pixels, taken from onScrollChanged; previousScrollPosition holds
     * its value at the last ACTION_DOWN.
     */
    public int scrollPosition = 0;
    public int previousScrollPosition = 0;
    /**
     * Gates only ViewPager's own touch handling; swipe reporting in onTouchEvent does not depend
     * on it.
     */
    public boolean touchEnabled = false;

    public SensitiveViewPager(Context context) {
        super(context);
        initInjection();
    }

    /**
     * Runs ReceiverInjector on this view; both constructors call it right after super.
     */
    public final void initInjection() {
        ReceiverInjector.inject(this, ((AppComponent3.ComponentBuilder) null).build());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            previousScrollPosition = scrollPosition;
        }
        if (touchEnabled) {
            try{
                // An IllegalArgumentException from ViewPager's interception is logged and treated
                // as not intercepting, so the event goes on to the children.
                return super.onInterceptTouchEvent(event);
            }catch(IllegalArgumentException exc){
                Logger.warn(TAG, exc.toString());
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the horizontal offset l is kept, because paging moves the pager sideways.
        scrollPosition = l;
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("FeatureEnvy")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (swipeListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    break;

                case MotionEvent.ACTION_UP:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        // get trailing velocity (in pixel/s) of the cursor
                        velocityTracker.computeCurrentVelocity(1000, 1600.0F);
                        // The velocity is clamped to 1600 px/s, so a 3000 px/s flick counts as
                        // 1600 or -1600.
                        int index = event.getActionIndex();
                        int pointerId = event.getPointerId(index);
                        // A positive X velocity means the finger moved right, which is reported
                        // through onSwipeRight.
                        float velocity = VelocityTrackerCompat.getXVelocity(velocityTracker, pointerId);
                        // The pager must have scrolled since the down, so a fast flick that did
                        // not move it reports nothing.
                        if (scrollPosition != previousScrollPosition) {
                            if (velocity > 0) {
                                swipeListener.onSwipeRight(velocity);
                            } else if (velocity < 0) {
                                swipeListener.onSwipeLeft(velocity);
                            } else {
                                // With zero velocity, the direction comes from the scroll change
                                // instead: going from 1080 back to 0 lowers the position, so
                                // onSwipeRight(1600) is sent.
                                if (scrollPosition < previousScrollPosition) {
                                    swipeListener.onSwipeRight(1600.0F);
                                } else {
                                    swipeListener.onSwipeLeft(-1600.0F);
                                }
                            }
                        }
                        // The tracker is cleared for reuse by the next gesture rather than
                        // recycled.
                        velocityTracker.clear();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        try {
                            // If recycle throws IllegalStateException, the error is logged and the
                            // field keeps its tracker, because the assignment below is skipped.
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        catch(IllegalStateException exc) {
                            Logger.error(TAG, "VelocityTracker.recycle() call in SensitiveViewPager", exc);
                        }
                    }
                    break;
            }
        }
        // With touch disabled, returning false declines the gesture, even though the swipe
        // listener above may already have been called.
        if (touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setOnSensitiveViewPagerSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public static interface OnSwipeListener {
        public void onSwipeLeft(float velocity);

        public void onSwipeRight(float velocity);
    }

    public SensitiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    @SuppressWarnings("deprecation")
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }
}
