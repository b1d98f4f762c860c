/*
 * Backs a location search list of recommended points of interest, where top-level rows can hold
 * child rows. Views read text, counts, icons and expand or collapse state through index-based
 * getters that all go through a PoiDataSource. That source stays null until setData first wraps
 * the given list in a PoiDataImpl, and setData then sends a "poi_data" change so bound views
 * refresh. With no data, each getter returns a fallback such as "", 0, false or the generic icon.
 * Clicks arrive at selectPoi, selectChildPoi and clickShowMore, which report to the listener in
 * the inherited model field.
 */
package com.garnolor.android.search.searchlocation.searchpoi.presentationmodel;

import com.garnolor.android.common.model.searchlocation.PoiLocation;
import com.garnolor.android.common.model.searchlocation.RecommendPoiModel;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The type argument makes the inherited model field a PoiActionListener; every callback checks it
 * for null first, so an action with no listener attached does nothing visible.
 */
public final class RecommendPoiPresentationModel extends PresentationModel<RecommendPoiPresentationModel.PoiActionListener> {

    /**
     * Holds no members; it only gives the class a static Companion instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Null until the first setData call, and never set back to null here; each method reads it
     * into a local and checks it before use.
     */
    private PoiDataSource data;

    /**
     * Returns the child count of group i, or 0 when there is no data yet; with PoiDataImpl an
     * out-of-range index also gives 0.
     */
    public final int getChildCount(int i) {
        PoiDataSource poiDataSource = data;
        if (poiDataSource != null) {
            return poiDataSource.getChildCount(i);
        }
        return 0;
    }

