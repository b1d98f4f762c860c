/*
 * Adds a tick mark drawable to a SeekBar. It reads the thumb, the tick mark and its tint from XML
 * attributes, keeps the tick mark in separator, and draws it at evenly spaced positions.
 * setTickMark swaps the drawable, and applyTickMarkTint applies the stored tint to it.
 * updateThumbState and jumpThumbToCurrentState keep the tick mark's drawable state in line with
 * the SeekBar's.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R$styleable;

public class SeekBarHelper extends f6 {
    public final SeekBar seekBar;

    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;

    public Drawable separator;

    public SeekBarHelper(SeekBar view) {
        super(view);
        seekBar = view;
    }

    @Override
    public void c(AttributeSet attributeSet, int defStyleAttr) {
        super.c(attributeSet, defStyleAttr);

        Context context = seekBar.getContext();
        final int[] attrsAppCompatSeekBar = R$styleable.AppCompatSeekBar;
        di3 typedArray = di3.v(context, attributeSet, attrsAppCompatSeekBar,  defStyleAttr, 0);
        yq3.o0(seekBar, seekBar.getContext(), attrsAppCompatSeekBar, attributeSet, typedArray.r(),  defStyleAttr, 0);
        Drawable drawableThumb = typedArray.h(R$styleable.AppCompatSeekBar_android_thumb);
        if (drawableThumb != null) {
            seekBar.setThumb(drawableThumb);
        }
        setTickMark(typedArray.g(R$styleable.AppCompatSeekBar_tickMark));
        if (typedArray.s(R$styleable.AppCompatSeekBar_tickMarkTintMode)) {
            tickMarkTintMode = ro0.e(typedArray.k(
                    R$styleable.AppCompatSeekBar_tickMarkTintMode, -1), tickMarkTintMode);
            hasTickMarkTintMode = true;
        }
        if (typedArray.s(R$styleable.AppCompatSeekBar_tickMarkTint)) {
            tickMarkTintList = typedArray.c(R$styleable.AppCompatSeekBar_tickMarkTint);
            hasTickMarkTint = true;
        }
        typedArray.w();

        applyTickMarkTint();
    }

    /**
     * Does nothing unless a tint list or a tint mode was set. mutate lets the tint change this
     * drawable without affecting other drawables that share its constant state.
     */
    public final void applyTickMarkTint() {
        if (separator != null) {
            if (hasTickMarkTint || hasTickMarkTintMode) {
                separator = io0.r(separator.mutate());
                if (hasTickMarkTint) {
                    io0.o(separator, tickMarkTintList);
                }
                if (hasTickMarkTintMode) {
                    io0.p(separator, tickMarkTintMode);
                }
                if (separator.isStateful()) {
                    separator.setState(seekBar.getDrawableState());
                }
            }
        }
    }

    /**
     * Draws getMax()+1 ticks across the padded width, centred vertically. Example: width 200,
     * padding 10 on each side and max 4 give a spacing of 180/4 = 45, with ticks at x = 10, 55,
     * 100, 145 and 190. Nothing is drawn when max is 1 or less.
     */
    public void drawTickMarks(Canvas canvas) {
        if (separator != null) {
            int count = seekBar.getMax();
            if (count > 1) {
                int w = separator.getIntrinsicWidth();
                int h = separator.getIntrinsicHeight();
                // A negative intrinsic size, meaning the drawable has no fixed size, falls back to
                // a half-size of 1 pixel.
                int tickWidth = w >= 0 ? w / 2 : 1;
                int tickHeight = h >= 0 ? h / 2 : 1;
                separator.setBounds(-tickWidth, -tickHeight, tickWidth, tickHeight);
                float spacing = ((float) (seekBar.getWidth() - seekBar.getPaddingLeft()
                        - seekBar.getPaddingRight())) / count;
                // The canvas is restored to this save count so the translations do not carry into
                // later drawing.
                int saveCount = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    separator.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public void updateThumbState() {
        Drawable d = separator;
        if (d != null && d.isStateful()) {
            // Invalidates only when setState reports a change, so an identical state causes no
            // redraw.
            if (d.setState(seekBar.getDrawableState())) {
                seekBar.invalidateDrawable(d);
            }
        }
    }

    public void jumpThumbToCurrentState() {
        if (separator != null) {
            separator.jumpToCurrentState();
        }
    }

    /**
     * The old drawable's callback is cleared so it stops invalidating this SeekBar. The new
     * drawable takes the SeekBar as its callback, along with the SeekBar's current state, before
     * the tint is applied.
     */
    public void setTickMark(Drawable drawable) {
        if (separator != null) {
            separator.setCallback(null);
        }
        separator = drawable;
        if (drawable != null) {
            drawable.setCallback(seekBar);
            io0.m(drawable, yq3.B(seekBar));
            if (drawable.isStateful()) {
                drawable.setState(seekBar.getDrawableState());
            }
            applyTickMarkTint();
        }

        seekBar.invalidate();

    }
}
