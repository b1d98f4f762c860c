/*
 * A Dagger factory that builds a CityService from a SimpleHttpOperator and a ChinaLanguageHelper.
 * get() pulls both from their providers on each call, so every call returns a new CityService. The
 * static create and newInstance methods let callers build the factory or the service directly
 * without an instance.
 */
package unnamed;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpOperatorFactory implements Factory<CityService> {
    public final Provider<SimpleHttpOperator> operatorProvider;

    public final Provider<ChinaLanguageHelper> languageHelperProvider;

    public HttpOperatorFactory(Provider<SimpleHttpOperator> operatorProvider, Provider<ChinaLanguageHelper> languageHelperProvider) {
        this.operatorProvider = operatorProvider;
        this.languageHelperProvider = languageHelperProvider;
    }

    @Override
    public CityService get() {
        return newInstance(operatorProvider.get(), languageHelperProvider.get());
    }

    public static HttpOperatorFactory create(Provider<SimpleHttpOperator> operatorProvider, Provider<ChinaLanguageHelper> languageHelperProvider) {
        return new HttpOperatorFactory(operatorProvider, languageHelperProvider);
    }

    public static CityService newInstance(SimpleHttpOperator operator, ChinaLanguageHelper languageHelper) {
        return new CityService(operator, languageHelper);
    }
}
