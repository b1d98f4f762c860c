/*
 * A RecommendPoiModel that holds a list of child entries and can relabel itself as a group.
 */
package com.garnolor.android.common.model.searchlocation;

import java.util.ArrayList;

public final class RecommendPoiGroupModel extends RecommendPoiModel {

    private ArrayList<RecommendPoiChildModel> results;

    public final ArrayList<RecommendPoiChildModel> getResults() {
        return results;
    }


    /**
     * Sets category 1 and copies the message texts into the name fields, changing this object in
     * place and returning it for chaining.
     */
    public final RecommendPoiModel prepareGroup() {
        this.setCategory(1);
        this.setName(this.getMessage());
        this.setNameEn(this.getMessageEn());
        return this;
    }
}
