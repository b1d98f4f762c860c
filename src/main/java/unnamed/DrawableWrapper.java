/*
 * Wraps another Drawable and forwards drawing, sizing, padding, state, level, alpha, filter and
 * tint calls to it unchanged. The wrapper registers itself as the inner drawable's callback and
 * turns the inner drawable's invalidate and schedule requests into its own, so redraws and
 * animation frames reach whatever host holds the wrapper. Apart from setWrappedDrawable, the
 * methods dereference wrappedDrawable without a check, so a non-null drawable has to be set before
 * the wrapper is used.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    public Drawable wrappedDrawable;

    public DrawableWrapper(final Drawable drawable) {
        this.setWrappedDrawable(drawable);
    }

    public Drawable getWrappedDrawable() {
        return wrappedDrawable;
    }

    public void setWrappedDrawable(final Drawable drawable) {
        // The old drawable is detached first so it stops sending invalidations to this wrapper
        // once it is replaced.
        if (wrappedDrawable != null) {
            wrappedDrawable.setCallback(null);
        }

        wrappedDrawable = drawable;
        if (drawable != null) {
            // With this wrapper as callback, the inner drawable's requests arrive in
            // invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
            drawable.setCallback(this);
        }
    }

    public void draw(final Canvas canvas) {
        wrappedDrawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        return wrappedDrawable.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return wrappedDrawable.getCurrent();
    }

    public int getIntrinsicHeight() {
        return wrappedDrawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return wrappedDrawable.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return wrappedDrawable.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return wrappedDrawable.getMinimumWidth();
    }

    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }

    public boolean getPadding(final Rect rect) {
        return wrappedDrawable.getPadding(rect);
    }

    public int[] getState() {
        return wrappedDrawable.getState();
    }

    public Region getTransparentRegion() {
        return wrappedDrawable.getTransparentRegion();
    }

    public void invalidateDrawable(final Drawable drawable) {
        // The argument is ignored: any invalidation from the inner drawable invalidates the
        // wrapper, which then asks its own callback to redraw.
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
        // Mirroring, hotspot and tint calls go through DrawableCompat, which applies them on API
        // levels where Drawable lacks the method.
        return DrawableCompat.isAutoMirrored(wrappedDrawable);
    }

    public boolean isStateful() {
        return wrappedDrawable.isStateful();
    }

    public void jumpToCurrentState() {
        wrappedDrawable.jumpToCurrentState();
    }

    public void onBoundsChange(final Rect rect) {
        // Keeps the inner drawable's bounds equal to the wrapper's, since draw only forwards to
        // it.
        wrappedDrawable.setBounds(rect);
    }

    public boolean onLevelChange(final int level) {
        return wrappedDrawable.setLevel(level);
    }

    public void scheduleDrawable(final Drawable drawable, final Runnable runnable, final long scheduleTime) {
        // Reposts the runnable through the wrapper's own callback, so scheduling works even though
        // the inner drawable's callback is this wrapper.
        scheduleSelf(runnable, scheduleTime);
    }

    public void setAlpha(final int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    public void setAutoMirrored(final boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrappedDrawable, mirrored);
    }

    public void setChangingConfigurations(final int configs) {
        wrappedDrawable.setChangingConfigurations(configs);
    }

    public void setColorFilter(final ColorFilter colorFilter) {
        wrappedDrawable.setColorFilter(colorFilter);
    }

    public void setDither(final boolean dither) {
        wrappedDrawable.setDither(dither);
    }

    public void setFilterBitmap(final boolean filterBitmap) {
        wrappedDrawable.setFilterBitmap(filterBitmap);
    }

    public void setHotspot(final float x, final float y) {
        DrawableCompat.setHotspot(wrappedDrawable, x, y);
    }

    public void setHotspotBounds(final int left, final int top, final int right, final int bottom) {
        DrawableCompat.setHotspotBounds(wrappedDrawable, left, top, right, bottom);
    }

    public boolean setState(final int[] stateSet) {
        return wrappedDrawable.setState(stateSet);
    }

    public void setTint(final int color) {
        DrawableCompat.setTint(wrappedDrawable, color);
    }

    public void setTintList(final ColorStateList tintList) {
        DrawableCompat.setTintList(wrappedDrawable, tintList);
    }

    public void setTintMode(final PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrappedDrawable, tintMode);
    }

    public boolean setVisible(final boolean visible, final boolean restart) {
        // The || short-circuits: the inner drawable is told only when the wrapper's own visibility
        // did not change, and the result is true when either call reports a change.
        return super.setVisible(visible, restart) || wrappedDrawable.setVisible(visible, restart);
    }

    public void unscheduleDrawable(final Drawable drawable, final Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
