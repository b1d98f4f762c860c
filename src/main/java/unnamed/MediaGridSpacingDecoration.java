/*
 * Gives every grid cell the same right and bottom gap, and adds extra bottom room to the final
 * cell only.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of the media grid; the last cell also keeps the bottom padding free
 * (the navigation bar the grid draws under).
 */
public class MediaGridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int bottomPadding;

    public MediaGridSpacingDecoration(int spacing, int bottomPadding) {
        this.spacing = spacing;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed can report NO_POSITION, and it is never treated as the last cell.
        boolean last = position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
        // With spacing 8 and bottomPadding 48, the last cell gets 8 on the right and 56 below,
        // while left and top stay 0.
        outRect.set(0, 0, spacing, spacing + (last ? bottomPadding : 0));
    }
}
