/*
 * Displays a reservation's credit card holder, number, card type with an icon, and validity. The
 * constructor inflates and binds the value views, creates a CreditCardManager outside edit mode
 * and reads the icon spacing. setReservationItem then fills the views through updateViews.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.payment.CreditCardManager;
import com.garnolor.cn.android.R;

public class ReservationCreditCardView extends FrameLayout {

    /**
     * Spacing between the card type icon and its text, read once in the constructor.
     */
    public final int iconPadding;
    public ReservationItem reservationItem;

    public TextView cardOwnerView;
    public TextView cardNumberView;
    public TextView cardTypeView;
    public TextView cardValidView;

    /**
     * Null in the layout editor; updateViews needs it to pick the card icon, so card data can only
     * be shown at runtime.
     */
    public CreditCardManager creditCardManager;

    public ReservationCreditCardView(Context context) {
        this(context, null);
    }

    public ReservationCreditCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationCreditCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        if (!isInEditMode()) {
            // if is in edit mode, the application resources are not available
            creditCardManager = new CreditCardManager(context.getResources());
        }
        // Assigned after initView, which works because only updateViews reads it and updateViews
        // is not called during construction.
        iconPadding = (int) context.getResources().getDimension(R.dimen.jolo_spacing_vertical_headline_content);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.jolo_reservation_creditcard_detail_view, this);
        bindViews(inflatedView);
    }

    public final void bindViews(View inflated) {
        if (inflated == null) {
            return;
        }
        cardNumberView = (TextView) inflated.findViewById(R.id.reservation_cc_number_value);
        cardOwnerView = (TextView) inflated.findViewById(R.id.reservation_cc_owner_value);
        cardTypeView = (TextView) inflated.findViewById(R.id.reservation_cc_type_value);
        cardValidView = (TextView) inflated.findViewById(R.id.reservation_cc_valid_value);
    }

    public final void updateViews() {
        // Without credit card data the method returns early and the views keep their previous
        // text.
        if (reservationItem == null || reservationItem.getReservationInformation() == null
                || reservationItem.getReservationInformation().getCreditCard() == null) {
            return;
        }
        cardOwnerView.setText(reservationItem.getReservationInformation().getCreditCard().getCardHolder());
        cardNumberView.setText(reservationItem.getReservationInformation().getCreditCard().getNumber());
        String cardType = reservationItem.getReservationInformation().getCreditCard().getOrganisationValue();
        cardTypeView.setText(cardType);
        cardTypeView.setCompoundDrawablePadding(iconPadding);
        // The card type string selects the icon drawable through the manager, and the icon sits to
        // the left of the type text.
        cardTypeView.setCompoundDrawablesWithIntrinsicBounds(creditCardManager.findImageResourceId(cardType), 0, 0, 0);
        cardValidView.setText(reservationItem.getReservationInformation().getCreditCard().getValid());
    }

    public void setReservationItem(ReservationItem item) {
        reservationItem = item;
        updateViews();
    }

}
