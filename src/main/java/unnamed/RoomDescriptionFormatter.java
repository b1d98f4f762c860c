/*
 * Builds a room label from an occupancy and a description, with no state of its own; only
 * occupancies 1 and 2 have a room type text.
 */
package unnamed;

import android.content.Context;

import com.garnolor.cn.android.R;

/**
 * The text naming a room: its room type (single or double, by occupancy) and its description type.
 */
public final class RoomDescriptionFormatter {

    private RoomDescriptionFormatter() {
    }

    /**
     * With withRoomType the room type comes first, joined to the description by ", "; without it
     * the description alone, or the room type when there is no description.
     */
    public static String format(String description, int occupancy, Context context, boolean withRoomType) {
        // Any other occupancy yields an empty room type, so occupancy 3 with "Suite" gives "Suite"
        // even with withRoomType, and with no description gives "".
        String roomType = occupancy == 1 ? context.getString(R.string.Hotel_Search_SingleRoom)
                : occupancy == 2 ? context.getString(R.string.Hotel_Search_DoubleRoom) : "";
        if (StringUtils3.isEmpty(description)) {
            return roomType;
        }
        if (!withRoomType || roomType.isEmpty()) {
            return description;
        }
        return roomType + ", " + description;
    }
}
