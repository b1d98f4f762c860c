/*
 * Adapts a one-off "slide up and fade in" entrance effect to Android's Animator API, so a layout
 * or list can play it on each child view it receives. setTarget does all the setup: it computes a
 * start delay from the view's position in its parent, builds a decelerating fractional upward
 * translation and an accelerating alpha fade, and joins them in one AnimatorSet. Every other
 * override forwards to that set, so setTarget must run before any of them, because animatorSet is
 * null until then.
 */
package com.garnolor.android.hoteldetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

public class BottomUpFadeAnimation extends Animator {

    private static final int ANIMATION_DURATION = 400;

    /**
     * Milliseconds of extra delay per child index, which staggers siblings: the child at index 2
     * gets 2 * 95 = 190 ms.
     */
    private static final long delayFactor = 95;

    /**
     * Last delay computed by setTarget; it reaches the running set only through setStartDelay.
     */
    public long startDelay = 0;

    public Animator animatorSet;

    @Keep
    public static class FractionalTranslationYSetter {
        private final View view;

        public FractionalTranslationYSetter(View view) {
            this.view = view;
        }

        /**
         * Converts a fraction into pixels of the parent's measured height plus the view's top,
         * e.g. parent 1000 px, top 200 px, fraction 0.06 gives 72 px, and the animation brings
         * this down to 0.
         */
        @Keep
        public void setTranslationYFraction(float factor) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // Fallback height used only when the view has no parent.
            int height = 6000;

            if (parent != null) {
                height = parent.getMeasuredHeight() + view.getTop();
            }

            view.setTranslationY(factor * height);
        }
    }

    @Override
    public void addListener(AnimatorListener listener) {
        animatorSet.addListener(listener);
    }

    @Override
    public void addPauseListener(AnimatorPauseListener listener) {
        animatorSet.addPauseListener(listener);
    }

    @Override
    public void cancel() {
        animatorSet.cancel();
    }

    @Override
    public Animator clone() {
        // Returns a fresh instance with no target or set; setTarget must be called on the clone
        // before use.
        return new BottomUpFadeAnimation();
    }

    @Override
    public void end() {
        animatorSet.end();
    }

    @Override
    public long getDuration() {
        // Reports the constant, matching the per-animator duration set in setTarget, rather than
        // asking the set.
        return ANIMATION_DURATION;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return animatorSet.getInterpolator();
    }

    @Override
    public ArrayList<AnimatorListener> getListeners() {
        return animatorSet.getListeners();
    }

    @Override
    public long getStartDelay() {
        return startDelay;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public long getTotalDuration() {
        return animatorSet.getTotalDuration();
    }

    @Override
    public boolean isPaused() {
        return animatorSet.isPaused();
    }

    @Override
    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    @Override
    public boolean isStarted() {
        return animatorSet.isStarted();
    }

    @Override
    public void pause() {
        animatorSet.pause();
    }

    @Override
    public void removeAllListeners() {
        animatorSet.removeAllListeners();
    }

    @Override
    public void removeListener(AnimatorListener listener) {
        animatorSet.removeListener(listener);
    }

    @Override
    public void removePauseListener(AnimatorPauseListener listener) {
        animatorSet.removePauseListener(listener);
    }

    @Override
    public void resume() {
        animatorSet.resume();
    }

    @Override
    public Animator setDuration(long duration) {
        // The duration is fixed; the requested value is ignored.
        return animatorSet.setDuration(ANIMATION_DURATION);
    }

    @Override
    public void setInterpolator(TimeInterpolator value) {
        animatorSet.setInterpolator(value);
    }

    @Override
    public void setStartDelay(long startDelay) {
        // The delay comes from the target's position in its parent, not from the argument.
        animatorSet.setStartDelay(this.startDelay);
    }

    @Override
    public void setTarget(Object target) {
        if (target == null) {
            return;
        }

        // Any non-null target must be a View, and its parent if present must be a ViewGroup; other
        // types fail the casts.
        final View view = (View) target;
        ViewGroup parent = (ViewGroup) view.getParent();

        if (parent != null) {
            startDelay = parent.indexOfChild(view) * delayFactor;
        } else {
            startDelay = 0;
        }

        FractionalTranslationYSetter setter = new FractionalTranslationYSetter(view);
        // Stores the setter on the view's tag, replacing any earlier tag.
        view.setTag(setter);
        Animator bottomUp = ObjectAnimator.ofFloat(setter, "translationYFraction",
                new float[]{0.06f, 0.0f}).setDuration(ANIMATION_DURATION);

        bottomUp.setInterpolator(new DecelerateInterpolator());
        bottomUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide snaps the view back to its resting position instead of leaving
                // it partly offset.
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewCompat.setHasTransientState(view, false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Transient state while running asks adapter-backed containers not to recycle or
                // rebind the view mid-animation.
                ViewCompat.setHasTransientState(view, true);
            }
        });

        // Alpha keyframes 0, 0.2, 1 under an accelerating interpolator keep the view mostly
        // transparent early and brighten it late.
        Animator fadeIn = ObjectAnimator.ofFloat(view, "alpha",
                new float[]{0.0f, 0.2f, 1.0f}).setDuration(ANIMATION_DURATION);

        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade leaves the view fully opaque, not partly hidden.
                view.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewCompat.setHasTransientState(view, false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                ViewCompat.setHasTransientState(view, true);
            }
        });

        AnimatorSet temp = new AnimatorSet();
        temp.play(bottomUp).with(fadeIn);
        animatorSet = temp;
        // Hides the view and offsets it down right away, so it stays invisible during the stagger
        // delay before the set starts.
        view.setAlpha(0);
        view.setTranslationY(50);
    }

    @Override
    public void setupEndValues() {
        animatorSet.setupEndValues();
    }

    @Override
    public void setupStartValues() {
        animatorSet.setupStartValues();
    }

    @Override
    public void start() {
        animatorSet.start();
    }
}
