/*
 * Finds the card block and its text once at construction. Each bind then either hides the block or
 * shows it with the card's text. Every bind sets the visibility again, so repeated binds to other
 * reservations never keep an earlier state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.cn.android.R;

/**
 * The bonus card block of the reservation screen: shown when the reservation was booked with a
 * bonus card, with the card's programme and number.
 */
public class BonusCardViewController {
    public final View layout;
    public final TextView descriptionView;
    public final CountryDetector countryDetector;

    public BonusCardViewController(View contentView, CountryDetector countryDetector) {
        // Both views must lie inside contentView; they are looked up only here.
        this.layout = contentView.findViewById(R.id.reservation_information_bonus_card_layout);
        this.descriptionView = contentView.findViewById(R.id.reservation_information_bonus_card_description);
        this.countryDetector = countryDetector;
    }

    public void bind(ReservationInformation reservationInformation) {
        // A null reservation is handled like a reservation without a card.
        BonusCard card = reservationInformation == null ? null : reservationInformation.getBonusCard();
        // The number decides visibility: a card with a type but an empty number still hides the
        // block.
        if (card == null || TextUtils.isEmpty(card.getCardNumber())) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Type "Gold" with number "1234" shows "Gold 1234". An empty type shows just "1234".
        descriptionView.setText(TextUtils.isEmpty(card.getCardType()) ? card.getCardNumber() : card.getCardType() + " " + card.getCardNumber());
    }
}
