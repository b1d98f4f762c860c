/*
 * Interpolates a Rect between two Rects for animations. It writes into a shared Rect given at
 * construction, or into a new Rect on each call.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

  public Rect reusableRect;

  public RectEvaluator(Rect reusableRect) {
    this.reusableRect = reusableRect;
  }

  public RectEvaluator() {
  }

  @Override
  public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
    // Each edge moves linearly and is truncated toward zero: left 0 to 10 at fraction 0.55 gives
    // 5.
    int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
    int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
    int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
    int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
    if (reusableRect == null) {
      return new Rect(left, top, right, bottom);
    }
    // The shared Rect is overwritten on each call, so earlier results change.
    reusableRect.set(left, top, right, bottom);
    return reusableRect;
  }
}
