/*
 * Supplies RecommendPoiManager.AddressResolver instances to dependency injection. create()
 * captures three providers, and get() resolves them into arguments for newInstance, which calls
 * the resolver constructor in context, language helper, HTTP operator order. Callers that already
 * hold the three values can call newInstance directly and skip the providers.
 */
package com.garnolor.android.search.searchlocation.searchpoi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;

import unnamed.ChinaLanguageHelper;
import unnamed.Factory;
import javax.inject.Provider;

/**
 * Builds a new RecommendPoiManager.AddressResolver from a context, a ChinaLanguageHelper and a
 * SimpleHttpOperator.
 */
public final class RecommendPoiManagerFactory implements Factory<RecommendPoiManager.AddressResolver> {
    /**
     * Providers are stored but not called at construction, so a provider that fails shows up only
     * at the first get().
     */
    public final Provider<Context> contextProvider;

    public final Provider<ChinaLanguageHelper> chinaLanguageHelperProvider;

    public final Provider<SimpleHttpOperator> simpleHttpOperatorProvider;

    @NonNull
    @Override
    public RecommendPoiManager.AddressResolver get() {
        // Every call reads all three providers again and builds a new resolver. Nothing is cached
        // here.
        return newInstance(contextProvider.get(), chinaLanguageHelperProvider.get(), simpleHttpOperatorProvider.get());
    }

    public RecommendPoiManagerFactory(@NonNull Provider<Context> contextProvider, @NonNull Provider<ChinaLanguageHelper> chinaLanguageHelperProvider, @NonNull Provider<SimpleHttpOperator> simpleHttpOperatorProvider) {
        this.contextProvider = contextProvider;
        this.chinaLanguageHelperProvider = chinaLanguageHelperProvider;
        this.simpleHttpOperatorProvider = simpleHttpOperatorProvider;
    }

    @NonNull
    public static RecommendPoiManagerFactory create(@NonNull Provider<Context> contextProvider, @NonNull Provider<ChinaLanguageHelper> chinaLanguageHelperProvider, @NonNull Provider<SimpleHttpOperator> simpleHttpOperatorProvider) {
        return new RecommendPoiManagerFactory(contextProvider, chinaLanguageHelperProvider, simpleHttpOperatorProvider);
    }

    /**
     * Passes its arguments straight to the constructor, so it needs no factory instance.
     */
    @NonNull
    public static RecommendPoiManager.AddressResolver newInstance(@NonNull Context context, @NonNull ChinaLanguageHelper chinaLanguageHelper, @NonNull SimpleHttpOperator simpleHttpOperator) {
        return new RecommendPoiManager.AddressResolver(context, chinaLanguageHelper, simpleHttpOperator);
    }
}
