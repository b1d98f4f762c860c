/*
 * Builds one hotel holding a single room with one prepaid rate over one night, runs
 * FavoritesStore.decorateRoomRates on it and checks the display fields the call writes back into
 * the rate and room models. One PriceFormatter is shared by the store and its RateDisplayHelper,
 * and the test uses the same formatter to build the expected advance-payment text, so expected and
 * actual amounts are formatted alike. Strings are compared against the app's own resources, so the
 * checks follow the Robolectric default locale.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomDescriptionModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.model.newhoteldetails.RoomsRatesModel;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The details' room rates get their display texts: label, name, conditions, advance payment. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesStoreTest {

    @Test
    public void decorateRoomRatesFillsTheDisplayTextsOfAPrepaidRate() {
        Context context = RuntimeEnvironment.getApplication();
        PriceDisplay priceDisplay = new PriceDisplay(null);
        PriceFormatter formatter = new PriceFormatter();
        FavoritesStore store = new FavoritesStore(priceDisplay, new RateDisplayHelper(priceDisplay, formatter), formatter);

        RoomRatesModel.RateModel night = new RoomRatesModel.RateModel();
        night.setFrom(new Date(0));
        // From 0 to 86,400,000 ms is exactly one day, so the rate covers a single night.
        night.setTo(new Date(86400000L));
        night.setRateLabel("Standard rate");
        night.setRoomPriceHotel(new Price(200.0, 200.0, 200.0, "EUR"));
        night.setRoomPriceCustomer(new Price(200.0, 200.0, 200.0, "EUR"));
        night.setBreakfastType("inclusive");

        RoomDescriptionModel description = new RoomDescriptionModel();
        description.setRoomDescription("Standard room");
        description.setRoomDescriptionType("standard");

        RoomRatesModel.RoomRateModel rate = new RoomRatesModel.RoomRateModel();
        rate.getRoomDescriptions().add(description);
        rate.getRates().add(night);
        rate.setHrsDeal(true);
        rate.setPrepayRate(true);
        // With the prepay flag set, these 30 percent are what the advance-payment text is based
        // on.
        rate.setAveragePrepaymentPercent(30);
        rate.setTotalPriceHotel(new Price(200.0, 200.0, 200.0, "EUR"));
        // Hotel and customer totals use different currencies, 200 EUR and 1500 CNY, so the payment
        // text must show both.
        rate.setTotalPriceCustomer(new Price(1500.0, 1500.0, 1500.0, "CNY"));
        rate.setBreakfastType("inclusive");

        RoomRatesModel room = new RoomRatesModel();
        room.setRoom(new RoomRatesModel.RoomModel());
        room.getRoom().setRoomType("single");
        room.getRoomRates().add(rate);
        RoomsRatesModel rooms = new RoomsRatesModel();
        rooms.getRoomsRates().add(room);
        HotelDetailsModel model = new HotelDetailsModel();
        // The rates reach the store only through the hotel model, so decorateRoomRates has to walk
        // hotel, rooms, room and rate to fill them.
        model.setRoomsRatesModel(rooms);

        store.decorateRoomRates(context, model, false);

        // A prepaid (HRS deal) rate gets booking category 11.
        assertEquals(11, rate.getDisplayRateLabel());
        assertEquals("Standard room", rate.getDisplayName());
        // The raw room type "single" is replaced by the localized single-room string.
        assertEquals(context.getString(R.string.Hotel_Search_SingleRoom), room.getRoom().getDisplayRoomType());
        // cancellation, prepayment, credit card
        assertEquals(3, rate.getDisplayLines().size());
        assertEquals(context.getString(R.string.Booking_Condition_Prepayment), rate.getDisplayLines().get(1).toString());
        // The advance payment is 30 percent of each total: 200.0 × 30 / 100 = 60 EUR and 1500.0 ×
        // 30 / 100 = 450 CNY, shown as the hotel amount followed by the customer amount in
        // parentheses.
        assertEquals(context.getString(R.string.Hotel_Detail_Offer_AdvancePayment_Price,
                formatter.formatAmount(200.0 * (30.0 / 100), "EUR") + " (" + formatter.formatAmount(1500.0 * 30.0 / 100, "CNY") + ")"),
                rate.getDisplayPaymentText());
        assertEquals(context.getString(R.string.Hotel_Detail_Offer_StandardInfo1), rate.getDisplayReservationType());
        // The night's own label must appear somewhere in the rate details text; its exact position
        // is not checked.
        assertTrue(rate.getDisplayRateDetails().contains("Standard rate"));
    }
}
