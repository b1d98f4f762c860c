/*
 * A TwoWayView that claims a drag for itself as soon as the movement leans along the list's own
 * orientation, keeping parents from taking it.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.lucasr.twowayview.TwoWayView;

public class SimpleTwoWayView extends TwoWayView {

    public SimpleTwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float startX;
    public float startY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture; each move is measured against it, not against the
                // previous move.
                startX = event.getX();
                startY = event.getY();
                break;

            /**
             * Here we compare the touch-slops and take a decision.
             */
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                float slopX = Math.abs(startX - currentX);
                float slopY = Math.abs(startY - currentY);

                // Start (100, 200) and current (160, 210) give 60 against 10, so a horizontal list
                // takes the drag; equal distances fall through to TwoWayView.
                if (getOrientation().equals(Orientation.HORIZONTAL)) {
                    if (slopX > slopY) {
                        // Asking ancestors not to intercept keeps an enclosing scrolling parent
                        // from taking the rest of the gesture.
                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                } else if (slopY > slopX) {
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;

        }

        return super.onInterceptTouchEvent(event);
    }

    public SimpleTwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTwoWayView(Context context) {
        super(context);
    }
}
