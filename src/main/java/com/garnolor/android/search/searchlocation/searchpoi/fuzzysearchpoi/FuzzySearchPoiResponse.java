/*
 * Holds a fuzzy POI search reply and its result entries as serializable value objects. The outer
 * type keeps status, two message texts, a type code, the keyword, a total and two lists. Each
 * PoiResultsBean keeps one place's names, addresses, price, currency, rating, category, location
 * and ids. Both types follow one pattern: a full constructor that rejects null for required
 * strings, a second constructor whose bit mask swaps chosen arguments for defaults, and a
 * no-argument constructor that sets every bit. equals, hashCode and toString cover every field,
 * and FuzzySearchPoiModel reads both types through their getters to build list rows.
 */
package com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi;

import com.garnolor.android.common.model.searchlocation.PoiLocation;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FuzzySearchPoiResponse implements Serializable {
    private static final long serialVersionUID = 4366846890097151812L;
    public static final Companion Companion = new Companion(null);
    private String keyword;
    /**
     * No getter exposes this list; it is read only by equals, hashCode and toString.
     */
    private List<Object> locationResults;
    private String message;
    private String message_en;
    private List<PoiResultsBean> results;
    /**
     * status and total have setters but no getters here. FuzzySearchPoiModel counts the results
     * list itself rather than reading total.
     */
    private int status;
    private int total;
    /**
     * Passed on through getResponseType as the type of a header row; it defaults to "1" when the
     * mask constructor drops it.
     */
    private String type;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * One result entry. name, name_en, locationid, uid, price, rating and catgory are checked for
     * null in the constructor, and the two names also in their setters, so hashCode calls hashCode
     * on them directly; every other field may be null.
     */
    public static final class PoiResultsBean implements Serializable {
        private static final long serialVersionUID = 4366846590097151812L;
        public static final Companion Companion = new Companion(null);
        private String address;
        private String address_en;
        private String area;
        private String catgory;
        private String city;
        private int detail;
        private String district;
        private String isoCurrency;
        private PoiLocation location;
        private String locationid;
        private String name;
        private String name_en;
        private String price;
        private String province;
        private String rating;
        private String thumbnailURL;
        private String uid;
        private String street_id;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public PoiResultsBean(String name, String name_en, String locationid, String address, String address_en, int detail, String uid, String price, String isoCurrency, String rating, String thumbnailURL, String catgory, String city, String district, PoiLocation location, String province, String area, String street_id) {
            // A null in any of these seven throws before any field is assigned; empty text passes.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(name_en, "name_en");
            Intrinsics.checkNotNullParameter(locationid, "locationid");
            Intrinsics.checkNotNullParameter(uid, "uid");
            Intrinsics.checkNotNullParameter(price, "price");
            Intrinsics.checkNotNullParameter(rating, "rating");
            Intrinsics.checkNotNullParameter(catgory, "catgory");
            this.name = name;
            this.name_en = name_en;
            this.locationid = locationid;
            this.address = address;
            this.address_en = address_en;
            this.detail = detail;
            this.uid = uid;
            this.price = price;
            this.isoCurrency = isoCurrency;
            this.rating = rating;
            this.thumbnailURL = thumbnailURL;
            this.catgory = catgory;
            this.city = city;
            this.district = district;
            this.location = location;
            this.province = province;
            this.area = area;
            this.street_id = street_id;
        }

        public final String getAddress() {
            return this.address;
        }

        public final String getAddressEn() {
            return this.address_en;
        }

        public final String getCategory() {
            return this.catgory;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getDistrict() {
            return this.district;
        }

        public final String getIsoCurrency() {
            return this.isoCurrency;
        }

        public final PoiLocation getLocation() {
            return this.location;
        }

        public final String getLocationId() {
            return this.locationid;
        }

        public final String getName() {
            return this.name;
        }

        public final String getNameEn() {
            return this.name_en;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getRating() {
            return this.rating;
        }

        public final String getThumbnailUrl() {
            return this.thumbnailURL;
        }

        public final String getUid() {
            return this.uid;
        }

        /**
         * Rejects null so that hashCode, which calls name.hashCode without a check, keeps working
         * after the name changes.
         */
        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setNameEn(String name_en) {
            Intrinsics.checkNotNullParameter(name_en, "<set-?>");
            this.name_en = name_en;
        }

        // Bits of mask select which arguments fall back to their default values
        public PoiResultsBean(String name, String name_en, String locationid, String address, String address_en, int detail, String uid, String price, String isoCurrency, String rating, String thumbnailURL, String catgory, String city, String district, PoiLocation location, String province, String area, String street_id, int mask, DefaultConstructorMarker marker) {
            // Example: mask 5 (bits 1 and 4) replaces name and locationid with empty text and
            // keeps every other argument. Required strings default to "", "0", "0.00" or "0.0",
            // never null, so the checks in the main constructor pass. Nullable fields default to
            // null and detail to 0.
            this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : name_en, (mask & 4) != 0 ? "" : locationid, (mask & 8) != 0 ? null : address, (mask & 16) != 0 ? null : address_en, (mask & 32) != 0 ? 0 : detail, (mask & 64) != 0 ? "0" : uid, (mask & 128) != 0 ? "0.00" : price, (mask & 256) != 0 ? null : isoCurrency, (mask & 512) != 0 ? "0.0" : rating, (mask & 1024) != 0 ? null : thumbnailURL, (mask & 2048) != 0 ? "0" : catgory, (mask & 4096) != 0 ? null : city, (mask & 8192) != 0 ? null : district, (mask & 16384) != 0 ? null : location, (mask & 32768) != 0 ? null : province, (mask & 65536) != 0 ? null : area, (mask & 131072) != 0 ? null : street_id);
        }

        public PoiResultsBean() {
            // 262143 is 2^18 - 1, so all 18 bits are set and every argument takes its default; the
            // nulls passed here are never used.
            this((String) null, (String) null, (String) null, (String) null, (String) null, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (PoiLocation) null, (String) null, (String) null, (String) null, 262143, (DefaultConstructorMarker) null);
        }

        /**
         * Compares the 18 fields in constructor order and returns false at the first difference.
         * Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so location is
         * compared through PoiLocation.equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PoiResultsBean)) {
                return false;
            }
            PoiResultsBean poiResultsBean = (PoiResultsBean) obj;
            if (!Intrinsics.areEqual(this.name, poiResultsBean.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name_en, poiResultsBean.name_en)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.locationid, poiResultsBean.locationid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, poiResultsBean.address)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address_en, poiResultsBean.address_en)) {
                return false;
            }
            if (this.detail != poiResultsBean.detail) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uid, poiResultsBean.uid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.price, poiResultsBean.price)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isoCurrency, poiResultsBean.isoCurrency)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rating, poiResultsBean.rating)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbnailURL, poiResultsBean.thumbnailURL)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.catgory, poiResultsBean.catgory)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, poiResultsBean.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.district, poiResultsBean.district)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, poiResultsBean.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.province, poiResultsBean.province)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.area, poiResultsBean.area)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.street_id, poiResultsBean.street_id)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the same 18 fields as equals, in the same order, multiplying by 31 between
            // terms, so equal beans hash alike; int overflow just wraps. Example: name "a" with
            // empty name_en and locationid gives ((97*31+0)*31+0)*31 = 2889727 before address is
            // added. Reordering the terms changes every hash.
            int result = ((((this.name.hashCode() * 31) + this.name_en.hashCode()) * 31) + this.locationid.hashCode()) * 31;
            String address = this.address;
            // Nullable fields add 0 when null, matching areEqual, which counts two nulls as equal.
            result = (result + (address == null ? 0 : address.hashCode())) * 31;
            String address_en = this.address_en;
            result = (((((((result + (address_en == null ? 0 : address_en.hashCode())) * 31) + Integer.hashCode(this.detail)) * 31) + this.uid.hashCode()) * 31) + this.price.hashCode()) * 31;
            String isoCurrency = this.isoCurrency;
            result = (((result + (isoCurrency == null ? 0 : isoCurrency.hashCode())) * 31) + this.rating.hashCode()) * 31;
            String thumbnailURL = this.thumbnailURL;
            result = (((result + (thumbnailURL == null ? 0 : thumbnailURL.hashCode())) * 31) + this.catgory.hashCode()) * 31;
            String city = this.city;
            result = (result + (city == null ? 0 : city.hashCode())) * 31;
            String district = this.district;
            result = (result + (district == null ? 0 : district.hashCode())) * 31;
            PoiLocation location = this.location;
            result = (result + (location == null ? 0 : location.hashCode())) * 31;
            String province = this.province;
            result = (result + (province == null ? 0 : province.hashCode())) * 31;
            String area = this.area;
            result = (result + (area == null ? 0 : area.hashCode())) * 31;
            String street_id = this.street_id;
            return result + (street_id == null ? 0 : street_id.hashCode());
        }

        /**
         * Prints every field as name=value in constructor order, with null fields shown as "null".
         * The outer toString reaches this through the results list.
         */
        @Override
        public String toString() {
            String name = this.name;
            String name_en = this.name_en;
            String locationid = this.locationid;
            String address = this.address;
            String address_en = this.address_en;
            int detail = this.detail;
            String uid = this.uid;
            String price = this.price;
            String isoCurrency = this.isoCurrency;
            String rating = this.rating;
            String thumbnailURL = this.thumbnailURL;
            String catgory = this.catgory;
            String city = this.city;
            String district = this.district;
            PoiLocation location = this.location;
            String province = this.province;
            String area = this.area;
            String street_id = this.street_id;
            return "PoiResultsBean(name=" + name + ", name_en=" + name_en + ", locationid=" + locationid + ", address=" + address + ", address_en=" + address_en + ", detail=" + detail + ", uid=" + uid + ", price=" + price + ", isoCurrency=" + isoCurrency + ", rating=" + rating + ", thumbnailURL=" + thumbnailURL + ", catgory=" + catgory + ", city=" + city + ", district=" + district + ", location=" + location + ", province=" + province + ", area=" + area + ", street_id=" + street_id + ")";
        }
    }

    /**
     * message, message_en, type and keyword must be non-null; both lists may be null.
     */
    public FuzzySearchPoiResponse(int status, String message, String message_en, String type, List<Object> locationResults, List<PoiResultsBean> results, int total, String keyword) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(message_en, "message_en");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.status = status;
        this.message = message;
        this.message_en = message_en;
        this.type = type;
        this.locationResults = locationResults;
        this.results = results;
        this.total = total;
        this.keyword = keyword;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageEn() {
        return this.message_en;
    }

    /**
     * getResults and getPoiResults both return the stored list itself, so changes made through it
     * show in this response.
     */
    public final List<PoiResultsBean> getResults() {
        return this.results;
    }

    public final String getResponseType() {
        return this.type;
    }

    /**
     * Each string setter checks its argument, keeping the non-null rule that hashCode relies on.
     */
    public final void setKeyword(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setMessageEn(String message_en) {
        Intrinsics.checkNotNullParameter(message_en, "<set-?>");
        this.message_en = message_en;
    }

    /**
     * Accepts null, unlike the string setters; getResults then returns null and
     * FuzzySearchPoiModel leaves its total at 0.
     */
    public final void setResults(List<PoiResultsBean> results) {
        this.results = results;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // Bits of mask select which arguments fall back to their default values
    public FuzzySearchPoiResponse(int status, String message, String message_en, String type, List locationResults, List results, int total, String keyword, int mask, DefaultConstructorMarker marker) {
        // Defaults are status 0, empty messages, type "1", null lists, total 0 and an empty
        // keyword, so no required string becomes null. Example: mask 8 swaps only type for "1".
        this((mask & 1) != 0 ? 0 : status, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? "" : message_en, (mask & 8) != 0 ? "1" : type, (mask & 16) != 0 ? null : locationResults, (mask & 32) != 0 ? null : results, (mask & 64) != 0 ? 0 : total, (mask & 128) != 0 ? "" : keyword);
    }

    public FuzzySearchPoiResponse() {
        // 255 sets all eight low bits, so every argument takes its default.
        this(0, (String) null, (String) null, (String) null, (List) null, (List) null, 0, (String) null, 255, (DefaultConstructorMarker) null);
    }

    public final String getType() {
        return this.type;
    }

    public final List<PoiResultsBean> getPoiResults() {
        return this.results;
    }

    /**
     * Checks status, both messages, type, both lists, total and keyword. List equality goes
     * element by element, so results compare through PoiResultsBean.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FuzzySearchPoiResponse)) {
            return false;
        }
        FuzzySearchPoiResponse fuzzySearchPoiResponse = (FuzzySearchPoiResponse) obj;
        if (this.status != fuzzySearchPoiResponse.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, fuzzySearchPoiResponse.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message_en, fuzzySearchPoiResponse.message_en)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, fuzzySearchPoiResponse.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationResults, fuzzySearchPoiResponse.locationResults)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.results, fuzzySearchPoiResponse.results)) {
            return false;
        }
        if (this.total != fuzzySearchPoiResponse.total) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, fuzzySearchPoiResponse.keyword)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four required strings are hashed without a null check. The lists add 0 when null,
        // and a list's hash is built from each element's PoiResultsBean.hashCode.
        int result = ((((((Integer.hashCode(this.status) * 31) + this.message.hashCode()) * 31) + this.message_en.hashCode()) * 31) + this.type.hashCode()) * 31;
        List<Object> locationResults = this.locationResults;
        int resultsHash = 0;
        result = (result + (locationResults == null ? 0 : locationResults.hashCode())) * 31;
        List<PoiResultsBean> results = this.results;
        if (results != null) {
            resultsHash = results.hashCode();
        }
        return ((((result + resultsHash) * 31) + Integer.hashCode(this.total)) * 31) + this.keyword.hashCode();
    }

    /**
     * results prints through List.toString, so each entry appears as its PoiResultsBean.toString
     * text.
     */
    @Override
    public String toString() {
        int status = this.status;
        String message = this.message;
        String message_en = this.message_en;
        String type = this.type;
        List<Object> locationResults = this.locationResults;
        List<PoiResultsBean> results = this.results;
        int total = this.total;
        String keyword = this.keyword;
        return "FuzzySearchPoiResponse(status=" + status + ", message=" + message + ", message_en=" + message_en + ", type=" + type + ", locationResults=" + locationResults + ", results=" + results + ", total=" + total + ", keyword=" + keyword + ")";
    }
}
