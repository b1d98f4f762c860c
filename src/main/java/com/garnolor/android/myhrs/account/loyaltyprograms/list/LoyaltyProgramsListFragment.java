/*
 * Builds the loyalty program list by hand. For each supported program type it inflates a row with
 * the program's name and the card number found in the session profile. Each row gets a transition
 * name built from its type, and a tap opens the program's details in the host activity with the
 * row as the shared element. The host must be a LoyaltyProgramsActivity, because both the tap
 * handler and the title call cast to it.
 */
package com.garnolor.android.myhrs.account.loyaltyprograms.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.myhrs.account.loyaltyprograms.LoyaltyProgramsActivity;
import com.garnolor.cn.android.R;

import unnamed.MyHrsSessionManager;

/**
 * Lists the loyalty programs a bonus card can be stored for, each with the card number of the
 * account's card of that program; a tap opens the program's details with the card as shared
 * element.
 */
public class LoyaltyProgramsListFragment extends BaseDiFragment {

    /**
     * Parallel to PROGRAM_NAMES: the name at index i labels the type at index i, so both arrays
     * must keep the same length and order.
     */
    private static final String[] PROGRAM_TYPES = {"BAHN_BONUS", "MILES_AND_MORE"};
    private static final int[] PROGRAM_NAMES = {R.string.LoyaltyProgram_BahnBonus, R.string.LoyaltyProgram_MilesAndMore};

    public MyHrsSessionManager myHrsAccountManager;

    public static LoyaltyProgramsListFragment newInstance() {
        return new LoyaltyProgramsListFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so myHrsAccountManager is set by the time
        // onCreateView reads the profile.
        inject();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup list = (ViewGroup) inflater.inflate(R.layout.fragment_loyalty_programs_list, container, false);
        MyHrsProfile profile = myHrsAccountManager.getProfile();
        for (int i = 0; i < PROGRAM_TYPES.length; i++) {
            // Final copies, so the click lambda can capture them.
            final String programType = PROGRAM_TYPES[i];
            final View item = inflater.inflate(R.layout.loyalty_programs_list_item, list, false);
            ((TextView) item.findViewById(R.id.loyalty_program_name)).setText(PROGRAM_NAMES[i]);
            ((TextView) item.findViewById(R.id.loyalty_program_card_number)).setText(cardNumberOf(profile, programType));
            // The details screen gives its card the same name, so the card animates between both.
            item.setTransitionName(String.format(getString(R.string.transition_bonus_card), programType));
            item.setOnClickListener(v -> ((LoyaltyProgramsActivity) requireActivity()).openLoyaltyCardDetails(programType, item));
            list.addView(item);
        }
        // back from a program's details (which names the toolbar after it), the list names the screen again
        ((LoyaltyProgramsActivity) requireActivity()).setActionBarTitle(String.valueOf(requireActivity().getTitle()));
        return list;
    }

    /**
     * Returns the number of the first card whose type equals the program type. It returns null
     * when there is no profile, no card list or no match, which leaves the row's number empty.
     */
    private static String cardNumberOf(MyHrsProfile profile, String programType) {
        if (profile != null && profile.getBonusCards() != null) {
            for (BonusCard card : profile.getBonusCards()) {
                if (programType.equals(card.getCardType())) {
                    return card.getCardNumber();
                }
            }
        }
        return null;
    }
}
