/*
 * Builds and manages one guest card per requested room in a grid on the booking mask, and passes
 * name, price-visibility, validation and saved-state work on to those cards. createRoomCards, or
 * restoreRoomCards with the rate manager's criteria, fills roomCards; every other method works
 * through that list and does nothing while it is still null. Card tags hold room ids so
 * findRoomCard can map an id back to its card. Guest fields are saved into a Bundle under
 * room-id-prefixed keys, and the same Bundle is later passed back to the cards to restore them.
 * profileLoaded records whether profile names were applied and survives through the Bundle.
 */
package com.garnolor.android.reservationmask;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.reservationmask.OrdererMask.FieldChangeListener;
import com.garnolor.android.reservationmask.widget.BookingMaskRoomCardView;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookingPropertyListener;
import unnamed.GuestDetails;
import unnamed.StringUtils;

public class BookingMaskRoomsController {
    public final Context context;
    public final BookingPropertyListener cardDependencies;
    /**
     * Given out through getGuestNameListener so name edits elsewhere on the mask spread to all
     * room cards.
     */
    public final GuestNameListener guestNameListener = new GuestNameListener();
    public GridLayout roomsGrid;
    public TextView roomsTitle;
    public ArrayList<BookingMaskRoomCardView> roomCards;
    public boolean profileLoaded;

    public BookingMaskRoomsController(
        Context context,
        View view,
        BookingPropertyListener cardDependencies) {
        this.context = context;
        this.cardDependencies = cardDependencies;
        bindViews(view);
    }

    /**
     * Does nothing when roomCriteria is null, which leaves roomCards as it was. Otherwise a new
     * list is made, and each card followed by a spacer is appended to roomsGrid; views already in
     * the grid stay in place. With a Bundle, each card restores its guests by room id, and the
     * profile data is restored only into the first card.
     */
    public final void createRoomCards(
        Bundle savedInstanceState,
        List<HRSHotelAvailRoomCriterion> roomCriteria,
        HotelDetailRateManager rateManager,
        HRSHotelDetail hotelDetail,
        final Fragment fragment,
        final boolean expandGuests) {
        if (roomCriteria == null) {
            return;
        }

        final int numberOfRooms;
        roomCards = new ArrayList<>();
        updateTitle(roomCriteria.size());
        numberOfRooms = roomCriteria.size();

        // rooms are only numbered when more than one room is booked
        boolean shouldNumberRooms = (numberOfRooms != 1);
        for (int ii = 0; ii < roomCriteria.size(); ii++) {
            final HRSHotelAvailRoomCriterion roomCriterion = roomCriteria.get(ii);
            final BookingMaskRoomCardView roomView = new BookingMaskRoomCardView(context, cardDependencies);
            final Integer id = roomCriterion.getId();

            // A criterion with a null id still gets a card added, but without data or a tag. That
            // tag is later compared in findRoomCard.
            if (id != null) {
                // The room id picks the offer key, and the key picks the offer detail shown on
                // this card.
                String key = rateManager.getOfferKeys().get(id);
                HRSHotelOfferDetail offerDetail = rateManager.findOfferByKey(key);
                roomView.setTag(roomCriterion.getId());
                roomView.setData(rateManager, hotelDetail, roomCriterion, offerDetail,
                    false, shouldNumberRooms ? (ii + 1) : -1, fragment, expandGuests);
                if (savedInstanceState != null) {
                    roomView.restoreGuests(savedInstanceState, id);
                    // Applies only when the first criterion has a non-null id; otherwise no card
                    // restores the profile.
                    if (ii == 0) {
                        roomView.restoreBookingProfile(savedInstanceState);
                    }
                }
            }
            roomsGrid.addView(roomView);
            roomCards.add(roomView);

            LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A spacer follows every card, the last one included.
            inflater.inflate(R.layout.jolo_view_booking_mask_room_card_spacing, roomsGrid);

        }
        if (savedInstanceState != null) {
            profileLoaded = savedInstanceState.getBoolean("bookingProfileLoaded");
        }
    }

