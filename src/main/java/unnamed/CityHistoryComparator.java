/*
 * Swapping the arguments in Long.compare gives descending order, so time 2000 sorts before time
 * 1000, with no subtraction that could overflow.
 */
package unnamed;

import com.garnolor.android.common.model.searchlocation.CityBean;

import java.util.Comparator;

/**
 * Orders history cities most recent first, by the time they were added to the history.
 */
public final class CityHistoryComparator implements Comparator<CityBean> {
    @Override
    public int compare(CityBean first, CityBean second) {
        return Long.compare(second.getTime(), first.getTime());
    }
}
