/*
 * Holds one recommended point-of-interest entry as a serializable value object. It carries paired
 * name and message fields (a plain one and an _en one), an address, a numeric category, a
 * PoiLocation, fields for the city the entry belongs to, and two show-more flags. Entries can
 * nest, because each one owns a list of child RecommendPoiModel objects. Every String setter
 * checks its argument with Kotlin's Intrinsics, so none of them will store null.
 */
package com.garnolor.android.common.model.searchlocation;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RecommendPoiModel implements Serializable {

    /**
     * Fixed value, so a serialized instance still deserializes after the class changes; Java
     * serialization rejects a stream whose UID differs with InvalidClassException.
     */
    private static final long serialVersionUID = 4366846590997151012L;

    /**
     * Instance of the empty nested Companion class; it carries no state.
     */
    public static final Companion Companion = new Companion(null);

    private String message = "";

    private String message_en = "";

    /**
     * Starts as the string "0" rather than empty; setType replaces it with any non-null string.
     */
    private String type = "0";
    private String name = "";

    private String name_en = "";

    private String address = "";
    private int category;
    private boolean hasMore;
    private String locationid = "";
    /**
     * Kept apart from listChildModel and changed only through setChildCount, so it need not equal
     * listChildModel.size().
     */
    private int childCount;
    /**
     * The only reference field with no initial value and no null check in its setter, so
     * getLocation can return null.
     */
    private PoiLocation location;
    /**
     * Created eagerly so getListChildModel never returns null; the getter hands out this same
     * list, and with no setter, callers add children to it directly.
     */
    private ArrayList<RecommendPoiModel> listChildModel = new ArrayList<>();
    private boolean isNull;

    private String poiCityId = "";
    private String poiCityLocationId = "";
    private String poiCityName = "";
    private String poiCityNameEn = "";
    private boolean isShowMore;
    private boolean isShowMoreVisible;

    public final void setPoiCityId(String poiCityId) {
        // checkNotNullParameter throws a NullPointerException for a null argument, which keeps
        // poiCityId non-null; the other String setters follow the same pattern.
        Intrinsics.checkNotNullParameter(poiCityId, "<set-?>");
        this.poiCityId = poiCityId;
    }

    public final void setPoiCityLocationId(String poiCityLocationId) {
        Intrinsics.checkNotNullParameter(poiCityLocationId, "<set-?>");
        this.poiCityLocationId = poiCityLocationId;
    }

    public final void setPoiCityName(String poiCityName) {
        Intrinsics.checkNotNullParameter(poiCityName, "<set-?>");
        this.poiCityName = poiCityName;
    }

    public final void setPoiCityNameEn(String poiCityNameEn) {
        Intrinsics.checkNotNullParameter(poiCityNameEn, "<set-?>");
        this.poiCityNameEn = poiCityNameEn;
    }

    /**
     * Writes the name_en field that getNameEn and getLocalizedName(false) read.
     */
    public final void setNameEn(String nameEn) {
        Intrinsics.checkNotNullParameter(nameEn, "<set-?>");
        this.name_en = nameEn;
    }

    public final boolean isNull() {
        return isNull;
    }

    public final void setNull(boolean aNull) {
        isNull = aNull;
    }

    public final ArrayList<RecommendPoiModel> getListChildModel() {
        return listChildModel;
    }

    public final int getChildCount() {
        return childCount;
    }

    public final PoiLocation getLocation() {
        return location;
    }

    public final String getMessage() {
        return message;
    }

    public final String getMessageEn() {
        return message_en;
    }

    public final String getName() {
        return name;
    }

    public final String getNameEn() {
        return name_en;
    }

    /**
     * Returns the name when isPrimaryLocale is true, otherwise the English name.
     * @param isPrimaryLocale whether to return name instead of name_en
     * @return the selected name
     */
    public final String getLocalizedName(boolean isPrimaryLocale) {
        return isPrimaryLocale ? name : name_en;
    }

    public final int getCategory() {
        return category;
    }

    public final boolean isHasMore() {
        return hasMore;
    }

    public final String getLocationid() {
        return locationid;
    }

    public final String getType() {
        return type;
    }

    public final String getAddress() {
        return address;
    }

    public final boolean isShowMoreVisible() {
        return isShowMoreVisible;
    }

    public final void setShowMoreVisible(boolean showMoreVisible) {
        isShowMoreVisible = showMoreVisible;
    }

    public final boolean isShowMore() {
        return isShowMore;
    }

    public final void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public final String getPoiCityId() {
        return poiCityId;
    }

    public final String getPoiCityLocationId() {
        return poiCityLocationId;
    }

    public final String getPoiCityName() {
        return poiCityName;
    }

    public final String getPoiCityNameEn() {
        return poiCityNameEn;
    }

    public final void setChildCount(int count) {
        childCount = count;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setLocation(PoiLocation location) {
        this.location = location;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setLocationid(String locationid) {
        Intrinsics.checkNotNullParameter(locationid, "<set-?>");
        this.locationid = locationid;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
