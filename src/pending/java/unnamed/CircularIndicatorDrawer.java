package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

/**
 * Draws one or several circular arcs as an indeterminate or determinate progress indicator.
 */
public final class CircularIndicatorDrawer extends IndicatorDrawingDelegate<CircularProgressIndicatorSpec> {

  public float strokeWidth;
  public int direction;
  public float radius;
  public float capRadius;

  public CircularIndicatorDrawer(CircularProgressIndicatorSpec spec) {
    super(spec);
    direction = 1;
  }

  @Override
  public void drawIndicator(Canvas canvas, float fractionOfAnimationDone) {
    // Moves the origin to the middle of the computeSize() box; e.g. g=40, h=4 gives center 24 in a
    // 48 box.
    float center = spec.g / 2f + spec.h;
    canvas.translate(center, center);
    // Canvas angle 0 points right; rotating -90 makes fraction 0 start at the top.
    canvas.rotate(-90f);
    canvas.clipRect(-center, -center, center, center);

    // direction is +1 or -1 and flips the sign of every sweep and cap angle.
    direction = spec.i == 0 ? 1 : -1;
    // Stroke and caps grow with the animation fraction; at 0 nothing visible is drawn.
    strokeWidth = spec.a * fractionOfAnimationDone;
    capRadius = spec.b * fractionOfAnimationDone;
    // Radius reaches the middle of the stroke, so the outer edge touches g; e.g. g=40, a=4 gives
    // radius 18 and outer edge 20.
    radius = (spec.g - spec.a) / 2f;

    if ((indicatorDrawable.isShowing() && spec.e == 2)
        || (indicatorDrawable.isHiding() && spec.f == 1)) {
      // Moves the arc outward by half of the stroke width that is not drawn yet.
      radius += (1.0f - fractionOfAnimationDone) * spec.a / 2.0f;
    } else if ((indicatorDrawable.isShowing() && spec.e == 1)
        || (indicatorDrawable.isHiding() && spec.f == 2)) {
      // Moves the arc inward by half of the stroke width that is not drawn yet.
      radius -= (1.0f - fractionOfAnimationDone) * spec.a / 2.0f;
    }
  }

  @Override
  public void drawSegment(
      Canvas canvas,
      Paint paint,
      float startFraction,
      float endFraction,
      int color) {
    // Equal fractions give a zero sweep, and without this return the caps would still be drawn.
    if (startFraction == endFraction) {
      return;
    }

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);

    float startDegree = direction * startFraction * 360;
    // When end is below start the segment wraps past 0; e.g. start 0.9, end 0.1 sweeps 0.2 * 360 =
    // 72 degrees.
    float sweepDegrees =
        direction * (endFraction >= startFraction
            ? endFraction - startFraction
            : endFraction + 1f - startFraction)
            * 360;
    canvas.drawArc(
        new RectF(-radius, -radius, radius, radius), startDegree, sweepDegrees, false, paint);

    // Draws rounded caps on each end, if capRadius is set.
    if (capRadius > 0f && Math.abs(sweepDegrees) < 360) {
      paint.setStyle(Paint.Style.FILL);
      // Both caps share these bounds centered on the origin, because drawRoundedCap translates to
      // each corner first.
      RectF ovalBounds = new RectF(-capRadius, -capRadius, capRadius, capRadius);
      drawRoundedCap(canvas, paint, strokeWidth, capRadius, startDegree, true, ovalBounds);
      drawRoundedCap(canvas, paint, strokeWidth, capRadius, startDegree + sweepDegrees, false,
          ovalBounds);
    }
  }

  @Override
  public void drawTrack(Canvas canvas, Paint paint) {
    // Sets color and alpha to the track.
    int color = ThemeColors2.withAlpha(spec.d, indicatorDrawable.getAlpha());

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);

    // Draws the track as a full circle.
    canvas.drawArc(
        new RectF(-radius, -radius, radius, radius), 0f, 360f, /* useCenter= */ false, paint);
  }

  @Override
  public int getPreferredWidth() {
    return computeSize();
  }

  @Override
  public int getPreferredHeight() {
    return computeSize();
  }

  /**
   * Draws a cap at the given angle as a rectangle plus two quarter circles. save/restore keeps the
   * rotation and translations from leaking into later drawing.
   */
  public final void drawRoundedCap(
      Canvas canvas,
      Paint paint,
      float strokeWidth,
      float capHeight,
      float angle,
      boolean isHeadCap,
      RectF ovalBounds) {
    // The head cap bulges opposite to the sweep and the tail cap along it, so both ends round
    // outward.
    float capDirection = isHeadCap ? -1f : 1f;

    canvas.save();

    canvas.rotate(angle);
    // Draws the rectangle part of the cap between the two rounded corners.
    canvas.drawRect(
        /* left= */ radius - strokeWidth / 2f + capHeight,
        /* top= */ Math.min(0, capHeight * capDirection * direction),
        /* right= */ radius + strokeWidth / 2f - capHeight,
        /* bottom= */ Math.max(0, capHeight * capDirection * direction),
        paint);

    // Moves to the center of the inner rounded corner.
    canvas.translate(radius - strokeWidth / 2f + capHeight, 0f);
    // Draws the inner rounded corner.
    canvas.drawArc(
        ovalBounds,
        /* startAngle= */ 180f,
        /* sweepAngle= */ -90f * capDirection * direction,
        /* useCenter= */ true,
        paint);
    // Moves to the center of the outer rounded corner.
    canvas.translate(strokeWidth - 2f * capHeight, 0f);
    // Draws the outer rounded corner.
    canvas.drawArc(
        ovalBounds,
        /* startAngle= */ 0f,
        /* sweepAngle= */ 90f * capDirection * direction,
        /* useCenter= */ true,
        paint);

    canvas.restore();
  }

  /**
   * Used for both width and height; e.g. g=40, h=4 gives 48.
   */
  public final int computeSize() {
    return spec.g + spec.h * 2;
  }
}
