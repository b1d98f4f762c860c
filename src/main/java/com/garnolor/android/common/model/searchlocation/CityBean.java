/*
 * Describes one selectable search location, with Chinese and English city and country names, an
 * optional position and some flags, and is Serializable so it can be stored or passed whole.
 * equals matches beans in stages: first by a shared non-empty cityId, then by city name under type
 * and cityId rules, then by the trimmed locationid. Those stages can match beans that differ in
 * other fields, so hashCode returns one constant for all beans. The display methods pick Chinese
 * or English values from a flag and add the country unless catgory is "domestic". copy produces a
 * shallow copy.
 */
package com.garnolor.android.common.model.searchlocation;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CityBean implements Serializable {

    /**
     * Serialized instances record this value; changing it makes beans stored earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4366846500997151712L;

    private String locationid = "";
    private String city = "";
    private String city_en = "";
    private String letters = "";
    private LocationBean location;
    /**
     * New beans start with type "1" and catgory "domestic". equals treats type "4" specially, and
     * the display methods omit the country for "domestic".
     */
    private String type = "1";
    private String catgory = "domestic";
    private String cityId = "";
    private String countryNameCn = "";
    private String countryNameEn = "";

    /**
     * Unlike most string fields here, this starts as null rather than "".
     */
    private String parentlocationid;

    /**
     * Field initializers run before this body, so the false that isNull gets at its declaration is
     * overwritten by the argument.
     */
    public CityBean(boolean isNull) {
        super();
        this.isNull = isNull;
    }

    private long time;

    public final void setAvailTo(Date availTo) {
        this.availTo = availTo;
    }

    public final void setCatgory(String catgory) {
        this.catgory = catgory;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public final void setCityEn(String city_en) {
        this.city_en = city_en;
    }

    public final void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public final void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public final void setCurrentStreet(String currentStreet) {
        this.currentStreet = currentStreet;
    }

    public final void setForHKeySearch(boolean forHKeySearch) {
        this.isForHKeySearch = forHKeySearch;
    }

    public final void setHeader(int header) {
        this.header = header;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLetters(String letters) {
        this.letters = letters;
    }

    public final void setLocation(LocationBean location) {
        this.location = location;
    }

    public final void setLocationid(String locationid) {
        this.locationid = locationid;
    }

    public final void setNull(boolean aNull) {
        isNull = aNull;
    }

    public final void setParentlocationid(String parentlocationid) {
        this.parentlocationid = parentlocationid;
    }

    public final void setReset(boolean reset) {
        isReset = reset;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * The copy shares the same LocationBean object, so setLat or setLng on one bean's location
     * shows in the other. availFrom, availTo and isForHKeySearch are not carried over and stay at
     * their defaults.
     */
    public final CityBean copy() {
        CityBean bean = new CityBean();
        bean.city = this.city;
        bean.currentStreet = this.currentStreet;
        bean.city_en = this.city_en;
        bean.letters = this.letters;
        bean.locationid = this.locationid;
        bean.isNull = this.isNull;
        bean.parentlocationid = this.parentlocationid;
        bean.location = this.location;
        bean.time = this.time;
        bean.header = this.header;
        bean.catgory = this.catgory;
        bean.type = this.type;
        bean.keyword = this.keyword;
        bean.cityId = this.cityId;
        bean.countryNameCn = this.countryNameCn;
        bean.countryNameEn = this.countryNameEn;
        bean.isReset = this.isReset;
        return bean;
    }

    private Date availFrom;
    private Date availTo;
    private boolean isNull = false;
    private String currentStreet;

    public static final class LocationBean implements Serializable {

        private static final long serialVersionUID = 4366846500097151712L;

        /**
         * Boxed so that an unset coordinate is null rather than 0.0.
         */
        private Double lat;
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public static final LocationBeanCompanion Companion = new LocationBeanCompanion(null);

        /**
         * Holds no state and offers nothing beyond its constructors.
         */
        public static final class LocationBeanCompanion {

            public LocationBeanCompanion() {}

            public LocationBeanCompanion(DefaultConstructorMarker dmc) {
                this();
            }
        }
    }

    public final Date getAvailFrom() {
        return availFrom;
    }

    public final Date getAvailTo() {

        return availTo;
    }

    public final String getCatgory() {
        return catgory;
    }

    public final String getCity() {
        return city;
    }

    public final String getCityId() {
        return cityId;
    }

    @Override

    public boolean equals(Object o) {
        CityBean other = o instanceof CityBean ? (CityBean) o : null;

        if (other == null)
            return false;
        if (this == other)
            return true;
        // A matching cityId settles equality at once. A null cityId is not "", so it also enters
        // this check, and two beans with null cityIds are equal.
        if (!Intrinsics.areEqual(this.cityId, "") && !Intrinsics.areEqual(other.cityId, "")) {

            if (Intrinsics.areEqual(this.cityId, other.cityId)) {
                return true;
            }
        }
        if (!Intrinsics.areEqual(this.city, "")) {
            // When either side has type "4", only the city names decide. For example, two beans
            // named "Paris" with one of type "4" are equal even if their cityIds and locationids
            // differ.
            if (Intrinsics.areEqual("4", this.type) || Intrinsics.areEqual("4", other.type)) {
                return Intrinsics.areEqual(this.city, other.city);
            }
            // For other types, a non-empty city also requires a non-empty city on the other side
            // and matching cityIds before locationid is checked.
            if (Intrinsics.areEqual(other.city, "") || !Intrinsics.areEqual(this.cityId, other.cityId)) {
                return false;
            }
        } else if (!Intrinsics.areEqual(other.city, "")) {
            // An empty city on this side requires an empty city on the other side too.
            return false;
        }
        // A non-empty locationid here is compared only when the other side also has one. If the
        // other side's is empty, the beans count as equal.
        if (!Intrinsics.areEqual(this.locationid, "")) {
            if (!Intrinsics.areEqual(other.locationid, "")) {
                // Compare both location ids with surrounding whitespace trimmed
                String value = this.locationid;
                // Strips characters up to and including the space code from both ends, like
                // String.trim. For " 123 ", the start index moves to 1 and the end index back to
                // 3, giving "123"; an all-blank id gives an empty sequence.
                boolean startFound = false;
                int endIndex = value.length() - 1;
                int startIndex = 0;
                while (startIndex <= endIndex) {
                    int index = startFound ? endIndex : startIndex;
                    char ch = value.charAt(index);
                    boolean match = Intrinsics.compare(ch, ' ') <= 0;
                    if (startFound) {
                        if (!match) {
                            break;
                        }
                        endIndex--;
                    } else if (match) {
                        startIndex++;
                    } else {
                        startFound = true;
                    }
                }
                CharSequence trimmedOwn = value.subSequence(startIndex, endIndex + 1);

                // Applies the same trimming to the other bean's id.
                value = other.locationid;
                startFound = false;
                endIndex = value.length() - 1;
                startIndex = 0;
                while (startIndex <= endIndex) {
                    int index = startFound ? endIndex : startIndex;
                    char ch = value.charAt(index);
                    boolean match = Intrinsics.compare(ch, ' ') <= 0;
                    if (startFound) {
                        if (!match) {
                            break;
                        }
                        endIndex--;
                    } else if (match) {
                        startIndex++;
                    } else {
                        startFound = true;
                    }
                }
                CharSequence trimmedOther = value.subSequence(startIndex, endIndex + 1);


                if (!Intrinsics.areEqual(trimmedOwn.toString(), trimmedOther.toString())) {
                    return false;
                }
                return true;
            }
        } else if (!Intrinsics.areEqual(other.locationid, "")) {
            return false;
        }
        return true;

    }

    public final String getCityEn() {
        return city_en;
    }

    public final String getCountryNameCn() {
        return countryNameCn;
    }

    public final String getCountryNameEn() {
        return countryNameEn;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // equals can match beans on cityId, city name or locationid alone, so no field is mixed
        // in and every bean gets the same hash.
        return result;
    }

    public static final CityBeanCompanion Companion = new CityBeanCompanion(null);

    public static final class CityBeanCompanion {

        public CityBeanCompanion() {}

        public CityBeanCompanion(DefaultConstructorMarker dmc) {
            this();
        }
    }

    /**
     * Sets the same values the field declarations already give.
     */
    public CityBean() {
        isNull = false;
        header = 0;
    }

    private int header;
    private boolean isForHKeySearch;
    private String keyword;
    private boolean isReset;

    public final String getCurrentStreet() {
        return currentStreet;
    }

    public final int getHeader() {
        return header;
    }

    public final String getLetters() {
        return letters;
    }

    public final CityBean.LocationBean getLocation() {
        return location;
    }

    public final String getLocationid() {
        return locationid;
    }

    public final String getParentlocationid() {
        return parentlocationid;
    }

    /**
     * Returns "" when the chosen city name is empty. Otherwise it adds the country in parentheses
     * only when catgory is not "domestic" and the country name is present; for example, English
     * "Tokyo" and "Japan" give "Tokyo ( Japan )".
     */
    public final String getDisplayName(boolean inLangZh) {
        if (getCityName(inLangZh).length() == 0) {
            return "";
        } else if ("domestic".equals(this.catgory) || getCountryName(inLangZh).length() == 0) {
            return getCityName(inLangZh);
        } else {

            return getCityName(inLangZh) + " ( " + getCountryName(inLangZh) + " )";
        }
    }

    public final String getCityName(boolean inLangZh) {
        return inLangZh ? this.city : this.city_en;
    }

    public final String getCountryName(boolean inLangZh) {
        return inLangZh ? this.countryNameCn : this.countryNameEn;
    }

    /**
     * Same layout as getDisplayName but in the other language: true picks the English names and
     * false the Chinese ones.
     */
    public final String getFullDisplayName(boolean inLangZh) {
        if (getCityNameAlt(inLangZh).length() == 0) {
            return "";
        } else if ("domestic".equals(this.catgory) || getCountryNameAlt(inLangZh).length() == 0) {
            return getCityNameAlt(inLangZh);
        } else {
            return getCityNameAlt(inLangZh) + " ( " + getCountryNameAlt(inLangZh) + " )";
        }
    }

    public final String getCityNameAlt(boolean inLangZh) {
        return inLangZh ? this.city_en : this.city;
    }

    public final String getCountryNameAlt(boolean inLangZh) {
        return inLangZh ? this.countryNameEn : this.countryNameCn;
    }

    public final long getTime() {
        return time;
    }

    public final String getType() {
        return type;
    }

    public final boolean isForHKeySearch() {
        return isForHKeySearch;
    }

    public final boolean isNull() {
        return isNull;
    }

    public final boolean isReset() {
        return isReset;
    }

    public final void setAvailFrom(Date availFrom) {
        this.availFrom = availFrom;
    }
}
