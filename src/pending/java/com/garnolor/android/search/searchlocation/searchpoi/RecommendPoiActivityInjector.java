/*
 * Static setters that each place one dependency into the matching field of a RecommendPoiActivity,
 * with one method per field. Each method assigns the given value directly, with no check beyond
 * the annotations. A later call replaces the value set by an earlier one.
 */
package com.garnolor.android.search.searchlocation.searchpoi;

import androidx.annotation.NonNull;

import unnamed.ChinaLanguageHelper;
import unnamed.DistanceHelper;
import unnamed.SearchResultView;
import unnamed.UseCaseExecutor;

public final class RecommendPoiActivityInjector {

    public static void injectDistanceHelper(@NonNull RecommendPoiActivity activity, DistanceHelper distanceHelper) {
        activity.distanceHelper = distanceHelper;
    }

    public static void injectChinaLanguageHelper(@NonNull RecommendPoiActivity activity, ChinaLanguageHelper chinaLanguageHelper) {
        activity.chinaLanguageHelper = chinaLanguageHelper;
    }

    /**
     * Only useCase and manager are annotated non-null; the other dependencies carry no annotation.
     */
    public static void injectUseCase(@NonNull RecommendPoiActivity activity, @NonNull RecommendPoiManager.PoiRecommendLoader useCase) {
        activity.useCase = useCase;
    }

    public static void injectSearchOperator(@NonNull RecommendPoiActivity activity, SearchResultView searchOperator) {
        activity.searchOperator = searchOperator;
    }

    public static void injectUseCaseExecutorBuilder(@NonNull RecommendPoiActivity activity, UseCaseExecutor.Builder useCaseExecutorBuilder) {
        activity.useCaseExecutorBuilder = useCaseExecutorBuilder;
    }

    public static void injectManager(@NonNull RecommendPoiActivity activity, @NonNull RecommendPoiManager manager) {
        activity.manager = manager;
    }
}
