/*
 * Checks the child bed choices of a hotel search against the numbers of rooms and adults, and
 * reports the first broken rule as an integer code from ten to fifteen. getChildError counts
 * children in an extra bed or in the parents' bed across a list plus one optional extra criterion.
 * It then tests the rules in a fixed order, so an earlier rule hides the later ones. Each code can
 * be turned into a localized message or a view id, and criteria lists are converted to and from
 * JSON array strings.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

public final class ChildAccommodationValidator {

    /**
     * ERROR_NONE is the code that getErrorMessage maps to an empty string and getErrorCheckStateId
     * maps to zero, through their default branches.
     */
    public static final int ERROR_NONE = 10;
    public static final int ERROR_TOO_OLD = 11;
    public static final int ERROR_TOO_MANY_CHILDREN = 12;
    public static final int ERROR_TOO_MANY_IN_PARENTS_BED = 13;
    public static final int ERROR_ONLY_SINGLE_ROOM_SELECTED = 14;
    public static final int ERROR_NO_ROOMS_SELECTED = 15;

    public static final String TAG = "t13";

    /**
     * A null or empty list counts as nothing missing, and the loop stops at the first criterion
     * whose accommodation is null.
     */
    public static boolean hasMissingAccommodation(List<HRSHotelChildAccommodationCriterion> criteria) {

        if (criteria == null || criteria.isEmpty()) {
            return false;
        }

        for (HRSHotelChildAccommodationCriterion criterion : criteria) {
            if (criterion.getChildAccommodation() == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * childBedAccommodation may be null, but childrenAccommodationList must not be, since it is
     * iterated without a check.
     */
    public static int getChildError(int roomAdults, int roomCount, HRSHotelChildAccommodationCriterion childBedAccommodation,
                                    List<HRSHotelChildAccommodationCriterion> childrenAccommodationList) {

        // This catches only zero adults together with zero rooms; adults with zero rooms are
        // reported below as ERROR_ONLY_SINGLE_ROOM_SELECTED when any child has a bed.
        if (roomAdults == 0 && roomCount == 0) {
            return ERROR_NO_ROOMS_SELECTED;
        }

        int childrenInParentsBedCount = 0;
        int childrenInExtraBedCount = 0;

        // Accommodation values other than the two bed kinds, null included, add to neither count.
        for (HRSHotelChildAccommodationCriterion c : childrenAccommodationList) {
            if ("childExtraBed".equals(c.getChildAccommodation())) {
                childrenInExtraBedCount++;
            } else if ("parentsBed".equals(c.getChildAccommodation())) {
                childrenInParentsBedCount++;
            }
        }
        if (childBedAccommodation != null) {
            if ("childExtraBed".equals(childBedAccommodation.getChildAccommodation())) {
                childrenInExtraBedCount++;
            } else if ("parentsBed".equals(childBedAccommodation.getChildAccommodation())) {
                childrenInParentsBedCount++;
            }

            String accommodation = childBedAccommodation.getChildAccommodation();
            Integer age = childBedAccommodation.getChildAge();
            if (accommodation != null && age != null) {
                // The age limit is checked only for the extra criterion, never for list entries:
                // age 13 in the parents' bed gives ERROR_TOO_OLD, while age 12 passes.
                if ("parentsBed".equals(accommodation) && age > 12) {
                    return ERROR_TOO_OLD;
                }
            }
        }


        if ((roomAdults > 0 && roomCount == 0) && (childrenInParentsBedCount > 0 || childrenInExtraBedCount > 0)) {
            return ERROR_ONLY_SINGLE_ROOM_SELECTED;
        }

        // Each room takes at most two children in beds: one room with two extra-bed children and
        // one parents'-bed child gives 2 - 3 = -1, so ERROR_TOO_MANY_CHILDREN.
        if (((roomCount * 2) - (childrenInExtraBedCount + childrenInParentsBedCount)) < 0) {
            return ERROR_TOO_MANY_CHILDREN;
        }

        // At most one child per room may share the parents' bed: one room with two such children
        // passes the check above (2 - 2 = 0) but fails here.
        if (roomCount < childrenInParentsBedCount) {
            return ERROR_TOO_MANY_IN_PARENTS_BED;
        }

        return ERROR_NONE;
    }

    /**
     * Unlike hasMissingAccommodation, this method does not accept a null list.
     */
    public static int countMissingAccommodation(List<HRSHotelChildAccommodationCriterion> childrenAccommodationList) {

        int missingCount = 0;
        for (HRSHotelChildAccommodationCriterion criterion : childrenAccommodationList) {
            if (criterion.getChildAccommodation() == null) {
                ++missingCount;
            }
        }

        return missingCount;
    }


    /**
     * A string that is not a JSON array yields an empty list. Array entries that throw
     * JSONException are skipped, and each one is logged together with the whole input string.
     */
    public static List<HRSHotelChildAccommodationCriterion> parseCriteria(String criteriaStr) {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(criteriaStr);
        } catch (JSONException e) {
            jsonArray = new JSONArray();
        }

        List<HRSHotelChildAccommodationCriterion> list = new ArrayList<>();
        for (int i = 0, iLength = jsonArray.length(); i < iLength; i++) {
            try {
                list.add(HRSHotelChildAccommodationCriterion.fromJson(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                Logger.warn(TAG, "Unable to deserialize json " + criteriaStr, e);
            }
        }
        return list;
    }

    /**
     * Codes other than 11 to 15 return an empty string, and each message goes through
     * TextFormatter before it is turned into a plain String.
     */
    @SuppressLint({"SwitchIntDef"})
    public static String getErrorMessage(Context context, int errorCode) {
        switch (errorCode) {
            case ERROR_TOO_OLD:
                return TextFormatter.format(context.getString(R.string.Search_Child_Error_Too_Old)).toString();

            case ERROR_TOO_MANY_CHILDREN:
                return TextFormatter.format(context.getString(R.string.Search_Child_Error_Too_Many_Children)).toString();

            case ERROR_TOO_MANY_IN_PARENTS_BED:
                return TextFormatter.format(context.getString(R.string.Search_Child_Error_Too_Many_In_Parents_Bed)).toString();

            case ERROR_ONLY_SINGLE_ROOM_SELECTED:
                return TextFormatter.format(context.getString(R.string.Search_Child_Error_Only_Single_Room_Selected)).toString();

            case ERROR_NO_ROOMS_SELECTED:
                return TextFormatter.format(context.getString(R.string.Search_Child_Error_No_Rooms)).toString();

            default:
                return "";
        }
    }

    /**
     * Returns 0 for ERROR_NONE and for any unknown code.
     */
    public static int getErrorCheckStateId(int errorCode) {
        switch (errorCode) {
            case ERROR_TOO_OLD:
                return R.id.child_check_state_too_old;

            case ERROR_TOO_MANY_CHILDREN:
                return R.id.child_check_state_too_many;

            case ERROR_TOO_MANY_IN_PARENTS_BED:
                return R.id.child_check_state_too_many_in_parents_bed;

            case ERROR_ONLY_SINGLE_ROOM_SELECTED:
                return R.id.child_check_state_only_single_room_selected;

            case ERROR_NO_ROOMS_SELECTED:
                return R.id.child_check_state_no_rooms;
        }

        return 0;
    }

    /**
     * This is the inverse of parseCriteria: each criterion's own toJson becomes one array element,
     * and the array is printed through the instrumentation wrapper.
     */
    public static String toJson(List<HRSHotelChildAccommodationCriterion> childData) {
        JSONArray json = new JSONArray();
        for (HRSHotelChildAccommodationCriterion criterion : childData) {
            json.put(criterion.toJson());
        }
        return JSONArrayInstrumentation.toString(json);
    }

}
