/*
 * Drawable that paints its shape background and then clears a transparent rectangle out of it.
 * draw either saves an offscreen layer or puts the host view on a hardware layer, lets the
 * superclass paint the shape, erases the cutout bounds with a DST_OUT paint, and then restores the
 * layer. The cutout rectangle lives in bounds and is changed through setCutoutBounds, which
 * redraws only when a coordinate actually differs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class RoundedClipDrawable extends ShapeBackgroundDrawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the cutout edges.
     */
    public final Paint paint = new Paint(1);
    /**
     * Canvas save count returned by saveLayer, used to restore exactly that layer.
     */
    public int savedLayerCount;
    public final RectF bounds;

    public RoundedClipDrawable() {
        this((ShapeAppearance) null);
    }

    public RoundedClipDrawable(ShapeAppearance shapeAppearance) {
        super((ShapeAppearance) (shapeAppearance != null ? shapeAppearance : new ShapeAppearance()));
        this.initPaint();
        this.bounds = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        this.saveLayerIfNeeded(canvas);
        super.draw(canvas);
        // DST_OUT removes already drawn pixels wherever this rectangle is drawn; an empty
        // rectangle erases nothing.
        canvas.drawRect(this.bounds, this.paint);
        // Must mirror the save step: it is skipped for view callbacks because no canvas layer was
        // saved then.
        this.restoreLayer(canvas);
    }

    public boolean hasBounds() {
        // True when the cutout has positive area; the XOR with true negates isEmpty.
        return this.bounds.isEmpty() ^ true;
    }

    public final void restoreLayer(Canvas canvas) {
        if (!this.isViewCallback(this.getCallback())) {
            canvas.restoreToCount(this.savedLayerCount);
        }
    }

    // A view callback gets a hardware layer; otherwise an offscreen layer is saved on the canvas
    public final void saveLayerIfNeeded(Canvas canvas) {
        Drawable.Callback callback = this.getCallback();
        if (this.isViewCallback(callback)) {
            View view = (View) callback;
            // 2 is View.LAYER_TYPE_HARDWARE; the type is set only when the view does not already
            // have it.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            this.saveLayer(canvas);
        }

    }

    public void resetBounds() {
        // Zero on every edge makes the cutout empty, so draw erases nothing.
        this.setCutoutBounds(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public final void saveLayer(Canvas canvas) {
        // The layer covers the whole canvas, so the erase in draw acts only on this offscreen
        // buffer.
        this.savedLayerCount = canvas.saveLayer(0.0F, 0.0F, (float) canvas.getWidth(),
                (float) canvas.getHeight(), null);
    }

    public void setCutoutBounds(float left, float top, float right, float bottom) {
        // Compares floats exactly; setting the same rectangle again does not invalidate.
        if (left != this.bounds.left || top != this.bounds.top || right != this.bounds.right
                || bottom != this.bounds.bottom) {
            this.bounds.set(left, top, right, bottom);
            this.invalidateSelf();
        }

    }

    public void setBoundsRect(RectF rect) {
        this.setCutoutBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    public final void initPaint() {
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // -1 is opaque white, 0xFFFFFFFF; under DST_OUT its full alpha clears the cutout
        // completely.
        this.paint.setColor(-1);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public final boolean isViewCallback(Drawable.Callback callback) {
        return callback instanceof View;
    }
}
