/*
 * Turns touch events on one view into an angle relative to where the two-finger gesture began;
 * startAngle holds that start, and NaN means no gesture is running.
 */
package com.garnolor.android.common.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reads two-finger rotation gestures on a view: the listener gets each touch event with the angle
 * in degrees (0 to 360) between the fingers' line at the start of the gesture and now.
 */
public class RotationGestureDetector implements View.OnTouchListener {

    public interface OnRotationListener {
        void onRotation(MotionEvent me, double rotation);
    }

    private OnRotationListener listener;
    private double startAngle = Double.NaN;

    public RotationGestureDetector(View view) {
        view.setOnTouchListener(this);
    }

    public void setOnRotationListener(OnRotationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // Fewer than two pointers, or a finger lifting, ends the gesture; the next two-finger
        // event sets a new start and reports nothing.
        if (me.getPointerCount() < 2 || me.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            startAngle = Double.NaN;
            return true;
        }
        double angle = Math.toDegrees(Math.atan2(me.getY(1) - me.getY(0), me.getX(1) - me.getX(0)));
        if (Double.isNaN(startAngle)) {
            startAngle = angle;
        } else if (listener != null) {
            // Java's % keeps the sign, so the result is shifted into 0 to 360: a start of 170 and
            // a current angle of -170 give (-340 % 360 + 360) % 360 = 20.
            listener.onRotation(me, ((angle - startAngle) % 360 + 360) % 360);
        }
        // Every event is consumed, so the view's own onTouchEvent never runs for it.
        return true;
    }
}
