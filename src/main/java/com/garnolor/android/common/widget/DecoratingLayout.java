/*
 * Sizes itself from its first child, the root, and overlays every later child on it, pinning each
 * one to root edges chosen by a bit-flag gravity, offset by per-child margins. onMeasure measures
 * only the root. When the parent fixes a dimension, the root gets that size minus its margins;
 * otherwise the root is unconstrained and the layout takes the root's size plus its margins.
 * onLayout places the root at its margins. It then measures each later visible child against the
 * layout size minus that child's margins and positions it from the root's edges, moved inward by
 * the root's padding. Margins and gravity live in the nested LayoutParams, read from the cmargin
 * and cgravity attributes.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.cn.android.R;

/**
 * A {@link ViewGroup} that relies on the {@link DecoratingLayout.LayoutParams#gravity} attribute
 * to automatically resize and position its child views, according to their parent's margins
 * and padding after they are inflated.
 * The available child margins are: marginTop, marginLeft, marginRight and marginBottom.
 * NOTE: Animated changes to the margins or padding of views positioned by {@link DecoratingLayout}
 * are not supported. Also, the views should be added to the {@link DecoratingLayout} after
 * they have been inflated.
 */
public class DecoratingLayout extends ViewGroup {

    public DecoratingLayout(Context context) {
        super(context);
    }

