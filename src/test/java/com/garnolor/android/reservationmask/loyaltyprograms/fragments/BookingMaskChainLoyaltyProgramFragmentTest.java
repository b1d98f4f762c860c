/*
 * Seeds storage with one saved chain bonus card, hosts the chain loyalty fragment, selects the
 * matching programme through its presentation model, and checks that the card number field is
 * filled from storage. It then types a new number and checks that saving replaces the stored one.
 * The test and the fragment share that data only through preferences built on the application
 * context. For that reason the final check reads it back through a fresh ChainLoyaltyStorage
 * instead of the instance that wrote it.
 */
package com.garnolor.android.reservationmask.loyaltyprograms.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.android.common.model.loyaltyprogram.ChainBonusCard;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgram;
import com.garnolor.android.common.model.loyaltyprogram.ChainLoyaltyProgramType;
import com.garnolor.android.reservationmask.loyaltyprograms.presentationmodels.BookingMaskChainLoyaltyProgramPresentationModel;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.ChainLoyaltyStorage;
import unnamed.Pair2;
import unnamed.PreferenceStore3;

/**
 * The guest picks a hotel-chain programme: its saved number comes back, a newly typed one is kept
 * for the next booking.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingMaskChainLoyaltyProgramFragmentTest {

    @Test
    public void choosingAProgrammeShowsAndKeepsItsNumber() {
        Context context = RuntimeEnvironment.getApplication();
        ChainLoyaltyStorage storage = new ChainLoyaltyStorage(new PreferenceStore3(context));
        // Written before the fragment exists, so the saved number is already there when the
        // programme is selected.
        storage.saveChainBonusCard(new ChainBonusCard(ChainLoyaltyProgramType.HILTON_HONORS, "HH-4711"));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookingMaskChainLoyaltyProgramFragment fragment = new BookingMaskChainLoyaltyProgramFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        Spinner programs = host.findViewById(R.id.chain_loyalty_program_spinner);
        // -1 means not found; the loop keeps the last matching index, and the assertion below
        // fails if the spinner's adapter offers no such programme.
        int hilton = -1;
        for (int i = 0; i < programs.getAdapter().getCount(); i++) {
            if (((ChainLoyaltyProgram) programs.getAdapter().getItem(i)).getProgramType() == ChainLoyaltyProgramType.HILTON_HONORS) {
                hilton = i;
            }
        }
        assertTrue(hilton >= 0);

        BookingMaskChainLoyaltyProgramPresentationModel model = fragment.getPresentationModel();
        // The selection goes to the model as a pair of index and programme rather than through the
        // spinner widget, so the field update depends on the model alone.
        model.setSelectedLoyaltyProgram(new Pair2<>(hilton, (ChainLoyaltyProgram) programs.getAdapter().getItem(hilton)));
        // Lets the posted update reach the EditText before its text is read.
        ShadowLooper.idleMainLooper();
        EditText number = host.findViewById(R.id.bookingMaskStepLoyaltyProgramsChainLoyaltyCardId);
        assertEquals("HH-4711", number.getText().toString());

        number.setText("HH-0815");
        // The assertions below expect the typed text, so saving must take the number from the
        // field's current content.
        model.saveChainLoyaltyNumber();
        List<ChainBonusCard> saved = new ChainLoyaltyStorage(new PreferenceStore3(context)).getChainBonusCards();
        // A size of 1 shows that the new number replaced the card for the same programme instead
        // of being added as a second card.
        assertEquals(1, saved.size());
        assertEquals("HH-0815", saved.get(0).getCardNumber());
    }
}
