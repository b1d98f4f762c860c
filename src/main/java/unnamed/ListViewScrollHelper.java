/*
 * Lets AutoScrollHelper drive a ListView vertically only, by reporting whether the list can still
 * move and by scrolling it by the vertical delta.
 */
package unnamed;

import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewCompat;

import android.widget.ListView;

public class ListViewScrollHelper extends AutoScrollHelper {

    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        int itemCount = listView.getCount();
        if (itemCount == 0) {
            return false;
        }

        int childCount = listView.getChildCount();
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = firstPosition + childCount;

        if (direction > 0) {
            return !(lastPosition >= itemCount && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight());
        }

        if (direction < 0) {
            return !(firstPosition <= 0 && listView.getChildAt(0).getTop() >= 0);
        }

        return false;
    }

    @Override
    public void scrollTargetBy(int x, int y) {
        ListViewCompat.scrollListBy(listView, y);
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        return false;
    }
}
