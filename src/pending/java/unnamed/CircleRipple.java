/*
 * Draws a circular highlight that grows from a center point, with an optional ring around it.
 * setTarget or setCenter fix the center and a square bounds of side twice maxRadius, so maxRadius
 * should be set first. update then scales the radius by progress, rebuilds the path and fades the
 * paint. draw paints the ring when drawRing is set, then the path. contains tests against the
 * current radius, not maxRadius.
 */
package unnamed;

import retrofit2.Call;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

public class CircleRipple extends HighlightShape {

    public Paint paint;
    public float drawRadius;
    public PointF center;
    public float radius;
    public float maxRadius;
    public RectF bounds;
    public Path path;
    public int ringAlpha;
    public int baseAlpha;

    public CircleRipple setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        return this;
    }

    public CircleRipple() {
        paint = new Paint();
        paint.setAntiAlias(true);
        center = new PointF();
        bounds = new RectF();
    }

    @Override
    public boolean contains(float x, float y) {
        return GeometryUtils.isInCircle(x, y, center, radius);
    }

    @Override
    public void update(ShapeConfig realPoint, float progress, float alpha) {
        // alpha scales the color's own alpha captured by setColor; for example, baseAlpha 200 at
        // alpha 0.5 paints at 100.
        paint.setAlpha((int) (baseAlpha * alpha));
        radius = maxRadius * progress;
        path = new Path();
        path.addCircle(center.x, center.y, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawRing) {
            int alpha = paint.getAlpha();
            int color = paint.getColor();
            // A transparent paint would make the ring invisible, so the ring is drawn white for
            // this call. The color and alpha are restored afterwards so the path keeps its own.
            if (color == Color.TRANSPARENT) {
                paint.setColor(Color.WHITE);
            }
            paint.setAlpha(ringAlpha);
            canvas.drawCircle(center.x, center.y, drawRadius, paint);
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        canvas.drawPath(getPath(), paint);
    }

    @Override
    public PointF pointAtAngle(float degree, float range) {
        // The point lies bounds.width() plus range away from the bounds center; with maxRadius 10
        // and range 5 it is 25 units out, and at 0 degrees only x changes.
        float distance = range + bounds.width();
        float x = offsetX(degree, distance, bounds.centerX());
        float y = offsetY(degree, distance, bounds.centerY());
        return new PointF(x, y);
    }

    public final float offsetX(float degree, float distance, float offset) {
        return offset + distance * (float) Math.cos(Math.toRadians(degree));
    }

    public final float offsetY(float degree, float distance, float offset) {
        return offset + distance * (float) Math.sin(Math.toRadians(degree));
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public void setCenter(ShapeConfig realPoint, float x, float y) {
        center.x = x;
        center.y = y;
        bounds.left = x - maxRadius;
        bounds.top = y - maxRadius;
        bounds.right = x + maxRadius;
        bounds.bottom = y + maxRadius;
    }

    @Override
    public void setTarget(ShapeConfig realMargins, View view, int[] location) {
        int[] viewLocation = new int[]{0, 0};
        view.getLocationInWindow(viewLocation);
        // Converts the view's window position to coordinates relative to the given location and
        // aims at the view's middle.
        int x = viewLocation[0] - location[0] + view.getWidth() / 2;
        int y = viewLocation[1] - location[1] + view.getHeight() / 2;
        setCenter(realMargins, x, y);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        baseAlpha = Color.alpha(color);
        paint.setAlpha(baseAlpha);
    }

    @Override
    public void updateRing(float drawProgress, float ringProgress) {
        drawRadius = maxRadius * drawProgress;
        ringAlpha = (int) (baseRingAlpha * ringProgress);
    }
}
