/*
 * Computes each item's size and row lazily. Asking for a position or a row builds whole rows, in
 * order, until the request is covered. The results stay in three lists until reset: sizes and
 * rowOfPosition have one entry per laid-out position, and rowFirstPositions has one per finished
 * row. Changing the content width or the row height clears all three, so the next query recomputes
 * from position 0.
 */
package com.garnolor.android.hoteldetail.media.greedolayout;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the items into rows for GreedoLayoutManager: items are put into a row, at most the row
 * height high, until the row is as wide as the content; then the row's height is lowered so its
 * items fill the width exactly. Rows are computed on demand and kept until reset.
 */
public class SizeCalculator {

    /**
     * The width to height ratio of each item.
     */
    public interface AspectRatioAdapter {
        double getAspectRatio(int position);
    }

    public final AspectRatioAdapter adapter;
    public int contentWidth;
    /**
     * Upper bound on a row's height; rows only get lower so that their items fit the width.
     */
    public int rowHeight = 600;
    public final List<Size> sizes = new ArrayList<>();
    /**
     * rowOfPosition.get(p) is the row of position p, and rowFirstPositions.get(r) is the first
     * position in row r.
     */
    public final List<Integer> rowOfPosition = new ArrayList<>();
    public final List<Integer> rowFirstPositions = new ArrayList<>();

    public SizeCalculator(AspectRatioAdapter adapter) {
        this.adapter = adapter;
    }

    public void setContentWidth(int contentWidth) {
        // Only a real change clears the rows, so setting the same width on every layout pass keeps
        // the cached rows.
        if (this.contentWidth != contentWidth) {
            this.contentWidth = contentWidth;
            reset();
        }
    }

    public void setRowHeight(int rowHeight) {
        if (this.rowHeight != rowHeight) {
            this.rowHeight = rowHeight;
            reset();
        }
    }

    public void reset() {
        sizes.clear();
        rowOfPosition.clear();
        rowFirstPositions.clear();
    }

    public Size sizeForPosition(int position) {
        computeUpToPosition(position);
        return sizes.get(position);
    }

    public int rowForPosition(int position) {
        computeUpToPosition(position);
        return rowOfPosition.get(position);
    }

    public int firstPositionForRow(int row) {
        while (rowFirstPositions.size() <= row) {
            computeNextRow();
        }
        return rowFirstPositions.get(row);
    }

    /**
     * Height that may be laid out beyond the visible area: one full row.
     */
    public int getOverflowHeight() {
        return rowHeight;
    }

    public final void computeUpToPosition(int position) {
        // Rows are only ever added whole, so when this loop ends every position up to the given
        // one has a size and a row.
        while (sizes.size() <= position) {
            computeNextRow();
        }
    }

    /**
     * Adds the next row: at least one item, then items until their width at the row height
     * reaches the content width; the last item takes the rounding remainder.
     */
    public final void computeNextRow() {
        int first = sizes.size();
        int row = rowFirstPositions.size();
        List<Double> ratios = new ArrayList<>();
        double rowAspectRatio = 0;
        // Runs at least once, so every row holds at least one item, even when that item's ratio
        // alone fills the row.
        do {
            double ratio = adapter.getAspectRatio(first + ratios.size());
            ratios.add(ratio);
            rowAspectRatio += ratio;
        } while (rowAspectRatio * rowHeight < contentWidth);

        // Example: width 1000, row height 600, ratios 1.0 and 1.2. 1.0 × 600 = 600 < 1000, so 1.2
        // is added; 2.2 × 600 = 1320 ≥ 1000 ends the loop. The height is min(600, round(1000 /
        // 2.2) = 455) = 455.
        int height = Math.min(rowHeight, (int) Math.round(contentWidth / rowAspectRatio));
        int usedWidth = 0;
        for (int i = 0; i < ratios.size(); i++) {
            int width = (int) Math.round(ratios.get(i) * height);
            if (i == ratios.size() - 1 && rowAspectRatio * rowHeight >= contentWidth) {
                // In the example, the first width is 455. The second would round to 546 but takes
                // 1000 − 455 = 545, so the row ends exactly at the content width.
                width = contentWidth - usedWidth;
            }
            usedWidth += width;
            sizes.add(new Size(width, height));
            rowOfPosition.add(row);
        }
        rowFirstPositions.add(first);
    }
}
