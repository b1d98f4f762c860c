/*
 * Draws a filled circle over a map viewport. The circle grows from the anchor's centre toward a
 * target point as the position goes from 0 to 1. onPositionChanged must run first to set the
 * target and maxRadius. update then interpolates radius, centre and alpha, and draw paints the
 * result. containsPoint hit-tests the current circle, and onStateChanged sets the color and the
 * base alpha that update scales.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

public class CircleMarker extends AnchoredPopupCallback {
  public float currentRadius;
  public float maxRadius;
  public PointF center;
  public Paint paint;
  public int alpha;
  public PointF target;

  public CircleMarker() {
    paint = new Paint();
    paint.setAntiAlias(true);
    center = new PointF();
    target = new PointF();
  }

  @Override public boolean containsPoint(float x, float y) {
    return GeometryUtils.isPointInCircle(x, y, center, currentRadius);
  }

  @Override public void update(MapViewport mapViewport, float position, float alpha) {
    RectF screenAspectRect = mapViewport.getAnchor().getBounds();
    float screenCenterX = screenAspectRect.centerX();
    float screenCenterY = screenAspectRect.centerY();
    // Position 0 gives radius 0 at the anchor centre, and 1 gives maxRadius at the target. A base
    // alpha of 200 with factor 0.5 gives 100.
    currentRadius = maxRadius * position;
    paint.setAlpha((int) (this.alpha * alpha));
    PointF center =
        new PointF(screenCenterX + (target.x - screenCenterX) * position, screenCenterY + (target.y - screenCenterY) * position);
    this.center.set(center);
  }

  @Override public void draw(Canvas canvas) {
    canvas.drawCircle(center.x, center.y, currentRadius, paint);
  }

  @Override
  public void onPositionChanged(MapViewport mapViewport, boolean animate, Rect bounds) {
    MapBounds mapBounds = mapViewport.getMapBounds();
    RectF screenAspectRect = mapViewport.getAnchor().getBounds();
    float screenCenterX = screenAspectRect.centerX();
    float screenCenterY = screenAspectRect.centerY();
    float viewOffset = mapViewport.getViewOffset();
    RectF visibleMapRect = mapBounds.getBounds();
    float popupVoffset = mapViewport.getPopupOffset();
    DisplayMetrics metrics = mapViewport.getResourceProvider().getResources().getDisplayMetrics();
    RectF popupMargins = new RectF(bounds);
    // Insets the bounds by 88 dp on each side, converted to pixels with the screen density.
    float margin = metrics.density * 88;
    popupMargins.inset(margin, margin);
    // The circumcircle branch runs when the anchor centre lies inside the inset horizontal or
    // vertical band. Otherwise the circle is centred on the anchor.
    if ((screenCenterX > popupMargins.left && screenCenterX < popupMargins.right) || (screenCenterY > popupMargins.top && screenCenterY < popupMargins.bottom)) {
      // Equals 90 * (screenCenterX - left + width / 2) / width, e.g. width 1000, left 0 and centre
      // 500 give 90.
      float hAngle = 100f / visibleMapRect.width() * (screenCenterX - visibleMapRect.left + visibleMapRect.width() / 2) / 100 * 90;
      float rotationAngle;
      if (visibleMapRect.top < screenAspectRect.top) {
        rotationAngle = 180 - hAngle;
      } else {
        rotationAngle = 180 + hAngle;
      }
      PointF dst = mapViewport.getAnchor().getEdgePoint(rotationAngle, viewOffset);
      float viewDx = dst.x;
      float viewDy = dst.y;
      float x1 = visibleMapRect.left - popupVoffset;
      // y1 is the map rect's top when that lies above the anchor's top, else its bottom. Both
      // corner points share y1.
      float y1 = visibleMapRect.top < screenAspectRect.top ? visibleMapRect.top : visibleMapRect.bottom;
      float x2 = visibleMapRect.right + popupVoffset;
      if (screenAspectRect.right > x2) {
        x2 = screenAspectRect.right + viewOffset;
      }
      // Centre of the circle through the edge point and the two outer corners (x1, y1) and (x2, y1)
      double sqrX1 = Math.pow(x1, 2);
      double sqrY1 = Math.pow(y1, 2);
      double sqrD2 = (Math.pow(viewDx, 2) + Math.pow(viewDy, 2) - (sqrX1 + sqrY1)) / 2;
      double sqrX2 = Math.pow(x2, 2);
      double sqrY2 = Math.pow(y1, 2);
      double sqrD3 = (sqrX1 + sqrY1 - sqrX2 - sqrY2) / 2;
      // Both corners have y equal to y1, so the centre's x reduces to (x1 + x2) / 2. The radius to
      // (x1, y1) equals the radius to the other two points.
      double divider = 1.0 / ((viewDx - x1) * (y1 - y1) - (x1 - x2) * (viewDy - y1));
      PointF minDistancePoint = new PointF(
          (float) (((y1 - y1) * sqrD2 - (viewDy - y1) * sqrD3) * divider),
          (float) ((sqrD3 * (viewDx - x1) - sqrD2 * (x1 - x2)) * divider));
      target.set(minDistancePoint);
      this.maxRadius = (float) Math.sqrt(Math.pow(x1 - minDistancePoint.x, 2) + Math.pow(y1 - minDistancePoint.y, 2));
    } else {
      target.set(screenCenterX, screenCenterY);
      // The radius is the hypotenuse of two legs. The horizontal leg is the farther map side plus
      // the popup offset, e.g. left 0, right 800, centre 300 and offset 20 give 520. The vertical
      // leg is half the anchor height plus the view offset plus the map height.
      float rotatedHorizontalOffset = Math.max(Math.abs(visibleMapRect.right - screenCenterX), Math.abs(visibleMapRect.left - screenCenterX)) + popupVoffset;
      float rotatedVerticalOffset = screenAspectRect.height() / 2 + viewOffset + visibleMapRect.height();
      this.maxRadius = (float) Math.sqrt(Math.pow(rotatedHorizontalOffset, 2) + Math.pow(rotatedVerticalOffset, 2));
    }
    this.center.set(target);
  }

  @Override public void onStateChanged(int color) {
    paint.setColor(color);
    alpha = Color.alpha(color);
    paint.setAlpha(alpha);
  }
}
