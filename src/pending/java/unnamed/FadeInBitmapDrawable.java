/*
 * Fades a bitmap in over content drawn through the DrawableHolder superclass. Each frame passes
 * 255 minus alpha to drawWithAlpha, then draws the bitmap center-cropped to the bounds at alpha.
 * run raises alpha by 10 about every 10 ms until it reaches 255, rescheduling itself through the
 * drawable callback. scheduleFrame starts the animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class FadeInBitmapDrawable
    extends DrawableHolder
    implements Drawable.Callback, Runnable {

    /**
     * Current bitmap opacity from 0 to 255; only run changes it.
     */
    public int alpha = 0;

    public Paint paint;

    public final Bitmap bitmap;

    public Rect dstRect = new Rect();

    public Rect srcRect = new Rect();

    public FadeInBitmapDrawable(DrawableHolder delegate, Bitmap bitmap) {
        super(delegate);
        this.bitmap = bitmap;
        paint = new Paint();
    }

    // Scales the source so it covers the destination and spreads the overflow evenly on both sides.
    public static void centerCrop(Rect dstRect, int dstWidth, int dstHeight,
                                  int srcWidth, int srcHeight) {

        int dstLeft = 0;
        int dstTop = 0;

        int dstRight = dstWidth;
        int dstBottom = dstHeight;

        int mw = dstRight - dstLeft;
        int mh = dstBottom - dstTop;

        int w = 0;
        int h = 0;

        float scaleFactor;
        float widthFactor = (float) mw / (float) srcWidth;
        float heightFactor = (float) mh / (float) srcHeight;

        // Picks the larger factor so the scaled image covers both sides. For example, a 100x100
        // destination and a 200x100 source give factors 0.5 and 1.0, so w = 200, h = 100 and
        // widthDiff = 100. The rect then spans -50..150 horizontally and 0..100 vertically.
        if (widthFactor > heightFactor) {
            scaleFactor = widthFactor;

            w = (int) (srcWidth * scaleFactor);
            h = (int) (srcHeight * scaleFactor);
        } else {
            scaleFactor = heightFactor;

            w = (int) (srcWidth * scaleFactor);
            h = (int) (srcHeight * scaleFactor);
        }

        int widthDiff = w - mw;
        int heightDiff = h - mh;

        // Integer halving drops the remainder. An odd overflow of 5 grows each side by 2, so the
        // rect ends one pixel narrower than the scaled size.
        int widthDiffHalf = widthDiff / 2;
        int heightDiffHalf = heightDiff / 2;

        dstRect.left = dstLeft - widthDiffHalf;
        dstRect.top = dstTop - heightDiffHalf;
        dstRect.right = dstRight + widthDiffHalf;
        dstRect.bottom = dstBottom + heightDiffHalf;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void scheduleFrame() {
        scheduleSelf(this, SystemClock.uptimeMillis() + 10L);
    }

    @Override
    public void draw(Canvas canvas) {
        // As alpha climbs from 0 to 255, the value passed here falls from 255 to 0.
        drawWithAlpha(canvas, 255 - alpha);

        int dw = getBounds().width();
        int dh = getBounds().height();

        int bmpw = bitmap.getWidth();
        int bmph = bitmap.getHeight();

        // Recomputed every frame, so a change of bounds takes effect on the next draw.
        centerCrop(dstRect, dw, dh, bmpw, bmph);

        srcRect.top = 0;
        srcRect.left = 0;
        srcRect.right = bmpw;
        srcRect.bottom = bmph;

        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // 0 equals PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void run() {
        // Starting from 0 this takes 26 steps: 250 + 10 = 260 is clamped to 255, which ends the
        // loop after roughly 260 ms or more.
        alpha += 10;
        if (alpha > 255)
            alpha = 255;

        invalidateSelf();
        // Removing the pending run before rescheduling keeps at most one of these callbacks
        // queued.
        unscheduleSelf(this);

        if (alpha < 255)
            scheduleSelf(this, SystemClock.uptimeMillis() + 10L);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what,
                                 long when) {
        invalidateSelf();
    }

    @Override
    public void unscheduleDrawable(Drawable who,
                                   Runnable what) {
        // Lets a nested drawable cancel its runnable through this drawable's own scheduling.
        unscheduleSelf(what);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

}