    public FieldChangeListener getGuestNameListener() {
        return guestNameListener;
    }

    /**
     * Returns the first card whose tag equals roomId, or null when roomId is null, no cards exist,
     * or nothing matches. The match uses Integer.equals, so a tag of any other type never matches.
     */
    public BookingMaskRoomCardView findRoomCard(Integer roomId) {
        BookingMaskRoomCardView foundCard = null;
        if (roomId != null && roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                // A card without a tag, which is the case for a criterion with a null id, never
                // matches.
                Object cardId = card.getTag();
                if (roomId.equals(cardId)) {
                    foundCard = card;
                    break;
                }
            }
        }
        return foundCard;
    }

    /**
     * Lists guests in card order: each card's first guest, then its second guest when that card
     * has one. Each value passes through StringUtils.normalize when the contact is built.
     */
    public ArrayList<GuestContact> getGuests() {
        ArrayList<GuestContact> guests = new ArrayList<>();
        if (roomCards != null) {
            for (BookingMaskRoomCardView v : roomCards) {
                guests.add(new GuestContact(v.getFirstGuestFistName(),
                        v.getFirstGuestLastName(),
                        v.getFirstGuestEmail())
                );
                if (v.hasSecondGuest()) {
                    guests.add(new GuestContact(v.getSecondGuestFirstName(),
                            v.getSecondGuestLastName(),
                            v.getSecondGuestEmail())
                    );
                }
            }

        }
        return guests;
    }

    /**
     * Opens the guest-name section only on cards with input errors; other cards keep their current
     * state.
     */
    public final void expandGuestNames() {
        if (roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                if (card.hasInputErrors()) {
                    card.setGuestNamesViewExpanded(true);
                }
            }
        }
    }

    public final void bindViews(View view) {
        roomsGrid = view.findViewById(R.id.booking_mask_rooms_grid);
        roomsTitle = view.findViewById(R.id.booking_mask_rooms_title_text);
    }

    /**
     * Keys are the room id followed by a field name; for room id 7 the first guest's forename goes
     * under "7first_guest_forename". Cards without a room id are skipped and do not advance the
     * counter. The "last_…_saved" names therefore come from the first card that has an id. The
     * room_view_collapsed entry holds the value of isGuestNamesExpanded().
     */
    public void saveState(Bundle savedState) {
        if (roomCards != null) {
            int ii = 0;
            for (BookingMaskRoomCardView card : roomCards) {
                if (card.getRoomId() != null) {

                    savedState.putString(card.getRoomId() +
                        "first_guest_forename", card.getFirstGuestFistName());
                    savedState.putString(card.getRoomId() +
                        "first_guest_lastname", card.getFirstGuestLastName());
                    savedState.putString(card.getRoomId() +
                        "first_guest_email", card.getFirstGuestEmail());

                    savedState.putString(card.getRoomId() +
                        "second_guest_forename", card.getSecondGuestFirstName());
                    savedState.putString(card.getRoomId() +
                        "second_guest_lastname", card.getSecondGuestLastName());
                    savedState.putString(card.getRoomId() +
                        "second_guest_email", card.getSecondGuestEmail());

                    savedState.putBoolean(card.getRoomId() +
                        "room_view_collapsed", card.isGuestNamesExpanded());

                    if (ii == 0) {
                        savedState.putString("last_firstname_saved",
                            card.getFirstGuestFistName());
                        savedState.putString("last_lastname_saved",
                            card.getFirstGuestLastName());
                    }
                    ii++;
                }
            }
        }
        // Written even when no cards exist, so createRoomCards can read it back.
        savedState.putBoolean("bookingProfileLoaded", profileLoaded);
    }

    public void setFirstGuestName(String firstName, String lastName) {
        // Skipped only when both parts are empty; a single empty part is still passed to every
        // card.
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            return;
        }
        if (roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                card.setFirstGuestName(firstName, lastName);
            }
        }
    }

    public final void applyFirstGuestNames(String firstName, String lastName, boolean ifFieldEmpty) {
        if (roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                card.replaceFirstGuestFirstName(firstName, lastName, ifFieldEmpty);
            }
        }
    }

    /**
     * Forwards to each card's replaceFirstGuestLastName; the guest-name listener calls it for
     * last-name changes.
     */
    public final void applySecondGuestNames(String firstName, String lastName, boolean ifFieldEmpty) {
        if (roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                card.replaceFirstGuestLastName(firstName, lastName, ifFieldEmpty);
            }
        }
    }

    /**
     * Same as createRoomCards, but the room criteria come from the rate manager.
     */
    public void restoreRoomCards(Bundle savedInstanceState,
                          HotelDetailRateManager rateManager,
                          HRSHotelDetail hotelDetail,
                          final Fragment fragment,
                          boolean expandGuests) {
        createRoomCards(savedInstanceState, rateManager.getRoomCriteria(),
                rateManager, hotelDetail, fragment, expandGuests);
    }

    public final void updateTitle(int numberOfRooms) {
        if (numberOfRooms == 1) {
            roomsTitle.setText(R.string.Reservation_Rooms_View_Title_Singular);
        } else {
            roomsTitle.setText(R.string.Reservation_Rooms_View_Title_Plural);
        }
    }

    /**
     * In the compact layout no separate room prices card exists, so each room card shows its
     * price; otherwise the cards leave the prices to that card.
     */
    public void setCompactMode(boolean compactMode) {
        // Affects only cards that exist now; cards created later do not pick this up.
        setShowRoomPrices(compactMode);
    }

    public void setShowRoomPrices(boolean visible) {
        if (roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                card.setShowRoomPrice(visible);
            }
        }
    }

    /**
     * profileLoaded is false while the names are applied and true after, even when there are no
     * cards. The first card gets the names through setFirstGuestNameSilently and every later card
     * through setFirstGuestName.
     */
    public void populateGuests(GuestDetails pib) {
        profileLoaded = false;
        if (roomCards != null) {

            int ii = 0;
            for (BookingMaskRoomCardView card : roomCards) {

                if (ii == 0) {
                    card.setFirstGuestNameSilently(pib.getFirstName(),
                            pib.getLastName());
                } else {
                    card.setFirstGuestName(pib.getFirstName(), pib.getLastName());
                }
                ii++;
            }
        }
        profileLoaded = true;
    }

    public void resetReservationTypes() {
        if (roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                card.setReservationType(null, false);
            }
        }
    }

    /**
     * Returns true when some field is invalid, so true means validation failed. Every card is
     * checked and the first invalid field in card order is kept. Cards with errors are expanded
     * whether or not showError is set, but focus moves only when showError is set.
     */
    public boolean validateAndFocus(boolean showError) {
        View firstInvalidField = null;
        if (roomCards != null) {
            for (BookingMaskRoomCardView card : roomCards) {
                View invalidField = card.findFirstInvalidField();
                if (firstInvalidField == null)
                    firstInvalidField = invalidField;
            }
        }
        expandGuestNames();
        if (firstInvalidField != null) {
            if (showError) {
                firstInvalidField.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * A snapshot of one guest whose values are normalized when built; the fields stay public and
     * can change later.
     */
    public static final class GuestContact {
        public String firstName;
        public String lastName;
        public String email;

        public GuestContact(String firstName, String lastName, String email) {
            this.firstName = StringUtils.normalize(firstName);
            this.lastName = StringUtils.normalize(lastName);
            this.email = StringUtils.normalize(email);
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }

    /**
     * First-name changes go to applyFirstGuestNames and last-name changes to
     * applySecondGuestNames, both with ifFieldEmpty false.
     */
    public class GuestNameListener implements FieldChangeListener {
        @Override
        public void onFirstNameChanged(String guestFirstName, String targetGuestName) {
            applyFirstGuestNames(guestFirstName, targetGuestName, false);
        }

        @Override
        public void onLastNameChanged(String guestFirstName, String targetGuestName) {
            applySecondGuestNames(guestFirstName, targetGuestName, false);
        }
    }

}
