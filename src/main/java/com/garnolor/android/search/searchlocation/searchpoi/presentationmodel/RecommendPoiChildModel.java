/*
 * Child entry type held in a group's results list; it declares no members of its own.
 */
package com.garnolor.android.search.searchlocation.searchpoi.presentationmodel;

public final class RecommendPoiChildModel extends RecommendPoiModel {
}
