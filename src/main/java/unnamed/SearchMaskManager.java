/*
 * Validates the rooms, stay dates and children of a search in a fixed order and returns the code
 * of the first check that fails. It also records a search's starting values in a
 * SearchInputChangeManager. Rooms are checked first, then dates, then children, so input that
 * breaks several rules reports only the earliest one; validateSearch just delegates to validate.
 * Dates are compared through startOfDay, which works on clones, so the caller's Calendars are
 * never changed.
 */
package unnamed;

import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.search.SearchInputChangeManager;
import com.garnolor.android.search.SearchInputChangeManager.SearchChangeType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Checks the search mask input before a search starts. A negative result means the input is
 * valid; otherwise the result is the error the caller shows: 0 no room chosen, 2 more rooms than
 * AppPreferences.getMaxRooms() allows (group travel), 3 a missing, past or empty date range, and
 * the ChildAccommodationValidator codes 11 to 15 for children that do not fit the rooms.
 */
public class SearchMaskManager {
    /**
     * VALID is negative while this class's error codes are 0, 2 and 3, so a caller can test for a
     * result below zero.
     */
    public static final int VALID = -1;
    public static final int ERROR_TOO_FEW_ROOMS = 0;
    public static final int ERROR_TOO_MANY_ROOMS = 2;
    public static final int ERROR_INVALID_DATE = 3;

    public SearchMaskManager() {
    }

    public int validate(int singleRoomCount, int doubleRoomCount, Calendar checkInDate, Calendar checkOutDate, List<HRSHotelChildAccommodationCriterion> children) {
        // For example, 0 single and 0 double rooms give 0 and fail, while 1 and 2 give 3, which
        // passes only if getMaxRooms() is at least 3.
        int roomCount = singleRoomCount + doubleRoomCount;
        if (roomCount <= 0) {
            return ERROR_TOO_FEW_ROOMS;
        }
        if (roomCount > AppPreferences.getInstance().getMaxRooms()) {
            return ERROR_TOO_MANY_ROOMS;
        }
        // Only the days are compared. Check-in today at 23:00 with check-out tomorrow at 01:00
        // passes. A check-out on the check-in day fails, as does a check-in before today or a null
        // date.
        if (checkInDate == null || checkOutDate == null || !startOfDay(checkOutDate).after(startOfDay(checkInDate)) || startOfDay(checkInDate).before(startOfDay(Calendar.getInstance()))) {
            return ERROR_INVALID_DATE;
        }
        // A null or empty child list skips the child check entirely.
        if (children != null && !children.isEmpty()) {
            int childError = ChildAccommodationValidator.getChildError(singleRoomCount, doubleRoomCount, null, children);
            if (childError != ChildAccommodationValidator.ERROR_NONE) {
                return childError;
            }
        }
        return VALID;
    }

    /**
     * The same checks for the availability dialog of the hotel details.
     */
    public int validateSearch(int singleRoomCount, int doubleRoomCount, Calendar checkInDate, Calendar checkOutDate, List<HRSHotelChildAccommodationCriterion> children) {
        return validate(singleRoomCount, doubleRoomCount, checkInDate, checkOutDate, children);
    }

    /**
     * Records the values the search starts with in the change manager, one entry per input (the
     * typed text stands for the location); the caller commits them right after. Dates are recorded as days, the filters by their hash.
     */
    public void onSearchStarted(SearchInputChangeManager changeManager, SearchParameterLocation location, String locationInputText, Calendar checkInDate, Calendar checkOutDate, int singleRoomCount, int doubleRoomCount, int childCount, FilterSettings filterSettings) {
        // A new formatter is made on each call. Locale.US keeps the day strings independent of the
        // device locale.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        changeManager.recordChange(SearchChangeType.SEARCH_TERM, locationInputText);
        changeManager.recordChange(SearchChangeType.DATE_OF_ARRIVAL, checkInDate == null ? null : dayFormat.format(checkInDate.getTime()));
        changeManager.recordChange(SearchChangeType.DATE_OF_DEPARTURE, checkOutDate == null ? null : dayFormat.format(checkOutDate.getTime()));
        changeManager.recordChange(SearchChangeType.SINGLE_ROOMS, String.valueOf(singleRoomCount));
        changeManager.recordChange(SearchChangeType.DOUBLE_ROOMS, String.valueOf(doubleRoomCount));
        changeManager.recordChange(SearchChangeType.NUMBER_OF_CHILDREN, String.valueOf(childCount));
        // Only the hash of the filters is recorded, so any change that alters hashCode counts as a
        // change of filters.
        changeManager.recordChange(SearchChangeType.FILTER, filterSettings == null ? null : String.valueOf(filterSettings.hashCode()));
    }

    /**
     * Clears the time fields on a copy; the date stays as it is in the original calendar's time
     * zone.
     */
    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
