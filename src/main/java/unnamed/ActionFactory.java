/*
 * Holds six shared collaborators, each checked non-null at construction, and passes them to a new
 * SearchResultRowBinder along with a caller's menu action listener on every createDetails call.
 * The factory keeps no other state, so every binder it makes gets the same six references and only
 * the listener differs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public  final class ActionFactory {
   
   public ActionFactory(Context appContext, PriceDisplay priceDisplay, PriceFormatter priceFormattingHelper, 
			SmarthotelWhitelistManager smarthotelWhitelistManager, DevOptionsPreferences devOptionsPreferences, 
                        DistanceHelper distanceHelper) {
      super();
      // Every check runs before any field is set, so a null argument throws before the factory is
      // populated.
      Intrinsics.checkNotNullParameter(appContext, "appContext");
      Intrinsics.checkNotNullParameter(priceDisplay, "priceDisplay");
      Intrinsics.checkNotNullParameter(priceFormattingHelper, "priceFormattingHelper");
      Intrinsics.checkNotNullParameter(smarthotelWhitelistManager, "smarthotelWhitelistManager");
      Intrinsics.checkNotNullParameter(devOptionsPreferences, "devOptionsPreferences");
      Intrinsics.checkNotNullParameter(distanceHelper, "distanceHelper");
      this.appContext = appContext;
      this.priceDisplay = priceDisplay;
      this.priceFormattingHelper = priceFormattingHelper;
      this.smarthotelWhitelistManager = smarthotelWhitelistManager;
      this.devOptionsPreferences = devOptionsPreferences;
      this.distanceHelper = distanceHelper;
   }
   
	/**
	 * Builds a new binder on each call and caches nothing, so two calls with the same listener
	 * still give two distinct binders.
	 */
	public final SearchResultRowBinder createDetails(ContextOptionsMenu.MenuActionListener actionCallbacks) {
		
		Intrinsics.checkNotNullParameter(actionCallbacks, "actionCallbacks");
		return new SearchResultRowBinder(actionCallbacks, this.appContext, this.priceDisplay, this.priceFormattingHelper, this.smarthotelWhitelistManager, this.devOptionsPreferences, this.distanceHelper);
	}

	public final DevOptionsPreferences devOptionsPreferences;
	public final DistanceHelper distanceHelper;
	public final Context appContext;
	public final PriceDisplay priceDisplay;
	public final PriceFormatter priceFormattingHelper;
	public final SmarthotelWhitelistManager smarthotelWhitelistManager;
}
