/*
 * Drawable for Material progress indicators that splits its work between two delegates. The
 * drawing delegate paints the track and the segments; the animator delegate supplies segment
 * positions and colours. The factory methods pair a circular or linear drawer with a matching
 * animator. Each setter links its delegate back to this drawable, so the constructor sets both
 * before any drawing happens.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class ProgressIndicatorDrawable<S extends ProgressIndicatorBase> extends Drawable2 {

  public IndicatorDrawingDelegate<S> drawingDelegate;
  public AnimatorDelegate<ObjectAnimator> animatorDelegate;

  public ProgressIndicatorDrawable(
      @NonNull Context context,
      @NonNull ProgressIndicatorBase spec,
      @NonNull IndicatorDrawingDelegate<S> drawingDelegate,
      @NonNull AnimatorDelegate<ObjectAnimator> animatorDelegate) {
    super(context, spec);
    setDrawingDelegate(drawingDelegate);
    setAnimatorDelegate(animatorDelegate);
  }

  @NonNull
  public static ProgressIndicatorDrawable<CircularProgressIndicatorSpec> createCircular(
      @NonNull Context context, @NonNull CircularProgressIndicatorSpec spec) {
    return new ProgressIndicatorDrawable<>(
        context, spec, new CircularIndicatorDrawer(spec), new CircularIndeterminateAnimator(spec));
  }

  @NonNull
  public static ProgressIndicatorDrawable<LinearProgressIndicatorSpec> createLinear(
      @NonNull Context context, @NonNull LinearProgressIndicatorSpec spec) {
    // Only the contiguous animation type gets the contiguous animator. Any other type gets the
    // standard indeterminate animator, which also takes the context.
    return new ProgressIndicatorDrawable<>(
        context,
        spec,
        new LinearIndicatorDrawer(spec),
        spec.indeterminateAnimationType == LinearProgressIndicator.INDETERMINATE_ANIMATION_TYPE_CONTIGUOUS
            ? new LinearContiguousAnimator(spec)
            : new LinearIndeterminateAnimator(context, spec));
  }

  /**
   * Draws the indicator. An indicator is drawn by executing the following steps:
   *
   * <ol>
   *   <li>Draw the indicator track on canvas denoted by remaining portion of the progress
   *   <li>Draw active indicator segments corresponding to current positions/offsets provided by
   *       animator delegate
   * </ol>
   *
   * @param canvas {@link Canvas} where this progress indicator is drawn
   */
  @Override
  public void draw(@NonNull Canvas canvas) {
    Rect clipBounds = new Rect();
    // getClipBounds returns false when the clip is empty. In that case, and for empty bounds or an
    // invisible drawable, nothing is drawn.
    if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
      return;
    }

    // The save and the matching restore keep whatever transform prepareAndDraw applies from
    // reaching later drawing on the same canvas.
    canvas.save();
    // Prepare canvas to draw in correct direction
    drawingDelegate.prepareAndDraw(canvas, getGrowFraction());
    drawingDelegate.drawTrack(canvas, paint);

    // Positions come in pairs, start then end, for each segment. For example, segment 1 uses
    // positions 2 and 3. The loop count comes from segmentColors, so segmentPositions must hold
    // twice that many entries.
    for (int i = 0; i < this.animatorDelegate.segmentColors.length; i++) {
      drawingDelegate.drawSegment(
          canvas,
          paint,
          this.animatorDelegate.segmentPositions[i * 2],
          this.animatorDelegate.segmentPositions[i * 2 + 1],
          this.animatorDelegate.segmentColors[i]);
    }

    canvas.restore();
  }

  @Override
  public int getIntrinsicHeight() {
    // Intrinsic sizes come from the drawing delegate, so circular and linear indicators report
    // their own preferred dimensions.
    return drawingDelegate.getPreferredHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return drawingDelegate.getPreferredWidth();
  }

  @Override
  public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
    boolean changed = super.setVisibleInternal(visible, restart, animate);
    // If the drawable is not running after the change, the animator is stopped at once instead of
    // finishing its current cycle.
    if (!isRunning()) {
      this.animatorDelegate.cancelAnimatorImmediately();
    }

    AnimatorDurationScaleProvider.getSystemAnimatorDurationScale(this.context.getContentResolver());
    // The animator starts only when the drawable becomes visible and animation was requested.
    if (visible && animate) {
      this.animatorDelegate.startAnimator();
    }
    return changed;
  }

  @NonNull
  public AnimatorDelegate<ObjectAnimator> getAnimatorDelegate() {
    return animatorDelegate;
  }

  @NonNull
  public IndicatorDrawingDelegate<S> getDrawingDelegate() {
    return drawingDelegate;
  }

  public void setAnimatorDelegate(@NonNull AnimatorDelegate<ObjectAnimator> animatorDelegate) {
    this.animatorDelegate = animatorDelegate;
    // Registering lets the animator delegate reach this drawable.
    animatorDelegate.registerDrawable(this);
  }

  public void setDrawingDelegate(@NonNull IndicatorDrawingDelegate<S> drawingDelegate) {
    this.drawingDelegate = drawingDelegate;
    // Linking lets the drawing delegate reach this drawable.
    drawingDelegate.setIndicatorDrawable(this);
  }
}
