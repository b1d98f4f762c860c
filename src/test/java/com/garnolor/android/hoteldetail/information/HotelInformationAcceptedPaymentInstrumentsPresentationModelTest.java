/*
 * Checks how the accepted-payment presentation model turns a PaymentMethods object into rows, each
 * with an icon, a text and a content description, and whether the card and its divider show. Each
 * test gets its model from the model helper, which needs a set-up activity for string lookup. The
 * model is filled either from amexVisaAndEc or from an empty PaymentMethods. The same data is
 * checked on the default configuration and under the sw600dp qualifier, so screen width is the
 * only thing that differs between the phone and tablet cases.
 */
package com.garnolor.android.hoteldetail.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnolor.android.common.payment.CreditCardManager.CreditCardType;
import com.garnolor.android.common.payment.PaymentMethods;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActivityStringResolver;

/** The payment section of the hotel information lists the cards in a fixed order, EC last. */
@RunWith(RobolectricTestRunner.class)
public class HotelInformationAcceptedPaymentInstrumentsPresentationModelTest {

    /**
     * A fresh activity is built on every call, so each model resolves its strings in the
     * configuration of its own test, including the tablet qualifier. The view host is attached
     * before the payment methods are set, the same order in every test.
     */
    private HotelInformationAcceptedPaymentInstrumentsPresentationModel model(PaymentMethods methods) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelInformationAcceptedPaymentInstrumentsPresentationModel model =
                new HotelInformationAcceptedPaymentInstrumentsPresentationModel();
        model.setViewHost(new ActivityStringResolver(activity));
        model.setPaymentMethods(methods);
        return model;
    }

    /**
     * The cards go in as AMEX then VISA, yet Visa is expected in row 0, so the rows do not follow
     * insertion order. The "Cash" entry among the other methods adds no row.
     */
    private static PaymentMethods amexVisaAndEc() {
        PaymentMethods methods = new PaymentMethods();
        methods.getSupportedCreditCards().put(CreditCardType.AMEX, "American Express");
        methods.getSupportedCreditCards().put(CreditCardType.VISA, "Visa");
        methods.setSupportsElectronicCashPayments(true);
        methods.setElectronicCashPaymentDescription("EC card");
        methods.getOtherPaymentMethods().add("Cash");
        return methods;
    }

    /** A phone shows the cards' icons alone, in enum order, EC last. */
    @Test
    public void cardsInEnumOrderThenEcCard() {
        HotelInformationAcceptedPaymentInstrumentsPresentationModel model = model(amexVisaAndEc());

        // Three rows: the two cards plus one EC row, which exists because electronic cash support
        // is switched on.
        assertEquals(3, model.getCreditCardsCount());
        assertEquals(R.drawable.ico_visa, model.getCreditCardIconRes(0));
        assertEquals(R.drawable.ico_american_express, model.getCreditCardIconRes(1));
        assertEquals(R.drawable.ico_ec, model.getCreditCardIconRes(2));
        // On the default configuration both card rows and the EC row have empty text and no
        // content description, so only the icon tells them apart.
        assertEquals("", model.getCreditCardText(0));
        assertEquals("", model.getCreditCardText(2));
        assertEquals("", model.getCreditCardContentDescription(0));
        assertTrue(model.isVerticalDividerVisible());
        assertTrue(model.isCardVisible());
    }

    /** A tablet names each card beside its icon. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletNamesTheCards() {
        HotelInformationAcceptedPaymentInstrumentsPresentationModel model = model(amexVisaAndEc());

        // Each card row reads the name stored for its type, and the EC row reads the electronic
        // cash description.
        assertEquals("Visa", model.getCreditCardText(0));
        assertEquals("American Express", model.getCreditCardText(1));
        assertEquals("EC card", model.getCreditCardText(2));
    }

    @Test
    public void noPaymentInstrumentsHidesTheSection() {
        HotelInformationAcceptedPaymentInstrumentsPresentationModel model = model(new PaymentMethods());

        // With no cards and EC support left off, the count is zero, and both the divider and the
        // card are hidden.
        assertEquals(0, model.getCreditCardsCount());
        assertFalse(model.isVerticalDividerVisible());
        assertFalse(model.isCardVisible());
    }
}
