package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import com.google.android.material.R;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

/**
 * This class specifies the details of the linear indeterminate animation for
 * the linear progress indicator.
 */
public final class LinearIndeterminateAnimator extends AnimatorDelegate<ObjectAnimator> {

  /**
   * The fraction for linear indeterminate mode animation.
   */
  public static final Property<LinearIndeterminateAnimator, Float> ANIMATION_FRACTION =
          new Property<LinearIndeterminateAnimator, Float>(Float.class, "animationFraction") {
            @Override
            public Float get(LinearIndeterminateAnimator object) {
              return object.getAnimationFraction();
            }

            @Override
            public void set(LinearIndeterminateAnimator object, Float value) {
              object.setAnimationFraction(value);
            }
          };

  /**
   * Per segment end, the start of its interpolation range within the cycle, in ms.
   */
  public static final int[] LINE_END_OFFSETS = {1267, 1000, 333, 0};

  /**
   * Per segment end, the length of its interpolation range, in ms.
   */
  public static final int[] LINE_START_OFFSETS = {533, 567, 850, 750};

  public final ProgressIndicatorBase spec;

  public ObjectAnimator animator;

  public boolean pendingColorUpdate;
  public boolean restartOnEnd;
  // Index of the indicator color currently in use.
  public int segmentIndex = 0;

  public float animationFraction;
  public AnimationEndCallback animationCallback = null;
  public final Interpolator[] interpolators;

  public LinearIndeterminateAnimator(Context context, LinearProgressIndicatorSpec spec) {
    super(2);
    this.spec = spec;
    // The order line1 head, line1 tail, line2 head, line2 tail must match indices 0..3 of both
    // offset tables.
    interpolators = new Interpolator[]{
            InterpolatorLoader.load(context, R.animator.linear_indeterminate_line1_head_interpolator),
            InterpolatorLoader.load(context, R.animator.linear_indeterminate_line1_tail_interpolator),
            InterpolatorLoader.load(context, R.animator.linear_indeterminate_line2_head_interpolator),
            InterpolatorLoader.load(context, R.animator.linear_indeterminate_line2_tail_interpolator)
    };
  }

  @Override
  public void resetAnimation() {
    resetColors();
  }

  @Override
  public void requestStop() {
    if (drawable.isVisible()) {
      restartOnEnd = true;
      // Let the current cycle finish; onAnimationEnd then notifies the callback.
      animator.setRepeatCount(0);
    } else {
      // A hidden drawable is cancelled at once. restartOnEnd is not set here, so the end listener
      // does not call the callback.
      cancelAnimator();
    }
  }

  @Override
  public void cancelAnimator() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void setAnimationCallback(AnimationEndCallback callback) {
    this.animationCallback = callback;
  }

  @Override
  public void startAnimator() {
    // The animator is built only once and reused. Colors reset before start so the first frame
    // uses color 0.
    createAnimator();
    resetColors();
    animator.start();
  }

  @Override
  public void unregisterCallback() {
    animationCallback = null;
  }

  public final void createAnimator() {
    if (animator == null) {
      animator =
              ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0f, 1f);

      // Must equal the 1800 in setAnimationFraction, because the offset tables are milliseconds
      // within this cycle; 1267 + 533 reaches exactly 1800.
      animator.setDuration(1800L);
      // A null interpolator means linear timing, so the fraction tracks play time directly.
      animator.setInterpolator(null);
      animator.setRepeatCount(ValueAnimator.INFINITE);

      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          if (restartOnEnd) {
            // Restores infinite repeat, undoing requestStop, so the next start loops again.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animationCallback.onAnimationEnd(drawable);
            restartOnEnd = false;
          }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
          super.onAnimationRepeat(animation);
          // Advance to the next color; updateColors() applies it.
          segmentIndex = (segmentIndex + 1) % spec.indicatorColors.length;
          pendingColorUpdate = true;
        }
      });
    }
  }

  public void resetColors() {
    segmentIndex = 0;
    int trackColorWithAlpha = ColorAlpha.withAlpha(
            spec.indicatorColors[0], drawable.getAlpha());
    // This sets both segments to use the 1st color, before updateColors() sets then properly.
    segmentColors[0] = trackColorWithAlpha;
    segmentColors[1] = trackColorWithAlpha;
  }

  public final float getAnimationFraction() {
    return animationFraction;
  }

  public void setAnimationFraction(float fraction) {
    animationFraction = fraction;
    // The fraction is converted to milliseconds in the cycle, so 0.5 gives 900.
    updateSegmentInterpolation((int) (fraction * 1800.0F));
    updateColors();
    drawable.invalidateSelf();
  }

  /** Update the interpolating fraction for the 2 line structures. */
  public final void updateSegmentInterpolation(int animationPlayTime) {
    for (int i = 0; i < 4; i++) {
      // Get the offset fraction to adjust the start and end fraction of the interpolation
      // of each line structure.
      float offsetFraction =
              getFractionInRange(
                      animationPlayTime,
                      LINE_END_OFFSETS[i],
                      LINE_START_OFFSETS[i]);

      // The result is clamped to 0..1 whatever the loaded interpolator returns.
      segmentPositions[i] = Math.max(0, Math.min(1,
              interpolators[i].getInterpolation(offsetFraction)));
    }
  }

  public final void updateColors() {
    if (pendingColorUpdate) {
      // Both lines get the same color. The flag limits this to once per repeat.
      Arrays.fill(segmentColors,
              ColorAlpha.withAlpha(spec.indicatorColors[segmentIndex], drawable.getAlpha()));
      pendingColorUpdate = false;
    }
  }
}
