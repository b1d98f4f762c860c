/*
 * Callback set on DealTeaserAdapter; both methods receive the deal of the row that was touched.
 */
package unnamed;

import com.garnolor.android.common.model.Deal;

/**
 * Told when a deal of a teaser list or pager is tapped or shared.
 */
public interface DealSelectListener {

    void onDealSelected(Deal deal);

    void shareDeal(Deal deal);
}
