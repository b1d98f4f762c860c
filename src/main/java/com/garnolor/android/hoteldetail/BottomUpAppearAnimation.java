/*
 * An Animator that slides a view up from the bottom of its parent while fading it in. setTarget
 * builds the real animation and stores it in delegate: a 450 ms fractional slide and an alpha fade
 * running together in an AnimatorSet. Every other Animator method forwards to delegate, so
 * setTarget must be called with a non-null view first. The slide goes through
 * FractionalTranslationYSetter, which ObjectAnimator drives by reflection and which turns a 0 to 1
 * fraction into pixels using the parent's current height.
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
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

/**
 * Creates an animator that lets a view appear from the bottom.
 */
public class BottomUpAppearAnimation extends Animator {

	/**
	 * Null until setTarget receives a view, and the forwarding methods need it set.
	 */
	public Animator delegate;

	@Override public void addListener(final AnimatorListener listener) {
		delegate.addListener(listener);
	}

	@Override public void addPauseListener(final AnimatorPauseListener listener) {
		delegate.addPauseListener(listener);
	}

	@Override public void cancel() {
		delegate.cancel();
	}

	@Override public void end() {
		delegate.end();
	}

	@Override public long getDuration() {
		return delegate.getDuration();
	}

	@Override public TimeInterpolator getInterpolator() {
		return delegate.getInterpolator();
	}

	@Override public ArrayList<AnimatorListener> getListeners() {
		return delegate.getListeners();
	}

	@Override public long getStartDelay() {
		return delegate.getStartDelay();
	}

	@TargetApi(Build.VERSION_CODES.N) @Override public long getTotalDuration() {
		return delegate.getTotalDuration();
	}

	@Override public boolean isPaused() {
		return delegate.isPaused();
	}

	@Override public boolean isRunning() {
		return delegate.isRunning();
	}

	@Override public boolean isStarted() {
		return delegate.isStarted();
	}

	@Override public void pause() {
		delegate.pause();
	}

	@Override public void removeAllListeners() {
		delegate.removeAllListeners();
	}

	@Override public void removeListener(final AnimatorListener listener) {
		delegate.removeListener(listener);
	}

	@Override public void removePauseListener(final AnimatorPauseListener listener) {
		delegate.removePauseListener(listener);
	}

	@Override public void resume() {
		delegate.resume();
	}

	@Override public Animator setDuration(final long duration) {
		return delegate.setDuration(duration);
	}

	@Override public void setInterpolator(final TimeInterpolator value) {
		delegate.setInterpolator(value);
	}

	@Override public void setStartDelay(final long startDelay) {
		delegate.setStartDelay(startDelay);
	}

	/**
	 * A null target returns early and leaves delegate unchanged.
	 */
	@Override public void setTarget(final Object target) {
		if (target == null) {
			return;
		}

		// create the view-specific translation y property and hide the view
		final View view = (View) target;
		final FractionalTranslationYSetter setter = new FractionalTranslationYSetter(view);
		// The view's tag now holds the setter, replacing any earlier tag.
		view.setTag(setter);

		// animate the view
		final Animator slideAnimator = ObjectAnimator
				.ofFloat(setter, "translationYFraction", 1.0f, 0.0f)
				.setDuration(450);
		// The fraction runs from 1, with the view just below the parent, to 0, its laid-out
		// position; the interpolator slows it toward the end.
		slideAnimator.setInterpolator(new DecelerateInterpolator(1.3f));
		slideAnimator.addListener(new AnimatorListenerAdapter() {

			@Override public void onAnimationCancel(final Animator animation) {
				// On cancel the view snaps to its laid-out position rather than stopping part-way.
				view.setTranslationY(0);
			}

			@Override public void onAnimationEnd(final Animator animation) {
				// Transient state is held only while the slide runs, so an adapter does not
				// recycle the view mid-animation.
				ViewCompat.setHasTransientState(view, false);
			}

			@Override public void onAnimationStart(final Animator animation) {
				ViewCompat.setHasTransientState(view, true);
			}
		});
		final Animator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1.0f).setDuration(450);
		fadeAnimator.addListener(new AnimatorListenerAdapter() {

			@Override public void onAnimationCancel(final Animator animation) {
				// On cancel the view is made fully opaque.
				view.setAlpha(1.0f);
			}

			@Override public void onAnimationEnd(final Animator animation) {
				ViewCompat.setHasTransientState(view, false);
			}

			@Override public void onAnimationStart(final Animator animation) {
				ViewCompat.setHasTransientState(view, true);
			}
		});
		final AnimatorSet set = new AnimatorSet();
		// Slide and fade start together and both last 450 ms.
		set.play(slideAnimator).with(fadeAnimator);
		delegate = set;
		// Hides the view at once, before start, with a large fixed offset; the first frame
		// replaces that offset with the fraction-based value.
		view.setAlpha(0);
		view.setTranslationY(1000);
	}

	@Override public void setupEndValues() {
		delegate.setupEndValues();
	}

	@Override public void setupStartValues() {
		delegate.setupStartValues();
	}

	@Override public void start() {
		delegate.start();
	}

	/**
	 * Returns a fresh instance with no delegate, so the clone needs its own setTarget call.
	 */
	@Override public Animator clone() {
		return new BottomUpAppearAnimation();
	}

	@Keep public static class FractionalTranslationYSetter {

		private final View view;

		public FractionalTranslationYSetter(final View view) {
			this.view = view;
		}

		@SuppressWarnings("unused") // used via reflection
		@Keep public void setTranslationYFraction(final float fraction) {
			// Example: parent measured at 1200 px and view top at 800 px: fraction 1 gives 400 px,
			// putting the view's top at the parent's bottom edge, 0.5 gives 200 px and 0 gives 0.
			// Without a parent nothing changes and the view keeps its previous translation.
			final ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				final int parentHeight = parent.getMeasuredHeight();
				final int viewTop = view.getTop();
				view.setTranslationY(fraction * (parentHeight - viewTop));
			}
		}
	}
}
