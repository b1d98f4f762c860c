/*
 * Sizes its single child to the available width capped at maximumWidth, and places it left,
 * centered or right within its own full width. onMeasure checks the child count and width mode,
 * stores the child and measures it; onLayout then uses that stored child and its measured size, so
 * layout depends on a prior measure. When delegateFakeTouches is set, touch events are copied with
 * every pointer's x moved to the middle and handed to the child.
 */
package com.garnolor.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common_ui.R$styleable;

/**
 * Lays out exactly one child whose width is limited by the style parameter maximumWidth
 * and which is placed according to the style parameter gravity.
 */
public class MaxWidthChildLayout extends ViewGroup {

    /**
     * In pixels from the styled dimension; minus one means no cap.
     */
    public float maximumWidth = -1;

    // 0: centered, 1: left, 2: right
    public int gravity;

    /**
     * Turns on onTouchEvent's forwarding of recentred touches to the child.
     */
    public boolean delegateFakeTouches;

    public View child;

    public MaxWidthChildLayout(final Context context) {
        super(context);
    }

    public MaxWidthChildLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthChildLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.MaxWidthChildLayout);
        maximumWidth = a.getDimension(R$styleable.MaxWidthChildLayout_maximumWidth, -1);
        delegateFakeTouches = a.getBoolean(R$styleable.MaxWidthChildLayout_delegateFakeTouches, false);
        gravity = a.getInt(R$styleable.MaxWidthChildLayout_gravity, 0);
        a.recycle();
    }

    @Override
    public boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Only this class's margin-aware params are accepted, which the casts in onLayout and
        // onMeasure rely on.
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();

        // Horizontal margins are not used; only topMargin shifts the child down.
        int left = 0;
        int top = lp.topMargin;
        int right = left + child.getMeasuredWidth();
        int bottom = child.getMeasuredHeight() + lp.topMargin;

        // Both edges start centered. Example: width 1000 and child 600 give an offset of 200, so
        // 200 to 800; gravity 1 subtracts it for 0 to 600 and gravity 2 adds it for 400 to 1000,
        // while any other value stays centered. An odd leftover is halved downward, leaving the
        // extra pixel on the right when centered.
        left = ((r - l - child.getMeasuredWidth()) / 2) + left;
        right = ((r - l - child.getMeasuredWidth()) / 2) + right;

        // Gravity
        if (gravity == 1) {
            int offset = ((r - l - child.getMeasuredWidth()) / 2);
            left -= offset;
            right -= offset;
        } else if (gravity == 2) {
            int offset = ((r - l - child.getMeasuredWidth()) / 2);
            left += offset;
            right += offset;
        }

        child.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Zero or several children fail here rather than being laid out.
        if (getChildCount() != 1) {
            throw new RuntimeException("MaxWidthChildLayout needs EXACTLY one child.");
        }

        // An UNSPECIFIED width gives no size to cap, so it is rejected; AT_MOST is accepted and
        // still treated as the full width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST) {
            throw new RuntimeException("MaxWidthChildLayout needs horizontal match_parent.");
        }

        child = getChildAt(0);
        LayoutParams lpChild = (LayoutParams) child.getLayoutParams();

        int parentHeight = -1;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        int parentHorizontalSpec = MeasureSpec.getSize(widthMeasureSpec);
        // The child's width is the full available size, lowered to maximumWidth if larger; for
        // example 1080 available with a 600 cap gives a 600 wide child in a 1080 wide layout.
        float childWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The child is too wide.
        if (maximumWidth != -1 && childWidth > maximumWidth) {
            childWidth = maximumWidth;
        }

        // Measure the child.
        int childHeight;
        // Without an exact height the child picks its own height and this layout's height is
        // derived from it and the child's margins; an exact height is passed on unchanged and used
        // for both.
        if (parentHeight == -1) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childWidthSpec = MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, unspecified);
            childHeight = child.getMeasuredHeight() + lpChild.topMargin + lpChild.bottomMargin + lpChild.bottomMargin;
        } else {
            int childWidthSpec = MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
            childHeight = parentHeight;
        }

        // The layout always takes the whole given width, even when the child is narrower.
        setMeasuredDimension(parentHorizontalSpec, childHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!delegateFakeTouches) {
            return super.onTouchEvent(event);
        }

        // Rewrite the properties for a fake MotionEvent.
        final MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[event.getPointerCount()];
        final MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[event.getPointerCount()];
        for (int i = 0; i < event.getPointerCount(); i++) {
            MotionEvent.PointerProperties tempProp = new MotionEvent.PointerProperties();
            event.getPointerProperties(i, tempProp);
            pointerProperties[i] = tempProp;

            // Move the x position to the center of this layout.
            MotionEvent.PointerCoords tempCoords = new MotionEvent.PointerCoords();
            event.getPointerCoords(i, tempCoords);
            // Only x is replaced, with half this layout's measured width; y and the other pointer
            // data are copied as they are.
            tempCoords.x = (float) getMeasuredWidth() / 2;
            pointerCoords[i] = tempCoords;
        }

        // Create the motion event and dispatch it.
        MotionEvent fakeMotionEvent = MotionEvent.obtain(event.getDownTime(),
                event.getEventTime(), event.getAction(), event.getPointerCount(),
                pointerProperties, pointerCoords, event.getMetaState(), event.getButtonState(),
                event.getXPrecision(), event.getYPrecision(), event.getDeviceId(),
                event.getEdgeFlags(), event.getSource(), event.getFlags());

        child.onTouchEvent(fakeMotionEvent);

        // If the action is down, consume it to receive all the following events.
        if (fakeMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true for the down event keeps the following move and up events coming to
            // this view, so they can be forwarded too.
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Margin-aware params supply the top and bottom margins used in measuring and layout.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
