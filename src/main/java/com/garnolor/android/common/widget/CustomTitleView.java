package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

/**
 * Vertical layout whose first child is a title TextView that can be shrunk, and whose optional
 * second child is a subtitle. Shrinking scales the title toward a target text size and slides it
 * down while hiding the subtitle; restoring animates the title back to full size and fades the
 * subtitle in. onFinishInflate checks the children and captures the title, the subtitle and an
 * anchor descendant with id custom_title_view_text1. The first draw with a non-zero content height
 * applies the stored shrunk flag once, either as an immediate shrink or as an animated restore.
 * shrinkTitle(1) animates; any other argument jumps straight to the shrunk pose.
 */
public class CustomTitleView extends LinearLayout {

    /**
     * Pixel size the title scales toward when shrunk; defaults to the font_size_large dimension.
     */
    public int targetTextSize;

    public TextView titleText, anchorText;
    public View subtitleView;

    /**
     * Anchor bottom plus title bottom, recomputed on every draw. shrinkTitle subtracts the title
     * bottom again, so its offset equals the anchor's bottom at the last draw.
     */
    public int contentHeight = 0;
    /**
     * Makes sure the stored state is applied only on the first draw that yields a non-zero content
     * height.
     */
    public boolean firstDraw = true;
    /**
     * Set by shrinkTitle and cleared by restoreTitle. It is read on the first qualifying draw, so
     * it can be set before the view is drawn.
     */
    public boolean shrunk;

    public Interpolator interpolator;

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public final void checkChildViews() {
        // Allows one or two children. With one child, subtitleView is null and the subtitle steps
        // are skipped.
        if (getChildCount() == 0 || getChildCount() > 2) {
            throw new RuntimeException("The CustomTitleView needs to have only 2 child views.");
        }

        if (!(getChildAt(0) instanceof TextView)) {
            throw new RuntimeException("The first child must be a TextView.");
        }
    }

    private void getContentViews() {
        titleText = (TextView) getChildAt(0);
        // A pivot X of 0 keeps the title's left edge fixed while it scales.
        titleText.setPivotX(0);

        subtitleView = getChildAt(1);

        // findViewById searches this view and all its descendants, so the anchor can be any
        // descendant, including the first child.
        View anchor = findViewById(R.id.custom_title_view_text1);
        if (!(anchor instanceof TextView)) {
            throw new RuntimeException("The anchor view must be a TextView.");
        }

        anchorText = (TextView) anchor;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        // Used for the title moves; the subtitle fade keeps the default interpolator.
        interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.accelerate_decelerate);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);
        targetTextSize = a.getDimensionPixelSize(R.styleable.CustomTitleView_targetTextSize, (int) (getResources().getDimension(R.dimen.font_size_large)));
        a.recycle();
    }

    public boolean isShrunk() {
        return shrunk;
    }

    /**
     * Makes the subtitle visible before it fades to full opacity, so a subtitle hidden by an
     * immediate shrink can be seen fading back in.
     */
    public void restoreTitle() {
        shrunk = false;

        if (subtitleView != null) subtitleView.setVisibility(VISIBLE);

        animateTitle(0, 1, 1);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Depends on the fields captured in onFinishInflate.
        contentHeight = anchorText.getBottom() + titleText.getBottom();

        if (contentHeight != 0 && firstDraw) {
            firstDraw = false;

            if (shrunk) {
                shrinkTitle(0);

            } else {
                restoreTitle();
            }
        }
    }

    public void shrinkTitle(int ttrans) {
        shrunk = true;

        // Example: if the anchor's bottom was 40 at the last draw, the title moves down 40 px.
        int transY = contentHeight - titleText.getBottom();

        // A negative offset leaves the view unchanged but the shrunk flag still set.
        if (transY < 0) return;

        if (targetTextSize == 0) {
            throw new RuntimeException("The target textsize must be > 0.");
        }

        float currentTextSize = titleText.getTextSize();

        // scale factor derived from the current and the target text size
        float transX = targetTextSize / currentTextSize;

        // The animated path only fades the subtitle to alpha 0. The immediate path sets it
        // INVISIBLE, which keeps its space, and applies the transforms directly.
        if (ttrans == 1) {
            animateTitle(transY, 0, transX);

        } else {
            if (subtitleView != null) subtitleView.setVisibility(INVISIBLE);

            titleText.setTranslationX(0);
            titleText.setTranslationY(transY);
            titleText.setScaleY(transX);
            titleText.setScaleX(transX);
        }
    }

    // region Animations
    public final void animateTitle(float y, float alpha, float scale) {
        // Title and subtitle animations both last 180 ms; each starts on its own without an
        // explicit start call.
        titleText
                .animate()
                .translationY(y)
                .setDuration(180)
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(interpolator);
        // A title without a subtitle child has nothing to fade.
        if (subtitleView != null) {
            subtitleView
                    .animate()
                    .alpha(alpha)
                    .setDuration(180);
        }
    }

    // endregion

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Runs after inflation so all children exist; dispatchDraw relies on the fields set here.
        checkChildViews();
        getContentViews();
    }
}