    @Override
    public DecoratingLayout.LayoutParams generateDefaultLayoutParams() {
        // Used for children added without params: both sizes wrap content, and margins and gravity
        // stay at zero.
        return new DecoratingLayout.LayoutParams(
                DecoratingLayout.LayoutParams.WRAP_CONTENT, DecoratingLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public DecoratingLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used for children inflated from XML; reads the cgravity and cmargin attributes.
        return new DecoratingLayout.LayoutParams(getContext(), attrs);
    }

    public DecoratingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoratingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns a layout width or height into a measure spec. Example: MATCH_PARENT with content 300
     * gives EXACTLY 300, WRAP_CONTENT gives AT_MOST 300, and 100 gives EXACTLY 100.
     */
    public final int toMeasureSpec(int length, int contentSize) {
        switch (length) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return MeasureSpec.makeMeasureSpec(contentSize, MeasureSpec.EXACTLY);

            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return MeasureSpec.makeMeasureSpec(contentSize, MeasureSpec.AT_MOST);

            default:
                if (length >= 0) {
                    return MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY);
                }
        }
        // Any other negative value returns 0, which is an UNSPECIFIED spec of size 0.
        return 0;
    }

    @Override
    public boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Params of any other type are replaced through generateLayoutParams, which keeps only
        // width and height.
        return p instanceof DecoratingLayout.LayoutParams;
    }

    @Override
    protected DecoratingLayout.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        // Margins and gravity are not carried over and start at zero.
        return new DecoratingLayout.LayoutParams(p.width, p.height);
    }

    @Override
    public void onLayout(final boolean changed,
                         final int l,
                         final int t,
                         final int r,
                         final int b) {
        int count = getChildCount();
        // Width and height are this layout's own size; children are placed relative to its
        // top-left corner.
        int width = r - l;
        int height = b - t;
        // The first child that is not GONE becomes the root. It keeps the measurement from
        // onMeasure, which always measures child 0, and later children are positioned against its
        // laid-out bounds.
        View root = null;

        int paddingTop = 0;
        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingBottom = 0;

        // The root's padding is copied once, at the first decorating child, and reused for the
        // rest.
        boolean hasPadding = false;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children are neither measured nor placed, and cannot become the root.
            if (child.getVisibility() == GONE) {
                continue;
            }


            // The cast relies on checkLayoutParams having replaced any other params type.
            LayoutParams childLayoutParams = (LayoutParams) child.getLayoutParams();

            int childLeft = 0;
            int childTop = 0;

            int gravity = LayoutParams.getGravity(childLayoutParams);

            int marginLeft = (int) LayoutParams.getMarginLeft(childLayoutParams);
            int marginTop = (int) LayoutParams.getMarginTop(childLayoutParams);
            int marginRight = (int) LayoutParams.getMarginRight(childLayoutParams);
            int marginBottom = (int) LayoutParams.getMarginBottom(childLayoutParams);

            // Example: a width of 300 with margins 10 and 20 leaves 270, which is what
            // MATCH_PARENT gives this child.
            int contentWidth = width - marginLeft - marginRight;
            int contentHeight = height - marginTop - marginBottom;

            int childWidth = childLayoutParams.width;
            int childHeight = childLayoutParams.height;

            int childWidthSpec = toMeasureSpec(childWidth, contentWidth);
            int childHeightSpec = toMeasureSpec(childHeight, contentHeight);

            if (root != null) {
                // When root view is not null, we need to re-measure the child
                // in order for WRAP_CONTENT or MATCH_PARENT to make sense
                child.measure(childWidthSpec, childHeightSpec);
            }

            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();

            if (root == null) {
                // The root keeps childLeft and childTop at 0, so it sits at its own left and top
                // margins.
                root = child;
            } else {
                // cgravity flags: 1 = top, 2 = bottom, 4 = left, 8 = right
                boolean alignWithRootTop = (gravity & 1) != 0;
                boolean alignWithRootBottom = (gravity & 2) != 0;
                boolean alignWithRootLeft = (gravity & 4) != 0;
                boolean alignWithRootRight = (gravity & 8) != 0;

                // Without a top or left flag, the child starts from the layout's edge rather than a
                // root edge; its own margin is added below.
                childTop = alignWithRootTop ? root.getTop() : 0;
                childLeft = alignWithRootLeft ? root.getLeft() : 0;

                // Bottom alignment overrides top, putting the child's bottom on the root's bottom.
                // Example: root bottom 200 and child height 50 give 150.
                if (alignWithRootBottom) {
                    childTop = root.getBottom() - childMeasuredHeight;
                }
                // Right alignment likewise overrides left: root right 300 and child width 80 give
                // 220.
                if (alignWithRootRight) {
                    childLeft = root.getRight() - childMeasuredWidth;
                }

                if (!hasPadding) {
                    hasPadding = true;
                    paddingTop = root.getPaddingTop();
                    paddingBottom = root.getPaddingBottom();
                    paddingLeft = root.getPaddingLeft();
                    paddingRight = root.getPaddingRight();
                }

                // Each flag moves the child inward by that side's root padding. With both top and
                // bottom set, both paddings apply, so the bottom example becomes 150 + top padding
                // - bottom padding.
                if (alignWithRootTop) {
                    childTop = childTop + paddingTop;
                }
                if (alignWithRootBottom) {
                    childTop = childTop - paddingBottom;
                }
                if (alignWithRootLeft) {
                    childLeft = childLeft + paddingLeft;
                }
                if (alignWithRootRight) {
                    childLeft = childLeft - paddingRight;
                }
            }

            // Margins are added after alignment in every case, so marginLeft and marginTop shift
            // even a right- or bottom-aligned child. marginRight and marginBottom only shrink the
            // space available to the child.
            int l2 = childLeft + marginLeft;
            int t2 = childTop + marginTop;
            int r2 = l2 + childMeasuredWidth;
            int b2 = t2 + childMeasuredHeight;
            child.layout(l2, t2, r2, b2);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        if (childCount == 0) {
            // Throws rather than measuring with no root, since the layout's size comes from child
            // 0.
            throw new RuntimeException("DecoratingLayout needs at least one child.");
        }

        // Child 0 is used here whatever its visibility.
        View root = getChildAt(0);
        LayoutParams rootLayoutParams = (LayoutParams) root.getLayoutParams();

        // The width and height of the root are ignored as the
        // maximum is determined by measuring their children
        int wSize = 0;
        int hSize = 0;

        // -1 marks a dimension the parent does not fix; AT_MOST limits are not applied, and the
        // root is measured unconstrained on that axis.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            hSize = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            hSize = -1;
        }

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            wSize = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            wSize = -1;
        }

        // The root is always measured here. Exact dimensions are passed to it minus its margins.
        {
            int undefined = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            int rootWidthSpec = undefined;
            int rootHeightSpec = undefined;

            if (wSize >= 0) {
                // Example: an exact width of 360 with root margins 16 and 16 measures the root at
                // EXACTLY 328.
                rootWidthSpec = MeasureSpec.makeMeasureSpec((int) ((wSize ) -
                                                                           LayoutParams
                                                                                   .getMarginLeft(
                                                                                           rootLayoutParams)
                                                                           -
                                                                           LayoutParams.getMarginRight(
                                                                                   rootLayoutParams)),
                                                            MeasureSpec.EXACTLY);
            }

            if (hSize >= 0) {
                // Same as the width: exact height minus the top and bottom margins, truncated to
                // int.
                rootHeightSpec = MeasureSpec.makeMeasureSpec((int) ((hSize) +
                                                                            -LayoutParams
                                                                                    .getMarginTop(
                                                                                            rootLayoutParams)
                                                                            -
                                                                            LayoutParams.getMarginBottom(
                                                                                    rootLayoutParams)),
                                                             MeasureSpec.EXACTLY);
            }

            // Only the root is measured here; later children are measured in onLayout.
            root.measure(rootWidthSpec, rootHeightSpec);

            if (wSize == -1) {
               // Example: a root measuring 200 wide with margins 8 and 12 makes the layout 220
               // wide.
               wSize = (int) (root.getMeasuredWidth() +
                       (LayoutParams.getMarginLeft(
                               rootLayoutParams) +
                       LayoutParams.getMarginRight(
                               rootLayoutParams)));
            }

            if (hSize == -1) {
                hSize = (int) (root.getMeasuredHeight() +
                        (LayoutParams.getMarginTop(
                                rootLayoutParams) +
                        LayoutParams.getMarginBottom(
                                rootLayoutParams)));
            }
        }

        // Decorating children do not affect this size, so any part of them outside the root-based
        // bounds lies outside the layout.
        setMeasuredDimension(wSize, hSize);
    }

    /**
     * Layout information associated with each of the views in a
     * {@link DecoratingLayout}.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {


        /**
         * Margins in pixels from dimension attributes. They are kept as floats and truncated to
         * int where used.
         */
        public float marginTop, marginBottom, marginLeft, marginRight;
        /**
         * Bit flags read in onLayout; 0 means no root alignment, so the child sits at the layout's
         * top-left plus its margins.
         */
        public int gravity;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c,attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.DecoratingLayout_Layout);
            gravity = a.getInt(R.styleable.DecoratingLayout_Layout_cgravity, 0);

            marginTop = a.getDimension(R.styleable.DecoratingLayout_Layout_cmarginTop, 0.0f);
            marginBottom = a.getDimension(R.styleable.DecoratingLayout_Layout_cmarginBottom, 0.0f);
            marginLeft = a.getDimension(R.styleable.DecoratingLayout_Layout_cmarginLeft, 0.0f);
            marginRight = a.getDimension(R.styleable.DecoratingLayout_Layout_cmarginRight, 0.0f);

            a.recycle();
        }

        /**
         * Leaves margins and gravity at zero.
         */
        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public static float getMarginRight(
                final DecoratingLayout.LayoutParams layoutParams) {
            return layoutParams.marginRight;
        }

        public static float getMarginLeft(
                final DecoratingLayout.LayoutParams layoutParams) {
            return layoutParams.marginLeft;
        }

        public static float getMarginBottom(
                final DecoratingLayout.LayoutParams layoutParams) {
            return layoutParams.marginBottom;
        }

        public static float getMarginTop(
                final DecoratingLayout.LayoutParams layoutParams) {
            return layoutParams.marginTop;
        }

        public static int getGravity(
                final DecoratingLayout.LayoutParams layoutParams) {
            return layoutParams.gravity;
        }
    }
}
