/*
 * Abstract drawer for a progress indicator. It holds the indicator's spec and its target drawable,
 * while subclasses draw the track, indicator and segments and report a preferred size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class IndicatorDrawingDelegate<S extends ProgressIndicatorBase> {
  public Drawable2 indicatorDrawable;
  public S spec;

  public IndicatorDrawingDelegate(S s) {
      spec = s;
  }

  public void setIndicatorDrawable(Drawable2 drawable2) {
      indicatorDrawable = drawable2;
  }

  /**
   * The spec is reset before every indicator draw, then drawing is delegated to the subclass.
   */
  public void prepareAndDraw(Canvas canvas, float f) {
      spec.resetState();
      drawIndicator(canvas, f);
  }

  public abstract void drawTrack(Canvas canvas, Paint paint);

  public abstract void drawIndicator(Canvas canvas, float fraction);

  public abstract void drawSegment(Canvas canvas, Paint paint, float startAngle, float endAngle, int color);

  public abstract int getPreferredWidth();

  public abstract int getPreferredHeight();
}
