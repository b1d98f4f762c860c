/*
 * Adds nothing to RecommendPoiModel; it only gives child entries their own type.
 */
package com.garnolor.android.common.model.searchlocation;

public final class RecommendPoiChildModel extends RecommendPoiModel {
}
