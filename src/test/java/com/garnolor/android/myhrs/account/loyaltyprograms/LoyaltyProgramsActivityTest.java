/*
 * Logs in through StandInServer, opens the loyalty programs activity, and uses saveCard to drive
 * its card form. saveCard taps a list entry, or keeps the open details when given -1, fills the
 * holder and number, taps save, and waits for an expected toast. One empty number is refused, then
 * one card is saved for each programme. Finally the test logs in again through the sync service's
 * account manager and compares the profile's bonus cards by type.
 */
package com.garnolor.android.myhrs.account.loyaltyprograms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.myhrs.MyHrsSyncService;
import com.garnolor.cn.android.R;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.StandInServer;

/**
 * The bonus programmes screen lists both programmes; a programme's card details refuse a card
 * without its number, and save a card with its holder to the account on the server, one card a
 * programme, which the list shows and a fresh login reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyProgramsActivityTest {

    @Test
    public void savesOneCardAProgrammeToTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            MyHrsSyncService service = StandInServer.logInAndSync(app, "anna@example.com", "secret1");
            LoyaltyProgramsActivity activity = Robolectric.buildActivity(LoyaltyProgramsActivity.class,
                    new Intent(app, LoyaltyProgramsActivity.class)).setup().get();
            ViewGroup list = activity.findViewById(R.id.loyalty_programs_list);
            // The list's second child is expected to be Miles and More; saveCard's index 1 relies
            // on this order.
            assertEquals(app.getString(R.string.LoyaltyProgram_MilesAndMore),
                    ((TextView) list.getChildAt(1).findViewById(R.id.loyalty_program_name)).getText().toString());

            // An empty number with an empty toast means saveCard does not wait. The refusal is
            // read from the card number's input layout, and the details stay open with the
            // programme's title.
            saveCard(activity, 1, "", "");
            assertEquals(app.getString(R.string.LoyaltyProgram_CardNumber_Error),
                    String.valueOf(((TextInputLayout) activity.findViewById(R.id.input_layout_card_number)).getError()));
            assertEquals(app.getString(R.string.LoyaltyProgram_MilesAndMore), activity.getSupportActionBar().getTitle().toString());
            // Index -1 reuses the details left open by the refused save, so this card goes to the
            // same programme.
            saveCard(activity, -1, "992000123", app.getString(R.string.MyHRS_Account_Edit_Save_Success));
            saveCard(activity, 0, "7081440", app.getString(R.string.MyHRS_Account_Edit_Save_Success));
            // The list is looked up again after the saves and read from its current children,
            // since the displayed row has to show the stored number.
            list = activity.findViewById(R.id.loyalty_programs_list);
            assertEquals("992000123", ((TextView) list.getChildAt(1).findViewById(R.id.loyalty_program_card_number)).getText().toString());

            // A fresh login reloads the profile from the server, so the cards checked below are
            // the server's copy and not the screen's.
            service.myHrsAccountManager.login("anna@example.com", "secret1");
            Map<String, String> cards = new HashMap<>();
            for (BonusCard card : service.myHrsAccountManager.getProfile().getBonusCards()) {
                cards.put(card.getCardType(), card.getCardNumber() + " " + card.getLastName());
            }
            // The map is keyed by card type, so a second card of the same type would replace the
            // first and change this comparison.
            assertEquals(Map.of("MILES_AND_MORE", "992000123 Schmidt", "BAHN_BONUS", "7081440 Schmidt"), cards);
        } finally {
            StandInServer.stop(app);
        }
    }

    /** Taps the list's programme (-1: the details are open), types the holder and the number, taps Save and waits for the toast expected (none: a refusal). */
    private static void saveCard(LoyaltyProgramsActivity activity, int programme, String number, String toast) throws InterruptedException {
        // Any negative index skips the tap, leaving whatever details screen is open.
        if (programme >= 0) {
            ((ViewGroup) activity.findViewById(R.id.loyalty_programs_list)).getChildAt(programme).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) activity.findViewById(R.id.bonus_card_name_value)).setText("Anna");
        ((EditText) activity.findViewById(R.id.bonus_card_surname_value)).setText("Schmidt");
        ((EditText) activity.findViewById(R.id.bonus_card_number_value)).setText(number);
        // Resetting clears earlier toasts, so an older success toast with the same text cannot end
        // the wait early.
        ShadowToast.reset();
        activity.findViewById(R.id.loyalty_card_save_button).performClick();
        // An empty expected toast skips the loop entirely; otherwise it polls until the latest
        // toast's text equals the expected one, for at most 300 rounds.
        for (int i = 0; i < 300 && !toast.isEmpty() && !toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A final idle runs any work posted by the save's answer before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
