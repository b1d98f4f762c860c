/*
 * Reuses one text layout for the closed spinner and for its open list, so both show each item's
 * toString the same way.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter showing each item's toString in the given text layout, also for the drop-down.
 */
public class SimpleSpinnerAdapter<T> extends ArrayAdapter<T> {

    public SimpleSpinnerAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
        setDropDownViewResource(layoutId);
    }
}
