/*
 * Declares a lookup that returns the deals found for one string argument.
 */
package unnamed;

import com.garnolor.android.common.model.Deal;

import java.util.List;

public interface DealRepository {
  List<Deal> findDeals(String paramString);
}
