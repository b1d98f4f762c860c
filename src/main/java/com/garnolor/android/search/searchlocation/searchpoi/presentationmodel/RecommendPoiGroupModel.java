/*
 * Holds a group's child entries and can turn itself into a group header entry.
 */
package com.garnolor.android.search.searchlocation.searchpoi.presentationmodel;

import java.util.ArrayList;

public final class RecommendPoiGroupModel extends RecommendPoiModel {

    private ArrayList<RecommendPoiChildModel> results;

    public final ArrayList<RecommendPoiChildModel> getResults() {
        return this.results;
    }

    /**
     * Changes this instance rather than a copy: category becomes 1 and both names are overwritten
     * with the message texts, then the same object is returned.
     */
    public final RecommendPoiModel asGroupItem() {
        this.setCategory(1);
        this.setName(this.getMessage());
        this.setNameEn(this.getMessageEn());
        return this;
    }
}