    // Maps the POI type code to its icon.
    public final int getPoiIconResId(int i) {
        // A switch on String hashes first and then checks equals, so each case still compares the
        // text; a code that only shares a hash falls back to ic_poi_others. For example "10"
        // hashes to 1567 and maps to the conference center icon.
        PoiDataSource poiDataSource = data;
        // PoiDataImpl returns "0" for a row it cannot find, so an out-of-range index with data
        // present gets the attraction icon; only a missing data source reaches the null branch.
        String type = poiDataSource != null ? poiDataSource.getType(i): null;
        // A null type uses -1, which matches no case and so gives ic_poi_others.
        int hashCode = type != null ? type.hashCode() : -1;
        // Each level handles one block of hash values and passes anything else to the next level
        // through its default branch, ending at the generic icon.
        switch (hashCode) {
            case 48:
                return (type == null || !type.equals("0")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_attraction;
            case 49:
                return (type == null || !type.equals("1")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_commercial_area;
            case 50:
                return (type == null || !type.equals("2")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_airport;
            case 51:
                return (type == null || !type.equals("3")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_bus_station;
            default:
                // Single-digit codes hash to their character value, so "5".."9" are 53..57; "4"
                // (52) has no case and falls through to the generic icon.
                switch (hashCode) {
                    case 53:
                        return (type == null || !type.equals("5")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_train_station;
                    case 54:
                        return (type == null || !type.equals("6")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_subway;
                    case 55:
                        return (type == null || !type.equals("7")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_district;
                    case 56:
                        return (type == null || !type.equals("8")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_office;
                    case 57:
                        return (type == null || !type.equals("9")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_cbd;
                    default:
                        // Two-digit codes hash as 31 * first char + second char, so "10".."16" are
                        // 1567..1573, "18"/"19" are 1575/1576 and "20".."22" are 1598..1600. "17"
                        // (1574) has no case and gets the generic icon.
                        switch (hashCode) {
                            case 1567:
                                return (type == null || !type.equals("10")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_conference_center;
                            case 1568:
                                return (type == null || !type.equals("11")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_rest_area;
                            case 1569:
                                return (type == null || !type.equals("12")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_convenience_store;
                            case 1570:
                                return (type == null || !type.equals("13")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_airport_bus;
                            case 1571:
                                return (type == null || !type.equals("14")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_top_search;
                            // Codes "15" and "21" both map to the brand icon, and "7" and "19"
                            // both to the district icon.
                            case 1572:
                                return (type == null || !type.equals("15")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_brand;
                            case 1573:
                                return (type == null || !type.equals("16")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_restaurant;
                            default:
                                switch (hashCode) {
                                    case 1598:
                                        return (type == null || !type.equals("20")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_university;
                                    case 1599:
                                        return (type == null || !type.equals("21")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_brand;
                                    case 1600:
                                        return (type == null || !type.equals("22")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_shopping;
                                    default:
                                        switch (hashCode) {
                                            case 1575:
                                                return (type == null || !type.equals("18")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_hospital;
                                            case 1576:
                                                return (type == null || !type.equals("19")) ? R.drawable.ic_poi_others : R.drawable.ic_poi_district;
                                            default:
                                                // Reached by every code without a case, including
                                                // "4", "17", and "", which hashes to 0.
                                                return R.drawable.ic_poi_others;
                                        }
                                }
                        }
                }
        }
    }

    /**
     * The source's getPoiName returns the English name; see getPoiNameByLocale for the localized
     * display name.
     */
    public final String getPoiName(int i) {
        // Returns "" when there is no data or the source gives null, so callers never receive
        // null.
        PoiDataSource poiDataSource = data;
        if (poiDataSource != null) {
            String name = poiDataSource.getPoiName(i);
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /**
     * Reads the name of child i2 in group i; the child accessors of PoiDataImpl already turn a
     * missing group or child into "".
     */
    public final String getChildName(int i, int i2) {
        PoiDataSource poiDataSource = data;
        if (poiDataSource != null) {
            String name = poiDataSource.getChildName(i, i2);
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /**
     * Number of top-level rows in the list, 0 before setData has been called.
     */
    public final int getItemCount() {
        PoiDataSource poiDataSource = data;
        if (poiDataSource != null) {
            return poiDataSource.getCount();
        }
        return 0;
    }

    /**
     * True reads the display name and false the English display name; with no data or a null value
     * the result is "".
     */
    public final String getPoiNameByLocale(int i, boolean z) {
        // The boolean picks the accessor before any data check, and both branches end at the same
        // "" fallback.
        if (z) {
            PoiDataSource poiDataSource = data;
            if (poiDataSource != null) {
                String displayName = poiDataSource.getDisplayName(i);
                if (displayName != null) {
                    return displayName;
                }
            }
        } else {
            PoiDataSource poiDataSource2 = data;
            if (poiDataSource2 != null) {
                String displayNameEn = poiDataSource2.getDisplayNameEn(i);
                if (displayNameEn != null) {
                    return displayNameEn;
                }
            }
        }
        return "";
    }

    /**
     * The threshold of 16 must match getMoreTextResId and clickShowMore: groups over 16 or with
     * more on the server show a right arrow and open a separate list, others toggle in place.
     */
    public final int getArrowIconResId(int i) {
        PoiDataSource poiDataSource = data;
        // Worked cases: a total of 20 gives the right arrow. A total of 10 with no more on the
        // server gives the up arrow when expanded and the down arrow otherwise. An out-of-range
        // row reads total 0, hasMore false and expanded false, so it shows the down arrow.
        if ((poiDataSource != null ? poiDataSource.getTotalCount(i): 0) <= 16) {
            PoiDataSource poiDataSource2 = data;
            if (!(poiDataSource2 != null && poiDataSource2.hasMore(i))) {
                PoiDataSource poiDataSource3 = data;
                // With no data the check treats the group as expanded and shows the up arrow.
                return (poiDataSource3 == null || poiDataSource3.isExpanded(i)) ? R.drawable.ic_arrow_up_grey : R.drawable.ic_arrow_down_grey;
            }
        }
        // Reached whenever the total is above 16 or the server has more, regardless of the
        // expanded flag.
        return R.drawable.ic_arrow_right_grey;
    }

    /**
     * Uses the same 16 rule as getArrowIconResId, so the label always agrees with the arrow icon.
     */
    public final int getMoreTextResId(int i) {
        PoiDataSource poiDataSource = data;
        // Worked case: a total of 12 that is expanded and has nothing more gives the collapse
        // label; the same group when folded gives the expand label.
        if ((poiDataSource != null ? poiDataSource.getTotalCount(i): 0) <= 16) {
            PoiDataSource poiDataSource2 = data;
            if (!(poiDataSource2 != null && poiDataSource2.hasMore(i))) {
                PoiDataSource poiDataSource3 = data;
                return (poiDataSource3 == null || poiDataSource3.isExpanded(i)) ? R.string.Location_Search_CollapsePois : R.string.Location_Search_ExpandPois;
            }
        }
        // Shown for the same groups that get the right arrow and that clickShowMore sends to
        // jumpToShowMore.
        return R.string.Location_Search_MorePois;
    }

    /**
     * With PoiDataImpl the result is "0" for a row without a type, so "" comes back only when
     * there is no data source.
     */
    public final String getPoiType(int i) {
        PoiDataSource poiDataSource = data;
        if (poiDataSource != null) {
            String type = poiDataSource.getType(i);
            if (type != null) {
                return type;
            }
        }
        return "";
    }

    /**
     * Copies row i into a new PoiModel and passes it to the listener; nothing is passed when no
     * listener is set.
     */
    public final void selectPoi(int i) {
        // A fresh PoiModel is built on every call, so the listener receives its own object and not
        // a view of the list.
        PoiModel poiModel = new PoiModel();
        PoiDataSource poiDataSource = data;
        String type;
        // Type falls back to "0" when there is no data; PoiDataImpl itself already returns "0" for
        // a missing type.
        if (poiDataSource == null || (type = poiDataSource.getType(i)) == null) {
            type = "0";
        }
        poiModel.setType(type);
        PoiDataSource poiDataSource2 = data;
        // Each field is read through a separate null check on data; with no data the listener
        // still gets a model holding type "0", empty strings and no coordinates.
        String name = poiDataSource2 != null ? poiDataSource2.getName(i): null;
        if (name == null) {
            name = "";
        }
        poiModel.setName(name);
        PoiDataSource poiDataSource3 = data;
        String nameEn = poiDataSource3 != null ? poiDataSource3.getNameEn(i): null;
        if (nameEn == null) {
            nameEn = "";
        }
        poiModel.setNameEn(nameEn);
        // The city location id is set first because the location id falls back to it when the row
        // has none.
        PoiDataSource poiDataSource4 = data;
        String poiCityLocationId = poiDataSource4 != null ? poiDataSource4.getPoiCityLocationId(i): null;
        if (poiCityLocationId == null) {
            poiCityLocationId = "";
        }
        poiModel.setPoiCityLocationId(poiCityLocationId);
        PoiDataSource poiDataSource5 = data;
        String locationId = poiDataSource5 != null ? poiDataSource5.getLocationId(i): null;
        if (locationId == null) {
            // This fallback fires only when the source returns null; PoiDataImpl returns "" for a
            // missing location id, so with it an empty row id stays "".
            locationId = poiModel.getPoiCityLocationId();
        }
        poiModel.setLocationId(locationId);
        PoiDataSource poiDataSource6 = data;
        String poiCityName = poiDataSource6 != null ? poiDataSource6.getPoiCityName(i): null;
        if (poiCityName == null) {
            poiCityName = "";
        }
        poiModel.setPoiCityName(poiCityName);
        PoiDataSource poiDataSource7 = data;
        String poiCityNameEn = poiDataSource7 != null ? poiDataSource7.getPoiCityNameEn(i): null;
        if (poiCityNameEn == null) {
            poiCityNameEn = "";
        }
        poiModel.setPoiCityNameEn(poiCityNameEn);
        PoiDataSource poiDataSource8 = data;
        // Coordinates are copied only when the source has a location; otherwise lat and lng remain
        // null.
        PoiLocation location = poiDataSource8 != null ? poiDataSource8.getLocation(i): null;
        if (location != null) {
            poiModel.setLat(location.getLat());
            poiModel.setLng(location.getLng());
        }
        // When no listener is set, the model built above is simply dropped.
        PoiActionListener poiActionListener = model;
        if (poiActionListener != null) {
            poiActionListener.goBackToSearchHotels(poiModel);
        }
    }

    /**
     * Does nothing when there is no data. The group's type code, "0" for an out-of-range row with
     * PoiDataImpl, is what the listener receives.
     */
    public final void clickShowMore(int i) {
        PoiDataSource poiDataSource = data;
        if (poiDataSource != null) {
            String type = poiDataSource.getType(i);
            // Small groups unfold in place; larger ones open a separate list.
            if (!(poiDataSource.getTotalCount(i) <= 16 && !poiDataSource.hasMore(i))) {
                PoiActionListener poiActionListener = model;
                if (poiActionListener != null) {
                    poiActionListener.jumpToShowMore(type);
                    return;
                }
                // Both returns leave the method whether or not a listener was present, so a large
                // group never falls through to unfoldToShowMore.
                return;
            }
            PoiActionListener poiActionListener2 = model;
            if (poiActionListener2 != null) {
                poiActionListener2.unfoldToShowMore(type);
            }
        }
    }

    /**
     * Child counterpart of selectPoi. Unlike the top level, PoiDataImpl returns "" rather than "0"
     * for a missing child type, so the "0" fallback below applies only when there is no data
     * source or it returns null.
     */
    public final void selectChildPoi(int i, int i2) {
        // Builds the model field by field in the same way as selectPoi, but through the child
        // accessors with both indexes.
        PoiModel poiModel = new PoiModel();
        PoiDataSource poiDataSource = data;
        // This initial "0" is overwritten by the assignment inside the condition whenever a data
        // source exists.
        String type = "0";
        if (poiDataSource == null || (type = poiDataSource.getChildType(i, i2)) == null) {
            type = "0";
        }
        poiModel.setType(type);
        PoiDataSource poiDataSource2 = data;
        String name = poiDataSource2 != null ? poiDataSource2.getChildName(i, i2): null;
        if (name == null) {
            name = "";
        }
        poiModel.setName(name);
        PoiDataSource poiDataSource3 = data;
        String nameEn = poiDataSource3 != null ? poiDataSource3.getChildNameEn(i, i2): null;
        if (nameEn == null) {
            nameEn = "";
        }
        poiModel.setNameEn(nameEn);
        PoiDataSource poiDataSource4 = data;
        // The city name is set before the city location id here, while selectPoi sets it after;
        // each setter is independent, so only the location id fallback depends on order.
        String poiCityName = poiDataSource4 != null ? poiDataSource4.getChildPoiCityName(i, i2): null;
        if (poiCityName == null) {
            poiCityName = "";
        }
        poiModel.setPoiCityName(poiCityName);
        PoiDataSource poiDataSource5 = data;
        String poiCityLocationId = poiDataSource5 != null ? poiDataSource5.getChildPoiCityLocationId(i, i2): null;
        if (poiCityLocationId == null) {
            poiCityLocationId = "";
        }
        poiModel.setPoiCityLocationId(poiCityLocationId);
        // Reads after setPoiCityLocationId so that a null child location id inherits the city id.
        PoiDataSource poiDataSource6 = data;
        String locationId = poiDataSource6 != null ? poiDataSource6.getChildLocationId(i, i2): null;
        if (locationId == null) {
            locationId = poiModel.getPoiCityLocationId();
        }
        poiModel.setLocationId(locationId);
        PoiDataSource poiDataSource7 = data;
        String poiCityNameEn = poiDataSource7 != null ? poiDataSource7.getChildPoiCityNameEn(i, i2): null;
        if (poiCityNameEn == null) {
            poiCityNameEn = "";
        }
        poiModel.setPoiCityNameEn(poiCityNameEn);
        PoiDataSource poiDataSource8 = data;
        // Coordinates come from the child's own location, not the parent group's, and stay unset
        // when the child has none.
        PoiLocation location = poiDataSource8 != null ? poiDataSource8.getChildLocation(i, i2): null;
        if (location != null) {
            poiModel.setLat(location.getLat());
            poiModel.setLng(location.getLng());
        }
        // Child and top-level selections reach the same callback, so the listener cannot tell them
        // apart by method.
        PoiActionListener poiActionListener = model;
        if (poiActionListener != null) {
            poiActionListener.goBackToSearchHotels(poiModel);
        }
    }

    /**
     * The first call creates the data source; later calls swap the list in place so the same
     * instance is kept. The "poi_data" notification is sent every time so bound views refresh.
     */
    public final void setData(List<? extends RecommendPoiModel> list) {
        // A null list throws here, before the data field is touched.
        Intrinsics.checkNotNullParameter(list, "dataList");
        PoiDataSource poiDataSource = data;
        if (poiDataSource == null) {
            data = new PoiDataImpl(list);
        } else if (poiDataSource != null) {
            poiDataSource.setDataList(list);
        }
        // Sent after both the first set and every later swap, so the view rebinds even when the
        // same source instance is kept.
        notifyPropertyChanged("poi_data");
    }

    /**
     * False when there is no data yet or the index is out of range.
     */
    public final boolean isPoiSelected(int i) {
        // Reads the selected flag of top-level row i only; child rows have no selection accessor
        // here.
        PoiDataSource poiDataSource = data;
        if (poiDataSource != null) {
            return poiDataSource.isSelected(i);
        }
        return false;
    }

    /**
     * Callbacks to the view layer; jumpToShowMore and unfoldToShowMore receive the group's type
     * code.
     */
    public interface PoiActionListener {
        /**
         * Receives the PoiModel built by selectPoi or selectChildPoi.
         */
        void goBackToSearchHotels(PoiModel poiModel);

        /**
         * Called for groups over 16 items or with more on the server.
         */
        void jumpToShowMore(String str);

        /**
         * Called for groups of at most 16 items with nothing more on the server.
         */
        void unfoldToShowMore(String str);
    }

    /**
     * Index-based access to the POI list; i is the top-level index and i2 the child index within
     * that group.
     */
    public interface PoiDataSource {
        /**
         * Methods taking one int read top-level row i; methods taking two read child i2 of group
         * i.
         */
        int getChildCount(int i);

        String getChildPoiCityLocationId(int i, int i2);

        boolean isSelected(int i);

        String getPoiCityNameEn(int i);

        String getDisplayNameEn(int i);

        String getChildPoiCityName(int i, int i2);

        String getChildLocationId(int i, int i2);

        int getCount();

        String getName(int i);

        String getType(int i);

        String getChildPoiCityNameEn(int i, int i2);

        String getChildName(int i, int i2);

        String getChildNameEn(int i, int i2);

        /**
         * Replaces the backing list without sending any change notice; setData sends it
         * afterwards.
         */
        void setDataList(List<? extends RecommendPoiModel> list);

        PoiLocation getLocation(int i);

        /**
         * Separate from getName; PoiDataImpl returns the English name here.
         */
        String getPoiName(int i);

        boolean isExpanded(int i);

        /**
         * Read together with hasMore and isExpanded against the threshold of 16 to choose the
         * arrow, the label and the click action.
         */
        int getTotalCount(int i);

        String getLocationId(int i);

        String getPoiCityName(int i);

        boolean hasMore(int i);

        String getPoiCityLocationId(int i);

        String getChildType(int i, int i2);

        String getDisplayName(int i);

        PoiLocation getChildLocation(int i, int i2);

        String getNameEn(int i);
    }

    /**
     * Reads through CollectionUtils.getOrNull, so an out-of-range index yields a default ("" ,
     * "0", 0, false or null) rather than an exception.
     */
    public static final class PoiDataImpl implements PoiDataSource, Serializable {

        /**
         * Fixed value, so serialized instances keep the same class identity across builds of this
         * class; serializing one also writes the list in dataList.
         */
        private static final long serialVersionUID = 4366846590097159012L;
        /**
         * Holds no members, like the outer Companion.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * The list reference is held as given, so changes to the caller's list show up here.
         */
        private List<? extends RecommendPoiModel> dataList;

        /**
         * The marker overload only forwards to the no-argument constructor.
         */
        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * A null list throws, which keeps the size call in getCount from meeting a null field.
         */
        public PoiDataImpl(List<? extends RecommendPoiModel> list) {
            Intrinsics.checkNotNullParameter(list, "dataList");
            this.dataList = list;
        }

        @Override
        public int getChildCount(int i) {
            // Delegates to the model's own count; unlike getTotalCount, this is what the model
            // reports as its child count.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                return poi.getChildCount();
            }
            return 0;
        }

        @Override
        public String getChildPoiCityLocationId(int i, int i2) {
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            // The negated chain assigns children and child inline as it checks them, so the body
            // runs only when the group exists, has a non-null child list and holds an index i2.
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                String poiCityLocationId = child.getPoiCityLocationId();
                if (poiCityLocationId != null) {
                    return poiCityLocationId;
                }
            }
            // Covers all three missing cases as well as a null value on the child.
            return "";
        }

        @Override
        public boolean isSelected(int i) {
            // A missing row counts as not selected.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                return poi.isSelected();
            }
            return false;
        }

        @Override
        public String getPoiCityNameEn(int i) {
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String poiCityNameEn = poi.getPoiCityNameEn();
                if (poiCityNameEn != null) {
                    return poiCityNameEn;
                }
            }
            return "";
        }

        @Override
        public String getDisplayNameEn(int i) {
            // Feeds the English branch of getPoiNameByLocale; a null from the model becomes "".
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String displayNameEn = poi.getDisplayNameEn();
                if (displayNameEn != null) {
                    return displayNameEn;
                }
            }
            return "";
        }

        @Override
        public String getChildPoiCityName(int i, int i2) {
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            // Same three-step guard as the other child accessors, reading the child's own city
            // name.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                String poiCityName = child.getPoiCityName();
                if (poiCityName != null) {
                    return poiCityName;
                }
            }
            return "";
        }

        @Override
        public String getChildLocationId(int i, int i2) {
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                // Returns "" rather than null for a missing child, so the city id fallback in
                // selectChildPoi does not fire with this class.
                String locationId = child.getLocationId();
                if (locationId != null) {
                    return locationId;
                }
            }
            return "";
        }

        @Override
        public int getCount() {
            // The one accessor with no index; it fails if dataList is null, which the constructor
            // and setter check with Intrinsics.checkNotNullParameter.
            return this.dataList.size();
        }

        @Override
        public String getName(int i) {
            // Reads the plain name that selectPoi copies into the model, as distinct from the
            // display name.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String name = poi.getName();
                if (name != null) {
                    return name;
                }
            }
            return "";
        }

        @Override
        public String getType(int i) {
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String type = poi.getType();
                if (type != null) {
                    return type;
                }
            }
            // The top-level type defaults to "0", matching the PoiModel default.
            return "0";
        }

        @Override
        public String getChildPoiCityNameEn(int i, int i2) {
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                // Returns "" when the child or its English city name is missing.
                String poiCityNameEn = child.getPoiCityNameEn();
                if (poiCityNameEn != null) {
                    return poiCityNameEn;
                }
            }
            return "";
        }

        @Override
        public String getChildName(int i, int i2) {
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                // Backs getChildName in the outer class, which adds its own "" fallback for a null
                // result.
                String name = child.getName();
                if (name != null) {
                    return name;
                }
            }
            return "";
        }

        @Override
        public String getChildNameEn(int i, int i2) {
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                // Returns the child's English name, which selectChildPoi stores as nameEn.
                String nameEn = child.getNameEn();
                if (nameEn != null) {
                    return nameEn;
                }
            }
            return "";
        }

        @Override
        public void setDataList(List<? extends RecommendPoiModel> list) {
            Intrinsics.checkNotNullParameter(list, "dataList");
            // Only the reference is replaced; expanded and selected state live in the model
            // objects, so they come with the new list.
            this.dataList = list;
        }

        @Override
        public PoiLocation getLocation(int i) {
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                // May still be null when the row exists but has no location; selectPoi then leaves
                // lat and lng unset.
                return poi.getLocation();
            }
            return null;
        }

        /**
         * Returns the English name, the same as getNameEn.
         */
        @Override
        public String getPoiName(int i) {
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String nameEn = poi.getNameEn();
                if (nameEn != null) {
                    return nameEn;
                }
            }
            return "";
        }

        /**
         * Returns false for a missing row, which is why such a row shows the down arrow and the
         * expand label.
         */
        @Override
        public boolean isExpanded(int i) {
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                return poi.isExpanded();
            }
            return false;
        }

        @Override
        public int getTotalCount(int i) {
            // The server-side total compared against 16, not the number of loaded children.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                return poi.getTotalCount();
            }
            return 0;
        }

        @Override
        public String getLocationId(int i) {
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                // A row with no location id yields "", not null, so the city id fallback in
                // selectPoi is skipped.
                String locationId = poi.getLocationId();
                if (locationId != null) {
                    return locationId;
                }
            }
            return "";
        }

        @Override
        public String getPoiCityName(int i) {
            // Returns "" when the row or its city name is missing.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String poiCityName = poi.getPoiCityName();
                if (poiCityName != null) {
                    return poiCityName;
                }
            }
            return "";
        }

        @Override
        public boolean hasMore(int i) {
            // A missing row reports no more items, so only its total can send it to the separate
            // list.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                return poi.hasMore();
            }
            return false;
        }

        @Override
        public String getPoiCityLocationId(int i) {
            // Read before getLocationId in selectPoi so a null location id can inherit it.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String poiCityLocationId = poi.getPoiCityLocationId();
                if (poiCityLocationId != null) {
                    return poiCityLocationId;
                }
            }
            return "";
        }

        @Override
        public String getChildType(int i, int i2) {
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                String type = child.getType();
                if (type != null) {
                    return type;
                }
            }
            // Child type defaults to "" rather than "0"; getPoiIconResId maps "" to the generic
            // icon.
            return "";
        }

        @Override
        public String getDisplayName(int i) {
            // Feeds the localized branch of getPoiNameByLocale.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String displayName = poi.getDisplayName();
                if (displayName != null) {
                    return displayName;
                }
            }
            return "";
        }

        @Override
        public PoiLocation getChildLocation(int i, int i2) {
            // Same guard as the other child accessors; returns the child's location as is, which
            // may be null.
            ArrayList<RecommendPoiModel> children;
            RecommendPoiModel child;
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (!(poi == null || (children = poi.getChildren()) == null || (child = CollectionUtils.getOrNull(children, i2)) == null)) {
                return child.getLocation();
            }
            return null;
        }

        @Override
        public String getNameEn(int i) {
            // Same value as getPoiName, read from the same field.
            RecommendPoiModel poi = CollectionUtils.getOrNull(this.dataList, i);
            if (poi != null) {
                String nameEn = poi.getNameEn();
                if (nameEn != null) {
                    return nameEn;
                }
            }
            return "";
        }

        /**
         * When bit 0 of i is set, the list argument is ignored and an empty ArrayList is used.
         */
        public PoiDataImpl(List list, int i, DefaultConstructorMarker marker) {
            // Worked case: the no-argument constructor passes 1, so (1 & 1) is 1 and a new
            // ArrayList replaces the null list; with 0 the given list is used and must not be
            // null.
            this((i & 1) != 0 ? new ArrayList<>() : list);
        }

        /**
         * Starts with an empty list, so counts are 0 until setDataList is called.
         */
        public PoiDataImpl() {
            // The null list is never used, because bit 0 is set.
            this((List) null, 1, (DefaultConstructorMarker) null);
        }
    }

    /**
     * Holds no members; it only backs the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
