package com.garnolor.android.myhrs.account.loyaltyprograms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.myhrs.account.loyaltyprograms.details.LoyaltyProgramDetailsFragment;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import unnamed.AccountStatus;
import unnamed.CryptoHelper;

/**
 * The loyalty programs screen lists both programs with the account's card numbers, and a tap opens
 * the program's card details.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyProgramsActivityTest {

    @Test
    public void listsProgramsAndOpensCardDetails() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = new ActivityInfo();
        info.name = LoyaltyProgramsActivity.class.getName();
        info.packageName = context.getPackageName();
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);

        MyHrsProfile profile = new MyHrsProfile();
        List<BonusCard> cards = new ArrayList<>();
        BonusCard card = new BonusCard("MILES_AND_MORE");
        card.setCardNumber("992000123");
        cards.add(card);
        profile.setBonusCards(cards);
        // The account's stored profile, where a login leaves it.
        new AccountStatus(context, new Gson(), CryptoHelper.getInstance(context)).storeProfile(profile, "secret", true);

        LoyaltyProgramsActivity activity = Robolectric.buildActivity(LoyaltyProgramsActivity.class,
                new Intent().setComponent(new ComponentName(context, LoyaltyProgramsActivity.class))).setup().get();
        ViewGroup list = activity.findViewById(R.id.loyalty_programs_list);
        assertEquals(2, list.getChildCount());
        assertEquals(activity.getString(R.string.LoyaltyProgram_MilesAndMore),
                ((TextView) list.getChildAt(1).findViewById(R.id.loyalty_program_name)).getText().toString());
        assertEquals("992000123", ((TextView) list.getChildAt(1).findViewById(R.id.loyalty_program_card_number)).getText().toString());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.holder) instanceof LoyaltyProgramDetailsFragment);
        assertEquals(activity.getString(R.string.LoyaltyProgram_MilesAndMore), activity.getSupportActionBar().getTitle().toString());
    }
}
