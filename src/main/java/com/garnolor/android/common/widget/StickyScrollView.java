/*
 * A ScrollView that keeps a header child pinned to the top of the viewport once the user scrolls
 * past it. The header's id comes from the stickyHeader attribute. After each layout pass the view
 * is looked up and its layout top is stored, and onScrollChanged then offsets it with
 * translationY. Focus scrolling shrinks its delta so a focused child does not end up under the
 * header.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.garnolor.android.common_ui.R$styleable;

public class StickyScrollView extends ScrollView {
    /**
     * Reused by computeScrollDeltaToGetChildRectOnScreen so that no Rect is allocated per call.
     */
    public Rect hitRect = new Rect();
    public View stickyView;
    /**
     * This is the layout top, which translationY does not change, so binding again after a layout
     * does not pick up the pinning offset.
     */
    public int stickyViewTop;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    /*
     * getting and effectively binding the view that have to become sticky
     */
    private void bindStickyView(int viewId) {
        stickyView = findViewById(viewId);
        if (stickyView != null) {
            stickyViewTop = stickyView.getTop();
        }
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R$styleable.StickyScrollView);
        final int stickyHeaderViewId = typedArray.getResourceId(R$styleable.StickyScrollView_stickyHeader, 0);
        typedArray.recycle();

        // the sticky header is bound on layout, when its top position is known
        if (stickyHeaderViewId != 0) {
            // The listener is never removed, so the header is bound again after every layout pass.
            getViewTreeObserver().addOnGlobalLayoutListener(() -> bindStickyView(stickyHeaderViewId));
        }
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        int result = super.computeScrollDeltaToGetChildRectOnScreen(rect);
        if (stickyView != null && stickyView.getVisibility() == View.VISIBLE) {
            stickyView.getHitRect(hitRect);
            if (hitRect.bottom > rect.top) {
                // With header bottom 500, rect top 420 and header height 120, the overlap is 80
                // and the delta shrinks by 80; the cap limits the cut to one header height.
                result -= Math.min((hitRect.bottom - rect.top), stickyView.getHeight());
            }
        }
        return result;
    }

    @SuppressWarnings("DuplicatedCode")
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (stickyView != null) {
            // With stickyViewTop 300 and scroll 450, translationY 150 puts the header at the
            // viewport top; at a scroll of 300 or less it sits at its own place.
            if (t <= stickyViewTop) {
                // Stop sticking!
                stickyView.setTranslationY(0);
            } else {
                // Keep sticking to the top
                stickyView.setTranslationY(t - stickyViewTop);
            }
        }
    }
}
