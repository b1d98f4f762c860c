/*
 * A linear layout that picks its own orientation on each measure pass: horizontal when all visible
 * children with their margins fit the available width, vertical otherwise. An orientation set
 * through setForcedOrientation bypasses this choice, and -1 turns automatic mode back on. The
 * public setOrientation throws, so orientation changes go through super.setOrientation from
 * setAutomaticOrientation or setForcedOrientation. Automatic mode needs at least one child and an
 * exact or at-most width, or onMeasure throws.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutomaticLinearLayout extends LinearLayout {
    /**
     * -1 means automatic; other values are LinearLayout orientations, where 0 is horizontal and 1
     * is vertical.
     */
    public int forcedOrientation = -1;

    public AutomaticLinearLayout(Context context) {
        super(context);
    }

    public AutomaticLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutomaticLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
    }

    @Override
    public void setOrientation(int orientation) {
        // Every direct call throws; setForcedOrientation or setAutomaticOrientation change the
        // orientation instead.
        throw new RuntimeException("AutomaticLinearLayout does not allow an explicit orientation setting.");
    }

    // Lays children out horizontally if their combined width fits, vertically otherwise.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.forcedOrientation != -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int requiredWidth = 0;
        if (getChildCount() != 0) {
            // An unspecified width throws because it gives no budget to compare against.
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
                // The budget is the width left after horizontal padding. For example, a width of
                // 360 with 16 on each side leaves 328.
                int widthBudget = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                int n = getChildCount();
                for (int i = 0; i < n; i++) {
                    View child = getChildAt(i);
                    // GONE children take no space, so they are skipped; INVISIBLE children still
                    // count toward the width.
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    // A width spec of size 0 and mode UNSPECIFIED lets each child report its
                    // natural width. The raw height value is an AT_MOST spec of size 0.
                    child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), Integer.MIN_VALUE);
                    int childMeasuredWidth = View.MeasureSpec.getSize(child.getMeasuredWidth());
                    LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    requiredWidth += childMeasuredWidth + layoutParams.rightMargin + layoutParams.leftMargin;
                }
                // Example: children 100 and 120 wide with margins of 8 on each side need 100 + 16
                // + 120 + 16 = 252, which fits a budget of 328, so the layout goes horizontal.
                // Equal width also counts as fitting.
                if (requiredWidth <= widthBudget) {
                    setAutomaticOrientation(0);
                } else {
                    setAutomaticOrientation(1);
                }
                // The normal measure runs afterwards with the original specs and measures the
                // children again for the chosen orientation.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            throw new RuntimeException("AutomaticLinearLayout needs horizontal match_parent.");
        }
        throw new RuntimeException("AutomaticLinearLayout needs at least one child.");
    }

    public void setAutomaticOrientation(int orientation) {
        super.setOrientation(orientation);
    }

    /**
     * Setting -1 keeps the current orientation until the next measure pass recomputes it.
     */
    public void setForcedOrientation(int forcedOrientation) {
        this.forcedOrientation = forcedOrientation;
        if (forcedOrientation != -1) {
            super.setOrientation(forcedOrientation);
        }
    }
}
