/*
 * Tilts a view like a pendulum whenever a list swipe is reported, and both swipe directions share
 * one swing. The swipe velocity sets the tilt angle; the view rotates there from its top centre
 * and then back to upright. A registered listener is told when the angle is large enough for the
 * bell, before the animation starts.
 */
package com.garnolor.android.hrsdeals;

import android.view.View;

import com.garnolor.android.common.widget.SensitiveListView;

/**
 * Swings a decoration (the percentage label or the Christmas bell) hanging below the deals list
 * when the list is swiped: it tilts the way of the swipe, as far as the swipe was fast, and swings
 * back. When the swing reaches the bell angle the listener is told, so the bell can ring.
 */
public class FlyingView implements SensitiveListView.OnSwipeListener {
    private static final float MAX_VELOCITY = 1600f;
    private static final float MAX_ANGLE = 30f;
    private static final float BELL_SOUND_ANGLE = 15f;
    private static final long SWING_DURATION = 300L;

    private final View view;
    private OnFlyOutListener onFlyOutListener;

    public FlyingView(View view) {
        this.view = view;
    }

    public void setOnFlyOutListener(OnFlyOutListener onFlyOutListener) {
        this.onFlyOutListener = onFlyOutListener;
    }

    @Override
    public void onSwipeLeft(float velocity) {
        swing(velocity);
    }

    @Override
    public void onSwipeRight(float velocity) {
        swing(velocity);
    }

    private void swing(float velocity) {
        // The angle grows with the speed of the swipe, up to 30 degrees at 1600 px/s.
        float angle = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, velocity / MAX_VELOCITY * MAX_ANGLE));
        if (Math.abs(angle) >= BELL_SOUND_ANGLE && onFlyOutListener != null) {
            onFlyOutListener.onBellSoundAngleReached();
        }
        // The pivot sits at the top centre, so the view swings as if hung from its top edge.
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(0f);
        // A new swipe stops a running swing first, so the new tilt and return replace it.
        view.animate().cancel();
        // The view goes out in 150 ms and comes back to 0 in 300 ms.
        view.animate().rotation(angle).setDuration(SWING_DURATION / 2)
                .withEndAction(() -> view.animate().rotation(0f).setDuration(SWING_DURATION).start())
                .start();
    }

    public interface OnFlyOutListener {
        void onBellSoundAngleReached();
    }
}
