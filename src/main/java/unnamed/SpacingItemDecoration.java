/*
 * Computes each item's offsets from its adapter position and the parent's current width every time
 * RecyclerView asks, keeping no state between calls.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cards of a vertical list: a gap above the first and below the last card, a gap
 * between cards, and side margins of at least the given margin that keep a card no wider than the
 * maximum width (centred on wide screens).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int firstTop;
    private final int lastBottom;
    private final int sideMargin;
    private final int between;
    private final int maxItemWidth;

    public SpacingItemDecoration(int firstTop, int lastBottom, int sideMargin, int between, int maxItemWidth) {
        this.firstTop = firstTop;
        this.lastBottom = lastBottom;
        this.sideMargin = sideMargin;
        this.between = between;
        this.maxItemWidth = maxItemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Every card except the first gets the gap above it, so gaps fall only between cards; only
        // the last card gets a bottom offset.
        outRect.top = position == 0 ? firstTop : between;
        outRect.bottom = position == count - 1 ? lastBottom : 0;
        int side = sideMargin;
        int width = parent.getWidth();
        // Widens both sides only when the card would exceed the maximum. For example, width 1200,
        // margin 16 and max 600 give (1200 - 600) / 2 = 300 per side, while width 500 keeps 16. A
        // max of 0 turns this off, and before layout the width is 0, so the margin stays.
        if (maxItemWidth > 0 && width - 2 * side > maxItemWidth) {
            side = (width - maxItemWidth) / 2;
        }
        outRect.left = side;
        outRect.right = side;
    }
}
