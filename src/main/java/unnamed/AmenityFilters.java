/*
 * Groups search-filter keys into fixed category lists and turns them into section headings, labels
 * and per-category selections. Callers pass a set of chosen keys to filterKeysByCategory, which
 * walks one list in that list's own order and keeps the keys present in the set. getCategoryTitle
 * and getLabel map a single key to a heading and a label through Android string resources. All
 * three read the same public static mutable lists, so a change to any list's contents changes
 * every method's output. Several keys sit in more than one list, and the order in which lists are
 * checked decides which one claims them.
 */
package unnamed;

import android.content.Context;

import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AmenityFilters {
    /**
     * Sole shared instance; every method here is static, so callers need not go through it.
     */
    public static final AmenityFilters instance = new AmenityFilters();
    /**
     * Eighteen keys mixing numeric codes with named amenity keys. getCategoryTitle checks this
     * list first, so its named keys amenity_flex_offers_only, amenity_top_quality and
     * amenity_no_credit_card get the configuration title even though other lists also hold them.
     */
    public static final ArrayList<String> hotelConfigurationKeys = CollectionsKt.arrayListOf(new String[]{"1129", "amenity_flex_offers_only", "5490", "5215", "5445", "amenity_top_quality", "amenity_no_credit_card", "5425", "3310", "5430", "5600", "5610", "3198", "5520", "5665", "3245", "5225", "5270"});
    /**
     * Single-key subset of hotelConfigurationKeys; category 0 uses it in place of the full list
     * when canShowMap() is true.
     */
    public static final ArrayList<String> flexOfferKeys = CollectionsKt.arrayListOf(new String[]{"amenity_flex_offers_only"});
    /**
     * Nine numeric room keys, none shared with any other list, so getCategoryTitle maps each of
     * them to the room amenity title.
     */
    public static final ArrayList<String> roomAmenityKeys = CollectionsKt.arrayListOf(new String[]{"7205", "6235", "6030", "6170", "6135", "6290", "6130", "5615", "6040"});
    /**
     * Nine hotel-category keys; getCategoryTitle checks them last, but since they are in no other
     * list they still reach the Filter_Categories title.
     */
    public static final ArrayList<String> hotelTypeKeys = CollectionsKt.arrayListOf(new String[]{"hotel_type_design", "hotel_type_business", "hotel_type_family", "hotel_type_holiday", "hotel_type_country", "hotel_type_sport", "hotel_type_city", "hotel_type_congress", "hotel_type_welness"});
    /**
     * Three keys; amenity_green_stay also forms greenStayKeys, which category 4 uses instead of
     * this list when canShowMap() is true.
     */
    public static final ArrayList<String> safetyKeys = CollectionsKt.arrayListOf(new String[]{"amenity_self_inspected", "amenity_expert_inspected", "amenity_green_stay"});
    /**
     * Subset of safetyKeys, so getCategoryTitle reports its key under the safety title.
     */
    public static final ArrayList<String> greenStayKeys = CollectionsKt.arrayListOf(new String[]{"amenity_green_stay"});
    /**
     * Single key whose label and category title both come from R.string.Filter_MyUpgradePackage.
     */
    public static final ArrayList<String> myUpgradeKeys = CollectionsKt.arrayListOf(new String[]{"amenity_my_upgrade_package"});
    /**
     * Selected by category 6; the two keys keep this order in that result, with amenity_pay_now
     * first.
     */
    public static final ArrayList<String> paymentKeys = CollectionsKt.arrayListOf(new String[]{"amenity_pay_now", "amenity_pay_at_property"});
    /**
     * All three keys also belong to hotelConfigurationKeys, so each is returned under category 0
     * when canShowMap() is false and is titled as configuration.
     */
    public static final ArrayList<String> topQualityKeys = CollectionsKt.arrayListOf(new String[]{"amenity_top_quality", "amenity_flex_offers_only", "amenity_no_credit_card"});

    /**
     * Builds a new list on each call by appending six lists in a fixed order: configuration,
     * upgrade, payment, safety, room, then hotel type. That gives 18+1+2+3+9+9 = 42 entries with
     * no repeats, since these six lists share no key. The other three lists add nothing, because
     * all of their keys already appear in these six. Callers may change the returned list without
     * touching the static lists.
     */
    public static final List<String> allFilterKeys() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(hotelConfigurationKeys);
        arrayList.addAll(myUpgradeKeys);
        arrayList.addAll(paymentKeys);
        arrayList.addAll(safetyKeys);
        arrayList.addAll(roomAmenityKeys);
        arrayList.addAll(hotelTypeKeys);
        return arrayList;
    }

    /**
     * Returns the heading for a key's section by testing the lists one after another with contains
     * and stopping at the first hit. For shared keys the order decides the result. For example,
     * amenity_flex_offers_only matches the first test and gets the configuration title.
     * amenity_green_stay is not in hotelConfigurationKeys, so it falls through to the safety test
     * and gets Filter_Safety_And_Sustainability. A key found in no list yields an empty title
     * rather than null.
     */
    public static final String getCategoryTitle(Context context, String key) {
        String title;
        // Both arguments must be non-null; the Kotlin checks reject null before any lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        if (hotelConfigurationKeys.contains(key)) {
            title = context.getString(R.string.Hotel_Detail_Information_Configuration_Title);
            // Guards the platform call's result against null and names the resource expression if
            // the check fails; every branch repeats this.
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…tion_Configuration_Title)");
        } else if (safetyKeys.contains(key)) {
            title = context.getString(R.string.Filter_Safety_And_Sustainability);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…afety_And_Sustainability)");
        } else if (myUpgradeKeys.contains(key)) {
            title = context.getString(R.string.Filter_MyUpgradePackage);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri….Filter_MyUpgradePackage)");
        } else if (paymentKeys.contains(key)) {
            title = context.getString(R.string.Filter_PaymentType);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.Filter_PaymentType)");
        } else if (roomAmenityKeys.contains(key)) {
            title = context.getString(R.string.Hotel_Detail_Information_Room_Amenity_Title);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…ation_Room_Amenity_Title)");
        } else if (hotelTypeKeys.contains(key)) {
            title = context.getString(R.string.Filter_Categories);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.Filter_Categories)");
        } else {
            // Unknown keys get "" rather than null and read no resource.
            title = "";
        }
        return title;
    }

    /**
     * Returns the chosen keys that belong to one category, ordered as in the category list rather
     * than the set, and drops chosen keys outside that list. Codes 0 to 6 pick configuration,
     * room, hotel type, everything, safety, upgrade and payment; any other code returns an empty
     * list. Each call returns a fresh list. For example, code 0 with {amenity_top_quality,
     * amenity_flex_offers_only, hotel_type_city} gives [amenity_flex_offers_only] when
     * canShowMap() is true, and [amenity_flex_offers_only, amenity_top_quality] when it is false;
     * hotel_type_city is dropped in both cases.
     */
    public static final List<String> filterKeysByCategory(int category, Set<String> keys, SearchResultView searchResultView) {
        // searchResultView must be non-null even for codes that never call it.
        Intrinsics.checkNotNullParameter(keys, "keys");
        Intrinsics.checkNotNullParameter(searchResultView, "searchOperator");
        Iterable iterable;
        ArrayList arrayList;
        switch (category) {
            case 0:
                // Only codes 0 and 4 consult canShowMap(); when it is true they narrow to the
                // single-key lists flexOfferKeys and greenStayKeys, so at most one key comes back.
                if (searchResultView.canShowMap()) {
                    iterable = flexOfferKeys;
                    arrayList = new ArrayList();
                    for (Object key : iterable) {
                        if (keys.contains((String) key)) {
                            arrayList.add(key);
                        }
                    }
                    break;
                }
                // Reached when canShowMap() is false; the break above keeps the narrowed result
                // from being overwritten here.
                iterable = hotelConfigurationKeys;
                arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (keys.contains((String) key)) {
                        arrayList.add(key);
                    }
                }
                break;
            case 1:
                iterable = roomAmenityKeys;
                arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (keys.contains((String) key)) {
                        arrayList.add(key);
                    }
                }
                break;
            case 2:
                iterable = hotelTypeKeys;
                arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (keys.contains((String) key)) {
                        arrayList.add(key);
                    }
                }
                break;
            case 3:
                // Code 3 scans the combined 42-key list, so a chosen key from any category
                // survives, grouped in allFilterKeys order with configuration keys first and hotel
                // types last.
                iterable = allFilterKeys();
                arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (keys.contains((String) key)) {
                        arrayList.add(key);
                    }
                }
                break;
            case 4:
                if (searchResultView.canShowMap()) {
                    iterable = greenStayKeys;
                    arrayList = new ArrayList();
                    for (Object key : iterable) {
                        if (keys.contains((String) key)) {
                            arrayList.add(key);
                        }
                    }
                    break;
                }
                // With canShowMap() false the full safety list applies, so amenity_self_inspected
                // and amenity_expert_inspected can come back as well.
                iterable = safetyKeys;
                arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (keys.contains((String) key)) {
                        arrayList.add(key);
                    }
                }
                break;
            case 5:
                iterable = myUpgradeKeys;
                arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (keys.contains((String) key)) {
                        arrayList.add(key);
                    }
                }
                break;
            case 6:
                iterable = paymentKeys;
                arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (keys.contains((String) key)) {
                        arrayList.add(key);
                    }
                }
                break;
            // Unknown codes, including negative ones, skip the scan and return a new empty list.
            default:
                return new ArrayList();
        }
        return arrayList;
    }

    /**
     * Maps a filter key to its display text with one string switch. Each case reads a resource
     * through the context, so the text follows the context's locale. Each of the 42 keys in
     * allFilterKeys has its own case, so "" is returned only for keys outside those lists. The
     * return type is CharSequence because one case uses getText.
     */
    public static final CharSequence getLabel(Context context, String key) {
        CharSequence string;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // A string switch compares by hashCode and then equals, so matching is exact and
        // case-sensitive; a key with different case or extra spaces falls to default.
        switch (key) {
            case "amenity_pay_at_property":
                string = context.getString(R.string.rate_label_pay_at_property);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…te_label_pay_at_property)");
                return string;
            case "amenity_pay_now":
                string = context.getString(R.string.rate_label_pay_now);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.rate_label_pay_now)");
                return string;
            case "amenity_green_stay":
                string = context.getString(R.string.Filter_Green_Stay);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.Filter_Green_Stay)");
                return string;
            case "hotel_type_design":
                string = context.getString(R.string.Filter_Categories_Design);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…Filter_Categories_Design)");
                return string;
            case "hotel_type_family":
                string = context.getString(R.string.Filter_Categories_Family);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…Filter_Categories_Family)");
                return string;
            case "amenity_self_inspected":
                string = context.getString(R.string.Filter_Clean_And_Safe_Self_Inspected);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_And_Safe_Self_Inspected)");
                return string;
            // Numeric keys are compared as text, so "1129" matches but "01129" does not.
            case "1129":
                string = context.getString(R.string.Filter_Hotel_Amenity_Open24Hours);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…otel_Amenity_Open24Hours)");
                return string;
            case "3198":
                string = context.getString(R.string.Filter_Hotel_Amenity_Wellness);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…r_Hotel_Amenity_Wellness)");
                return string;
            case "3245":
                string = context.getString(R.string.Filter_Hotel_Amenity_Pets);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ilter_Hotel_Amenity_Pets)");
                return string;
            case "3310":
                string = context.getString(R.string.Filter_Hotel_Amenity_NonSmokingRoom);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…l_Amenity_NonSmokingRoom)");
                return string;
            case "5215":
                string = context.getString(R.string.Filter_Hotel_Amenity_Elevator);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…r_Hotel_Amenity_Elevator)");
                return string;
            case "5225":
                string = context.getString(R.string.Filter_Hotel_Amenity_Parking);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…er_Hotel_Amenity_Parking)");
                return string;
            case "5270":
                string = context.getString(R.string.Filter_Hotel_Amenity_ParkingWithCharging);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…nity_ParkingWithCharging)");
                return string;
            case "5425":
                string = context.getString(R.string.Filter_Hotel_Amenity_AirConditioning);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_Amenity_AirConditioning)");
                return string;
            case "5430":
                string = context.getString(R.string.Filter_Hotel_Amenity_Restaurant);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…Hotel_Amenity_Restaurant)");
                return string;
            case "5445":
                string = context.getString(R.string.Filter_Hotel_Amenity_Hotel_Bar);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_Hotel_Amenity_Hotel_Bar)");
                return string;
            case "5490":
                string = context.getString(R.string.Filter_Hotel_Amenity_SwimmingPool);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…tel_Amenity_SwimmingPool)");
                return string;
            case "5520":
                string = context.getString(R.string.Filter_Hotel_Amenity_Sauna);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…lter_Hotel_Amenity_Sauna)");
                return string;
            case "5600":
                string = context.getString(R.string.Filter_Hotel_Amenity_Wifi);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ilter_Hotel_Amenity_Wifi)");
                return string;
            case "5610":
                string = context.getString(R.string.Filter_Hotel_Amenity_Wheelchair_Hotel);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…Amenity_Wheelchair_Hotel)");
                return string;
            case "5615":
                string = context.getString(R.string.Filter_Room_Amenity_WheelChair);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_Room_Amenity_WheelChair)");
                return string;
            case "5665":
                string = context.getString(R.string.Filter_Hotel_Amenity_Fitnessstudio);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…el_Amenity_Fitnessstudio)");
                return string;
            case "6030":
                string = context.getString(R.string.Filter_Room_Amenity_CableTV);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ter_Room_Amenity_CableTV)");
                return string;
            case "6040":
                string = context.getString(R.string.Filter_Room_Amenity_Pay_TV);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…lter_Room_Amenity_Pay_TV)");
                return string;
            case "6130":
                string = context.getString(R.string.Filter_Room_Amenity_Safe);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…Filter_Room_Amenity_Safe)");
                return string;
            case "6135":
                string = context.getString(R.string.Filter_Room_Amenity_Mini_Bar);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…er_Room_Amenity_Mini_Bar)");
                return string;
            case "6170":
                string = context.getString(R.string.Filter_Room_Amenity_AirConditioning);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…_Amenity_AirConditioning)");
                return string;
            case "6235":
                string = context.getString(R.string.Filter_Room_Amenity_BathRoom);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…er_Room_Amenity_BathRoom)");
                return string;
            case "6290":
                string = context.getString(R.string.Filter_Room_Amenity_BroadbandLan);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…oom_Amenity_BroadbandLan)");
                return string;
            case "7205":
                string = context.getString(R.string.Filter_Room_Amenity_Wifi);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…Filter_Room_Amenity_Wifi)");
                return string;
            case "hotel_type_business":
                string = context.getString(R.string.Filter_Categories_Business);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…lter_Categories_Business)");
                return string;
            case "amenity_top_quality":
                string = context.getString(R.string.Filter_FilterTopQualityHotels);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…r_FilterTopQualityHotels)");
                return string;
            case "hotel_type_city":
                string = context.getString(R.string.Filter_Categories_City);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.Filter_Categories_City)");
                return string;
            case "amenity_expert_inspected":
                string = context.getString(R.string.Filter_Clean_And_Safe_Expert_Inspected);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…nd_Safe_Expert_Inspected)");
                return string;
            case "hotel_type_congress":
                string = context.getString(R.string.Filter_Categories_Congress);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…lter_Categories_Congress)");
                return string;
            case "hotel_type_sport":
                string = context.getString(R.string.Filter_Categories_Sport);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri….Filter_Categories_Sport)");
                return string;
            case "hotel_type_country":
                string = context.getString(R.string.Filter_Categories_Country);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ilter_Categories_Country)");
                return string;
            case "hotel_type_holiday":
                string = context.getString(R.string.Filter_Categories_Holiday);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ilter_Categories_Holiday)");
                return string;
            case "hotel_type_welness":
                string = context.getString(R.string.Filter_Categories_Wellness);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…lter_Categories_Wellness)");
                return string;
            case "amenity_flex_offers_only":
                // Uses getText instead of getString, which keeps any styling spans stored in the
                // resource; casting this key's result to String may therefore fail.
                string = context.getText(R.string.Filter_Offer_Flex);
                Intrinsics.checkNotNullExpressionValue(string, "context.getText(R.string.Filter_Offer_Flex)");
                return string;
            case "amenity_my_upgrade_package":
                // Same resource as the upgrade category title, so this key's label and its heading
                // read alike.
                string = context.getString(R.string.Filter_MyUpgradePackage);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri….Filter_MyUpgradePackage)");
                return string;
            case "amenity_no_credit_card":
                string = context.getString(R.string.Filter_Hotel_Amenity_Credit_Card);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…otel_Amenity_Credit_Card)");
                return string;
            default:
                break;
        }
        // Reached only through default; returns "" rather than null, just as getCategoryTitle does
        // for unknown keys.
        return "";
    }
}
