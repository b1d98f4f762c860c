/*
 * Decides whether corporate hotels are sorted on top in hotel search. It requires three things
 * together: corporate search mode enabled in the stored preferences, corporate data present, and a
 * client hotel search configuration with top sorting turned on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration;

/**
 * Checks whether the corporate client hotel search configuration applies.
 */
public final class CorporateHotelSearchConfig {

	// region instance fields, and injections
	public final AppPreferences                                     prefs;
	public final CorporateDataProvider2 corporateDataProvider;
	// endregion

	public CorporateHotelSearchConfig(final AppPreferences prefs, final CorporateDataProvider2 corporateDataProvider) {
		// Kotlin null checks fail fast, naming the parameter, when either dependency is null.
		Intrinsics.checkNotNullParameter(prefs, "prefs");
		Intrinsics.checkNotNullParameter(corporateDataProvider, "corporateDataProvider");
		this.prefs = prefs;
		this.corporateDataProvider = corporateDataProvider;
	}

	// region public methods
	public boolean isCorporateSearchEnabled() {
		final boolean corporateModeEnabled = SearchModeHelper.isCorporateModeEnabled(prefs);
		final boolean corporateDataPresent = corporateDataProvider.hasCorporateData();
		final CorporateClientHotelSearchConfiguration corporateConfiguration = ClientConfigurationLoader.loadHotelSearchConfiguration(
        corporateDataProvider);
		// A missing configuration counts as disabled. All three values are computed before they
		// are combined, so the configuration is loaded even when corporate mode is off.
		final boolean configEnabled = corporateConfiguration != null && corporateConfiguration.isCorporateHotelsOnTopSorting();
		return corporateModeEnabled && corporateDataPresent && configEnabled;
	}
	// endregion
}
