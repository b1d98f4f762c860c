package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * Holds the row dependencies once, so createDetails needs only the listener; every binder made
 * here shares the same six instances.
 */
public  final class ActionFactory {
   
   public ActionFactory(Context appContext, PriceDisplay priceDisplay, PriceFormatter priceFormattingHelper, 
			SmarthotelWhitelistManager smarthotelWhitelistManager, DevOptionsPreferences devOptionsPreferences, 
                        DistanceHelper distanceHelper) {
      super();
      Intrinsics.h(appContext, "appContext");
      Intrinsics.h(priceDisplay, "priceDisplay");
      Intrinsics.h(priceFormattingHelper, "priceFormattingHelper");
      Intrinsics.h(smarthotelWhitelistManager, "smarthotelWhitelistManager");
      Intrinsics.h(devOptionsPreferences, "devOptionsPreferences");
      Intrinsics.h(distanceHelper, "distanceHelper");
      this.appContext = appContext;
      this.priceDisplay = priceDisplay;
      this.priceFormattingHelper = priceFormattingHelper;
      this.smarthotelWhitelistManager = smarthotelWhitelistManager;
      this.devOptionsPreferences = devOptionsPreferences;
      this.distanceHelper = distanceHelper;
   }
   
	public final SearchResultRowBinder createDetails(SearchResultActions.MenuActionListener actionCallbacks) {
		
		Intrinsics.h(actionCallbacks, "actionCallbacks");
		// Each call returns a new binder; argument order must match the SearchResultRowBinder
		// constructor.
		return new SearchResultRowBinder(actionCallbacks, this.appContext, this.priceDisplay, this.priceFormattingHelper, this.smarthotelWhitelistManager, this.devOptionsPreferences, this.distanceHelper);
	}

	public final DevOptionsPreferences devOptionsPreferences;
	public final DistanceHelper distanceHelper;
	public final Context appContext;
	public final PriceDisplay priceDisplay;
	public final PriceFormatter priceFormattingHelper;
	public final SmarthotelWhitelistManager smarthotelWhitelistManager;
}
