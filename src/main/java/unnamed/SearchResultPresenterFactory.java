/*
 * Holds three collaborators given at construction. For each call it combines them with the
 * caller's Activity, hotel list, menu callbacks and view into a new HotelResultAdapter.
 */
package unnamed;

import android.app.Activity;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.ArrayList;

public final class SearchResultPresenterFactory {
   public final SearchParameterPersister.Factory searchParameterPersisterFactory;
   public final CorporateDataProvider corporateDataProvider;
   public final ActionFactory hotelViewRowBinderFactory;

   public final HotelResultAdapter createPresenter(Activity activityContext, ArrayList<SearchResultHotelModel> hotelOffers, ContextOptionsMenu.MenuActionListener actionCallbacks, SearchResultView searchOperator) {
      // Each call creates a fresh parameter persister with the flag false and a row binder bound
      // to the given menu callbacks.
      return new HotelResultAdapter(activityContext, hotelOffers, this.searchParameterPersisterFactory.create(false), this.corporateDataProvider, this.hotelViewRowBinderFactory.createDetails(actionCallbacks), searchOperator);
   }

   public SearchResultPresenterFactory(SearchParameterPersister.Factory searchParameterPersisterFactory, CorporateDataProvider corporateDataProvider, ActionFactory hotelViewRowBinderFactory) {
      super();
      this.searchParameterPersisterFactory = searchParameterPersisterFactory;
      this.corporateDataProvider = corporateDataProvider;
      this.hotelViewRowBinderFactory = hotelViewRowBinderFactory;
   }
}
