/*
 * Runs 250 ms TranslateAnimations measured in the sheet's own height. animateIn makes the sheet
 * visible and moves it from one height below into place. animate moves it down by one height and
 * sets it GONE at the end. Both go through start, which attaches the listener and starts the
 * animation on the view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bottom sheet in from below, or out of view and hides it.
 */
public class SheetAnimator {

    private static final long DURATION = 250L;

    public SheetAnimator() {
    }

    public void animateIn(View sheet, Animation.AnimationListener listener) {
        // The sheet is made visible first because a view that is not visible does not draw the
        // animation.
        sheet.setVisibility(View.VISIBLE);
        start(sheet, 1f, 0f, listener);
    }

    /**
     * Slides the sheet out and hides it; the listener hears the end after the sheet is gone.
     */
    public void animate(View sheet, Animation.AnimationListener listener) {
        start(sheet, 0f, 1f, new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set before the caller's end callback runs, so the caller finds the sheet
                // already hidden; the listener must not be null, since both callbacks call it.
                sheet.setVisibility(View.GONE);
                listener.onAnimationEnd(animation);
            }
        });
    }

    private static void start(View sheet, float fromY, float toY, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        sheet.startAnimation(animation);
    }
}
