/*
 * An immutable pair of a room id and an offer key. It is Serializable with a fixed
 * serialVersionUID, so it can travel as a Serializable extra; a null offer key is not rejected.
 */
package unnamed;

import java.io.Serializable;

/**
 * The offer chosen for one room of the request: the room's id and the key of its offer, as the
 * hotel details hand them to the booking mask.
 */
public class RoomRateSelection implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int roomId;
    private final String offerKey;

    public RoomRateSelection(int roomId, String offerKey) {
        this.roomId = roomId;
        this.offerKey = offerKey;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getOfferKey() {
        return offerKey;
    }
}
