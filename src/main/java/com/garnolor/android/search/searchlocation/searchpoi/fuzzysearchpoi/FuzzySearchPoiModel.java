/*
 * Turns search response data into flat, serializable rows for the POI result list, with getters
 * that pick Chinese or English text and fill in display defaults. One constructor takes a whole
 * FuzzySearchPoiResponse and makes a header row: its messages become the name, its result count
 * becomes total, and more than 15 results turns on the show-more flag. The other takes one
 * PoiResultsBean plus a type string, copies the bean's fields and parses the type into classify.
 * Getters given isZh return the Chinese field when true and the _en field otherwise. getCategory,
 * getRating and getFormattedPrice turn empty or bad text into usable display values.
 */
package com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi;

import android.view.View;

import com.garnolor.android.common.model.searchlocation.PoiLocation;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogTags;
import unnamed.Logger;

public final class FuzzySearchPoiModel implements Serializable {
    /**
     * Rows travel in Bundles as Serializable, both as the list ExtraSearchResultsActivity reads
     * and as the row it returns, so this id must stay fixed for stored or passed rows to load.
     */
    private static final long serialVersionUID = 4366846500097151712L;
    public static final Companion Companion = new Companion(null);
    private String address = null;
    private String address_en = null;
    private String area = null;
    /**
     * A header row built from a whole response keeps these field defaults, such as category "0",
     * rating "0.0" and price "0.00"; the bean constructor overwrites them with the bean's values.
     */
    private String catgory = "0";
    private String city = null;
    private String district = null;
    private int lid;
    private String isoCurrency;
    private String locationid = "";
    private String message = "";
    private String message_en = "";
    private int poiid;
    private int poitype;
    private String province = null;
    private String rating = "0.0";
    private String thumbnailURL;
    private int bias;
    private String language = "zh_CN";
    private int classify;
    private double lat;
    private double lng;
    private boolean isShowMore;
    private PoiLocation location;
    private String name = "";
    private String name_en = "";
    private String price = "0.00";
    private int detail;
    private int filter;
    private int quality;
    private int status;
    private int total;
    private String type = "1";
    private String uid;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public FuzzySearchPoiModel(FuzzySearchPoiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.message = response.getMessage();
        this.message_en = response.getMessageEn();
        this.name = response.getMessage();
        this.name_en = response.getMessageEn();
        this.type = response.getResponseType();
        // Header rows get classify 0, unlike bean rows, which take it from the type text.
        this.classify = 0;
        // A null result list leaves total at 0. Example: 16 results set isShowMore, while 15 do
        // not.
        List<FuzzySearchPoiResponse.PoiResultsBean> results = response.getResults();
        if (results != null) {
            this.total = results.size();
        }
        this.isShowMore = this.total > 15;
    }

    public FuzzySearchPoiModel(FuzzySearchPoiResponse.PoiResultsBean bean, String type) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        // Type "2" gives classify 2; non-numeric text such as "abc" is logged and gives 3. The
        // type field keeps the raw text either way.
        try {
            this.classify = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            Logger.error(LogTags.of((Object) this), e.toString());
            this.classify = 3;
        }
        this.name = bean.getName();
        this.name_en = bean.getNameEn();
        PoiLocation poiLocation = bean.getLocation();
        // Missing coordinates become 0.0. When the whole location is absent, lat and lng keep
        // their 0.0 default and location stays null.
        if (poiLocation != null) {
            Double latitude = poiLocation.getLat();
            this.lat = latitude != null ? latitude.doubleValue() : 0.0;
            Double longitude = poiLocation.getLng();
            this.lng = longitude != null ? longitude.doubleValue() : 0.0;
            this.location = poiLocation;
        }
        this.locationid = bean.getLocationId();
        this.address = bean.getAddress();
        this.uid = bean.getUid();
        this.address_en = bean.getAddressEn();
        this.price = bean.getPrice();
        this.isoCurrency = bean.getIsoCurrency();
        this.city = bean.getCity();
        this.district = bean.getDistrict();
        this.thumbnailURL = bean.getThumbnailUrl();
        this.catgory = bean.getCategory();
        this.rating = bean.getRating();
    }

    /**
     * Empty category reads as "0", so callers can hand it to Integer.parseInt, as openHotelDetails
     * does.
     */
    public final String getCategory() {
        return this.catgory.length() == 0 ? "0" : this.catgory;
    }

    public final String getCity() {
        return this.city;
    }

    public final int getClassify() {
        return this.classify;
    }

    public final String getDistrict() {
        return this.district;
    }

    /**
     * A null currency gives empty text, "CNY" gives ¥, and any other code such as "EUR" is
     * returned unchanged.
     */
    public final String getCurrencySymbol() {
        String currency = this.isoCurrency;
        boolean hasCurrency = false;
        if (currency != null) {
            hasCurrency = true;
        } if (!hasCurrency) {
            return "";
        }
            return Intrinsics.areEqual("CNY", currency) ? "¥" : currency;

        }

    /**
     * In Chinese the name is always shown; otherwise it is hidden when the English name is empty.
     */
    public final int getNameVisibility(boolean isZh) {
        if (isZh) {
            return View.VISIBLE;
        }
        return getLocalizedName(isZh).length() == 0 ? View.GONE : View.VISIBLE;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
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

    /**
     * Example: price "12.5" with currency "CNY" gives "¥ 12.50". The # allows no leading zero, so
     * "0.5" gives ".50". A non-numeric price is logged and leaves only the symbol and a space,
     * such as "¥ ".
     */
    public final String getFormattedPrice() {
        String formattedPrice = "";
        try {
            Double pd = Double.valueOf(this.price);
            NumberFormat df = new DecimalFormat("#.00");
            Intrinsics.checkNotNullExpressionValue(pd, "pd");
            String format = df.format(pd.doubleValue());
            Intrinsics.checkNotNullExpressionValue(format, "df.format(pd)");
            formattedPrice = format;
        } catch (NumberFormatException e) {
            Logger.error(LogTags.of((Object) this), e.toString());
        }
        return getCurrencySymbol() + ' ' + formattedPrice;
    }

    public final String getAddress(boolean isZh) {
        return isZh ? this.address : this.address_en;
    }

    public final String getMessage(boolean isZh) {
        return isZh ? this.message : this.message_en;
    }

    public final String getLocalizedName(boolean isZh) {
        return isZh ? this.name : this.name_en;
    }

    /**
     * Empty rating reads as "0.0", so Double.parseDouble in openHotelDetails gets a number.
     */
    public final String getRating() {
        return this.rating.length() == 0 ? "0.0" : this.rating;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailURL;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    /**
     * Returns 0 when the header constructor counted more than 15 results and 8 otherwise; bean
     * rows always get 8, since their constructor never sets the flag.
     */
    public final int getShowMoreVisibility() {
        return this.isShowMore ? 0 : 8;
    }
}
