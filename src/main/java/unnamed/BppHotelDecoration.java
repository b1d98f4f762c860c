/*
 * On every frame, walks the attached rows and paints a bar for each row whose adapter position is
 * in the list. The list is kept, not copied, so the caller's later changes show on the next
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.cn.android.R;

import java.util.List;

/**
 * Marks the rows of the top (BPP) hotels with a coloured bar at their start edge; the positions are
 * adapter positions.
 */
public class BppHotelDecoration extends RecyclerView.ItemDecoration {

    private final List<Integer> positions;
    private final int barWidth;
    private final Paint paint = new Paint();

    public BppHotelDecoration(Context context, List<Integer> positions, int barWidthDp) {
        this.positions = positions;
        // Converts dp to pixels once: 4 dp at density 2.625 is 10.5, rounded to 11 px.
        this.barWidth = Math.round(barWidthDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.hrs_blue));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only views now attached are visited, so rows scrolled off cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The int position is boxed, so contains compares by value. A row with no position yet
            // (-1) gets no bar unless -1 is in the list.
            if (positions.contains(parent.getChildAdapterPosition(child))) {
                // The bar runs from the child's left edge over its full height. It is drawn in
                // onDraw, before the rows, so an opaque row background covers it.
                canvas.drawRect(child.getLeft(), child.getTop(), child.getLeft() + barWidth, child.getBottom(), paint);
            }
        }
    }
}
