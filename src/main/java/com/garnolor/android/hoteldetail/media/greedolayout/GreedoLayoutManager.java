/*
 * Lays out RecyclerView items in rows that fill the content width from left to right. Each item's
 * size comes from a SizeCalculator built on an aspect ratio adapter, and an optional header sits
 * at adapter position 0 as a row of its own. onLayoutChildren resets the calculator to the current
 * content width, scraps the children and calls fillLayout, which walks positions from the start of
 * the anchor row until the viewport is covered. scrollVerticallyBy and scrollToPosition only move
 * anchorPosition (a row index) and firstVisiblePosition (the adapter position of child 0), then
 * refill or request a layout. getRowStart, getItemRowStart and getItemSize shift positions past
 * the header by one before asking the calculator.
 */
package com.garnolor.android.hoteldetail.media.greedolayout;

import android.annotation.SuppressLint;
import android.util.Size;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger;

public class GreedoLayoutManager extends RecyclerView.LayoutManager {

    public static final String TAG = "GreedoLayoutManager";
    public final SizeCalculator layoutHelper;
    /**
     * Adapter position of child 0. fillLayout keys its view cache on the assumption that the
     * children hold consecutive positions starting here.
     */
    public int firstVisiblePosition;
    /**
     * A row index, not an adapter position: getRowStart turns it into the first adapter position
     * of that row. Scrolling moves it by one row at a time.
     */
    public int anchorPosition;
    /**
     * Set by scrollToPosition so that the next onLayoutChildren starts from a top offset of zero
     * instead of keeping the current top child's offset. onLayoutChildren clears it.
     */
    public boolean pendingScroll;
    /**
     * Extra offset of anchor view.
     */
    public int pendingOffset = 0;
    /**
     * When true, position 0 is a header forming row 0, and later positions and rows are shifted by
     * one relative to the calculator.
     */
    public boolean hasHeader;
    /**
     * Measured size of the header view, stored by fillLayout when position 0 is laid out.
     * getItemSize returns it for position 0, so it stays null until then.
     */
    public Size headerSize;

