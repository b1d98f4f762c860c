/*
 * Builds RecommendPoiManager instances from three providers, which are resolved again on every get
 * call. create wraps the providers in a new factory, and newInstance builds a manager straight
 * from ready values.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.search.searchlocation.searchpoi.RecommendPoiManager;

public final class RecommendPoiManagerFactory implements Factory<RecommendPoiManager> {
    public final Provider<ChinaLanguageHelper> languageHelperProvider;

    public final Provider<HotelRatingService> poiRepositoryProvider;

    public final Provider<CorporateIdProvider> configProvider;

    public RecommendPoiManagerFactory(Provider<ChinaLanguageHelper> languageHelperProvider, Provider<HotelRatingService> poiRepositoryProvider, Provider<CorporateIdProvider> configProvider) {
        this.languageHelperProvider = languageHelperProvider;
        this.poiRepositoryProvider = poiRepositoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public RecommendPoiManager get() {
        // Calls each provider's get in argument order, so the providers' own scoping decides
        // whether managers share instances.
        return newInstance(languageHelperProvider.get(), poiRepositoryProvider.get(), configProvider.get());
    }

    public static RecommendPoiManagerFactory create(Provider<ChinaLanguageHelper> languageHelperProvider, Provider<HotelRatingService> poiRepositoryProvider, Provider<CorporateIdProvider> configProvider) {
        return new RecommendPoiManagerFactory(languageHelperProvider, poiRepositoryProvider, configProvider);
    }

    /**
     * Builds a manager without providers, passing the three values straight to the constructor in
     * the same order.
     */
    public static RecommendPoiManager newInstance(ChinaLanguageHelper languageMp, HotelRatingService hotelRatingService, CorporateIdProvider config) {
        return new RecommendPoiManager(languageMp, hotelRatingService, config);
    }
}
