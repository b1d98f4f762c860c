/*
 * Dagger factory for HotelRatingService that holds one provider per constructor dependency. get
 * resolves the four providers in order (context, language helper, HTTP operator, corporate id
 * provider) and hands the results to the static provide, which calls the constructor directly.
 * provide can also be used on its own with ready dependencies, and create is a static form of the
 * constructor. Each get builds a new service, so any sharing between services comes only from what
 * the providers return.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelRatingServiceFactory implements Factory<HotelRatingService> {
    @NonNull
    public final Provider<Context> contextProvider;
    @NonNull
    public final Provider<ChinaLanguageHelper> languageHelperProvider;
    @NonNull
    public final Provider<SimpleHttpOperator> httpOperatorProvider;
    @NonNull
    public final Provider<CorporateIdProvider> corporateIdProviderProvider;

    public HotelRatingServiceFactory(@NonNull final Provider<Context> contextProvider,
                             @NonNull final Provider<ChinaLanguageHelper> languageHelperProvider,
                             @NonNull final Provider<SimpleHttpOperator> httpOperatorProvider,
                             @NonNull final Provider<CorporateIdProvider> corporateIdProviderProvider) {
        this.contextProvider = contextProvider;
        this.languageHelperProvider = languageHelperProvider;
        this.httpOperatorProvider = httpOperatorProvider;
        this.corporateIdProviderProvider = corporateIdProviderProvider;
    }

    @NonNull
    public static HotelRatingServiceFactory create(@NonNull final Provider<Context> contextProvider,
                                           @NonNull final Provider<ChinaLanguageHelper> languageHelperProvider,
                                           @NonNull final Provider<SimpleHttpOperator> httpOperatorProvider,
                                           @NonNull final Provider<CorporateIdProvider> corporateIdProviderProvider) {
        return new HotelRatingServiceFactory(contextProvider, languageHelperProvider, httpOperatorProvider, corporateIdProviderProvider);
    }

    public static HotelRatingService provide(final Context context,
                                              final ChinaLanguageHelper languageHelper,
                                              final SimpleHttpOperator httpOperator,
                                              final CorporateIdProvider corporateIdProvider) {
        return new HotelRatingService(context, languageHelper, httpOperator, corporateIdProvider);
    }

    @Override
    public HotelRatingService get() {
        // The arguments must follow provide's parameter order; the four have distinct types, so a
        // swap would fail to compile.
        return provide(contextProvider.get(), languageHelperProvider.get(), httpOperatorProvider.get(), corporateIdProviderProvider.get());
    }
}