    public GreedoLayoutManager(SizeCalculator.AspectRatioAdapter adapter) {
        layoutHelper = new SizeCalculator(adapter);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void scrollToPosition(final int position) {
        // An out-of-range position is only logged; the anchor and the layout stay as they were.
        if (position >= getItemCount()) {
            Logger.log(TAG,
                    String.format("Cannot scroll to %d, item count is %d", position, getItemCount()));
        } else {
            pendingScroll = true;
            // The target's row becomes the anchor, so the first item of that row sits at the top
            // after layout.
            int row = getItemRowStart(position);
            anchorPosition = row;
            firstVisiblePosition = getRowStart(row);
            // If the rows from the target to the end cannot cover the height, the anchor steps
            // back one row at a time until they do or row 0 is reached. Example: with 11 rows of
            // 300 px, a 1000 px view and a target in row 10, the sums are 300, 600 and 900 for
            // rows 10, 9 and 8, then 1200 for row 7, so row 7 becomes the anchor.
            if (!isViewportFilled()) {
                // Move up row by row until the viewport is filled
                while (row > 0 && !isViewportFilled()) {
                    row--;
                    anchorPosition = row;
                    firstVisiblePosition = getRowStart(row);
                }
                anchorPosition = row;
                firstVisiblePosition = getRowStart(anchorPosition);
            }
            // The actual placement happens in onLayoutChildren.
            requestLayout();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // With no children there is nothing to move, and a zero delta needs no work.
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }

        final int itemCount = getItemCount();
        final View topView = getChildAt(0);
        final View bottomView = getChildAt(getChildCount() - 1);
        // Default cap on the scroll: if none of the branches below changes it, one call never
        // moves more than the vertical space.
        int delta = getVerticalSpace();

        // True once firstVisiblePosition plus getChildCount() reaches itemCount. A downward scroll is then
        // capped by the distance computed from the last view instead of filling more.
        boolean lastItemAnchored = firstVisiblePosition + getChildCount() >= itemCount;

        if (dy > 0) {
            if (lastItemAnchored) {
                // Content scrolls only until the last view's bottom meets the viewport bottom.
                // Example: a bottom at 1100 with a vertical space of 1000 and dy 300 gives delta
                // 100, so dy is cut to 100; a bottom already above gives 0 and stops the scroll.
                final int distanceToBottom = getDecoratedBottom(
                        bottomView) - getVerticalSpace();
                delta = Math.max(distanceToBottom, 0);
            } else {
                if (getDecoratedBottom(topView) - dy <= 0) {
                    // The anchor advances one row before refilling when getDecoratedBottom(topView) would reach
                    // zero or less after the scroll.
                    anchorPosition += 1;
                    // fillLayout returns the bottom of the last child after the refill, and that
                    // value becomes the cap on dy.
                    delta = fillLayout(Direction.DOWN, Math.abs(dy), 0, recycler, state);
                } else if (getDecoratedBottom(bottomView) - dy < getVerticalSpace()) {
                    // The bottom row would come inside the viewport, so rows are refilled from the
                    // same anchor with dy as extra distance before the offset is applied.
                    delta = fillLayout(Direction.DOWN, Math.abs(dy), 0, recycler, state);
                }
            }
        } else if (anchorPosition == 0 && getDecoratedTop(topView) - dy >= 0) {
            // On the first row, upward scrolling stops at its top. Example: a top at -40 with dy
            // -100 gives delta 40, so dy becomes -40 and the top lands at 0.
            delta = -getDecoratedTop(topView);
        } else if (getDecoratedTop(topView) - dy >= 0) {
            // A gap would open above the top row, so the anchor moves up one row before refilling.
            anchorPosition -= 1;
            delta = fillLayout(Direction.UP, Math.abs(dy), 0, recycler, state);
        } else if (getDecoratedTop(bottomView) - dy > getVerticalSpace()) {
            // The last child's top would drop below the viewport, so rows are refilled from the
            // same anchor.
            delta = fillLayout(Direction.UP, Math.abs(dy), 0, recycler, state);
        }

        // Keeps the sign of dy but limits its size to delta. The returned value tells RecyclerView
        // how much of the scroll was consumed.
        if (Math.abs(dy) > delta) {
            dy = (int) Math.signum(dy) * delta;
        }

        offsetChildrenVertical(-dy);
        return dy;
    }

    @Override
    public void onAdapterChanged(
            final RecyclerView.Adapter oldAdapter,
            final RecyclerView.Adapter newAdapter) {
        // Views and calculator state are dropped so nothing from the old adapter's items is
        // reused.
        removeAllViews();
        layoutHelper.reset();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Maps a row index to the adapter position of its first item. With a header, row r > 0 becomes
     * calculator row r - 1 plus 1. Example: if calculator row 2 starts at item 7, getRowStart(3)
     * is 8.
     */
    public final int getRowStart(int position) {
        int offset;
        if (hasHeader && position == 0) {
            offset = 0;
        } else {
            final int item;
            if (hasHeader && position > 0) {
                item = position - 1;
                offset = 1;
            } else {
                item = position;
                offset = 0;
            }
            offset += layoutHelper.firstPositionForRow(item);
        }
        return offset;
    }

    /**
     * Uses the calculator size of the row's first item and passes the row index to the calculator
     * without the header shift that getRowStart applies.
     */
    public final int getRowHeight(int row) {
        return getHelper().sizeForPosition(getHelper().firstPositionForRow(row)).getHeight();
    }

    /**
     * Height inside the top and bottom padding, used as the viewport height in the scroll and fill
     * limits.
     */
    public final int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Sums row heights from anchorPosition until the rows run out or the sum reaches getHeight(). The
     * anchor row is always counted.
     */
    public final boolean isViewportFilled() {
        int filledSpace = 0;
        int positionIndex = anchorPosition;
        do {
            filledSpace += getRowHeight(positionIndex);
            positionIndex += 1;
        } while (getHelper().firstPositionForRow(positionIndex) < getItemCount() && filledSpace < getHeight());
        // Compared against getHeight(), which includes padding, unlike getVerticalSpace.
        return filledSpace >= getHeight();
    }

    public final int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public final int getExtraHeight() {
        // With clipToPadding off, content shows under the padding, so fills continue for the
        // calculator's overflow height.
        return getClipToPadding() ? 0 : layoutHelper.getOverflowHeight();
    }

    /**
     * Lays out rows from the anchor row downward. It reattaches views it already had, adds new
     * ones from the recycler, and stops once the running top offset passes the limit for the
     * direction. Returns the last child's bottom, or 0 if there are no children;
     * scrollVerticallyBy uses this as its cap.
     */
    public final int fillLayout(Direction direction,
                                int distance,
                                int topOffset,
                                RecyclerView.Recycler recycler,
                                RecyclerView.State state) {

        int startRowPosition = getRowStart(anchorPosition);
        SparseArray<View> viewCache = new SparseArray<>(getChildCount());

        // With no children, layout starts at the top padding shifted by topOffset.
        int topPadding = topOffset + getPaddingTop();
        int leftPadding = getPaddingLeft();
        int offsetPx = topPadding;

        if (getChildCount() != 0) {
            View topView = getChildAt(0);
            // With children, the first row starts at the current top view's top. If the anchor row
            // does not start at child 0, it shifts up by the height of the item before child 0 or
            // down by the height of child 0.
            offsetPx = getDecoratedTop(topView);

            if (firstVisiblePosition != startRowPosition) {
                switch (direction) {
                    case UP:
                        offsetPx -= getItemSize(firstVisiblePosition - 1).getHeight();
                        break;
                    case DOWN:
                        offsetPx += getItemSize(firstVisiblePosition).getHeight();
                        break;
                }
            }
        }

        // Cache all views by their existing position, before updating counts
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is keyed by adapter position, assuming the children are consecutive from
            // firstVisiblePosition.
            int position = firstVisiblePosition + i;
            viewCache.put(position, getChildAt(i));
        }

        // Temporarily detach all views. Views we still need will be added back at the proper index.
        for (int i = 0; i < viewCache.size(); i++) {
            detachView(viewCache.valueAt(i));
        }

        // From here firstVisiblePosition names the first item of the anchor row, while the cache
        // still holds the old positions.
        firstVisiblePosition = startRowPosition;
        // pendingOffset applies to one fill only; onLayoutChildren resets it afterwards.
        offsetPx += pendingOffset;
        int offsetLeft = leftPadding;
        int pos = startRowPosition;

        // Bounded by state.getItemCount(), the item count for this layout pass.
        while (pos >= 0 && pos < state.getItemCount()) {
            boolean anchoredHolder = false;
            View view;

            // See if we already have a view for this position in the cache
            view = viewCache.get(pos);

            // If we don't have cached view, create a new one
            if (view == null) {
                view = recycler.getViewForPosition(pos);
            } else {
                // A cached view keeps its previous bounds: it is only reattached below, not
                // measured or laid out again.
                anchoredHolder = true;
            }

            if (hasHeader && pos == 0) {
                // The header's measured size is stored before getItemSize reads it just below, so
                // position 0 has a size on this pass.
                measureChild(view, 0, 0);
                headerSize = new Size(view.getMeasuredWidth(), view.getMeasuredHeight());
            }

            Size size = getItemSize(pos);

            // If the leftOffset exceeds the limits, create a new row
            if (offsetLeft + size.getWidth() > getContentWidth()) {
                // The new row starts lower by the height of the previous item, the last one placed
                // on the row just ended.
                offsetPx += getItemSize(pos - 1).getHeight();
                offsetLeft = leftPadding;
            }

            boolean rowFilled = false;

            switch (direction) {
                case DOWN:
                    // Downward fills continue past the viewport by the scroll distance, so rows
                    // about to scroll in already exist. UP and NONE stop at the viewport plus the
                    // extra height.
                    rowFilled = offsetPx >= getVerticalSpace() + distance + getExtraHeight();
                    break;

                default:
                    rowFilled = offsetPx >= getVerticalSpace() + getExtraHeight();
                    break;
            }

            if (rowFilled) {
                // The loop ends at the first item that starts past the limit, so no later position
                // is visited.
                break;
            }

            // Add view if we need to, remove anchoredHolder from cache if we kept it
            if (anchoredHolder) {
                // attachView without an index appends, so the children stay in position order as
                // the walk goes on.
                attachView(view);
                viewCache.remove(pos);
            } else {
                addView(view);
                // New views are measured, then placed at the calculator's size rather than their
                // measured size.
                measureChild(view, 0, 0);
                layoutDecorated(view,
                        offsetLeft,
                        offsetPx,
                        offsetLeft + size.getWidth(),
                        offsetPx + size.getHeight());
            }

            offsetLeft += size.getWidth();
            pos++;
        }

        // Recycle cached views that were not attached again
        for (int i = 0; i < viewCache.size(); i++) {
            // Views still in the cache fall outside the new range and are handed back to the
            // recycler.
            recycler.recycleView(viewCache.valueAt(i));
        }

        if (getChildCount() > 0) {
            // getBottom is the raw bottom, without decoration insets.
            return getChildAt(getChildCount() - 1).getBottom();
        } else {
            return 0;
        }
    }

    /**
     * Maps an adapter position to its row index, the reverse of getRowStart. The header is row 0,
     * and later items get the calculator's row plus 1.
     */
    public final int getItemRowStart(int position) {

        int offset;

        if (hasHeader && position == 0) {
            offset = 0;
        } else {
            if (hasHeader && position > 0) {
                position--;
                offset = 1;
            } else {
                offset = 0;
            }
            offset += layoutHelper.rowForPosition(position);
        }

        return offset;
    }

    /**
     * Returns the header size for position 0 when there is a header; otherwise returns the
     * calculator size for the shifted position.
     */
    public final Size getItemSize(int position) {
        if (hasHeader && position == 0) {
            return headerSize;
        }
        if (hasHeader && position > 0) {
            position--;
        }
        return layoutHelper.sizeForPosition(position);
    }

    public SizeCalculator getHelper() {
        return layoutHelper;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // With getItemCount() == 0 the calculator is left untouched. Otherwise it is reset with the current
        // content width on every layout.
        if (getItemCount() == 0) {
            // With an empty adapter the views are scrapped and the anchor fields keep their old
            // values.
            detachAndScrapAttachedViews(recycler);
            return;
        }

        layoutHelper.setContentWidth(getContentWidth());
        layoutHelper.reset();

        int topOffset;

        if (getChildCount() == 0) {
            // On a first layout, or one after all views were removed, layout starts at row 0.
            firstVisiblePosition = 0;
            anchorPosition = 0;
            topOffset = 0;
        } else {
            final View topView = getChildAt(0);
            if (!pendingScroll) {
                // Keeps the current top child's offset so a relayout does not jump. After
                // scrollToPosition the anchor row starts at the top instead.
                topOffset = getDecoratedTop(topView);
            } else {
                topOffset = 0;
                pendingScroll = false;
            }
        }

        // After scrapping there are no children, so fillLayout starts at topOffset plus the top
        // padding and gets scrapped views back through the recycler.
        detachAndScrapAttachedViews(recycler);
        fillLayout(Direction.NONE, 0, topOffset, recycler, state);
        pendingOffset = 0;
    }

    public void setRowHeight(int rowHeight) {
        // Only the calculator is updated; no relayout is requested here.
        layoutHelper.setRowHeight(rowHeight);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * NONE shifts no start offset and uses the same stop limit as UP.
     */
    public enum Direction {
        NONE, UP, DOWN
    }
}
