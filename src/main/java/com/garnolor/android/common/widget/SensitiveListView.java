/*
 * Reports the vertical fling direction and speed of a touch on this list to an OnSwipeListener,
 * while ListView still handles normal scrolling. At each ACTION_DOWN, onInterceptTouchEvent copies
 * currentOffset into previousOffset, and outside code updates currentOffset through
 * setCurrentOffset. onTouchEvent feeds one shared VelocityTracker from down to up. On ACTION_UP a
 * swipe is reported only if the offset changed during the gesture, and ACTION_CANCEL releases the
 * tracker.
 */
package com.garnolor.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ListView;

import androidx.core.view.VelocityTrackerCompat;

/**
 * A ListView that accepts fast swipe gestures for changing the current tab of a parent ViewPager.
 */
public class SensitiveListView extends ListView {

    /**
     * Shared by both touch callbacks; it is null until the first ACTION_DOWN and again after
     * ACTION_CANCEL recycles it.
     */
    public VelocityTracker velocityTracker = null;
    /**
     * Set from outside via setCurrentOffset; on ACTION_UP it is compared with previousOffset to
     * decide whether any swipe is reported.
     */
    public float currentOffset = 0;
    public float previousOffset = 0;
    /**
     * When null, onTouchEvent skips all velocity tracking and only passes events to ListView.
     */
    public OnSwipeListener swipeListener = null;

    public SensitiveListView(Context context) {
        super(context);
    }

    public void setCurrentOffset(float currentOffset) {
        this.currentOffset = currentOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Interception sees the down event before any child does, so previousOffset holds the
        // offset at the start of every gesture, even one a child consumes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            previousOffset = currentOffset;
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
            } else {
                velocityTracker.clear();
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("FeatureEnvy")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (swipeListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves that arrive before any down, or after a cancel, have no tracker and
                    // are ignored.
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
                    // An up with no tracker only creates one, and no swipe is reported for that
                    // gesture.
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        // get trailing velocity (in pixel/s) of the cursor
                        velocityTracker.computeCurrentVelocity(1000, 1600.0F);
                        // The velocity is clamped to 1600 px/s, so a flick at 2500 px/s is read as
                        // 1600 or -1600.
                        int index = event.getActionIndex();
                        int pointerId = event.getPointerId(index);
                        // This is the vertical speed of the lifting pointer; a positive value,
                        // with the finger moving down the screen, is reported through
                        // onSwipeRight.
                        float velocity = VelocityTrackerCompat.getYVelocity(velocityTracker, pointerId);
                        if (currentOffset != previousOffset) {
                            if (velocity > 0) {
                                swipeListener.onSwipeRight(velocity);
                            } else if (velocity < 0) {
                                swipeListener.onSwipeLeft(velocity);
                            } else {
                                // When velocity is exactly 0 but the offset changed, the direction
                                // comes from the offset change: previousOffset 3 and currentOffset
                                // 1 give onSwipeRight(1600).
                                if (currentOffset < previousOffset) {
                                    swipeListener.onSwipeRight(1600.0F);
                                } else {
                                    swipeListener.onSwipeLeft(-1600.0F);
                                }
                            }
                        }
                        // The tracker is cleared, not recycled, so the next down reuses it.
                        velocityTracker.clear();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        // A recycled tracker must not be used again, so the field is nulled and
                        // the next down obtains a fresh one.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
        }
        // ListView receives every event, so the list scrolls normally whether or not a swipe was
        // reported.
        return super.onTouchEvent(event);
    }

    public void setOnSensitiveViewPagerSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public static interface OnSwipeListener {
        public void onSwipeLeft(float velocity);

        public void onSwipeRight(float velocity);
    }

    public SensitiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public SensitiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
