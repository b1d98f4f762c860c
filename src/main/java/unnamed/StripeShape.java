/*
 * Draws a horizontal line through the vertical middle of the shape. The line is split into equal
 * segments, one per color, in array order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class StripeShape extends Shape {
  public int[] colors;

  public float strokeWidth;

  public StripeShape(float strokeWidth, int[] colors) {
    this.strokeWidth = strokeWidth;
    this.colors = colors;
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    float colorLength = 1f / colors.length;
    int i = 0;
    paint.setStrokeWidth(strokeWidth);
    for (int color : colors) {
      paint.setColor(color);
      // Four colors on width 200 give the segments 0-50, 50-100, 100-150 and 150-200.
      canvas.drawLine(colorLength * i * getWidth(), getHeight() / 2, ++i * colorLength * getWidth(), getHeight() / 2, paint);
    }
  }
}
