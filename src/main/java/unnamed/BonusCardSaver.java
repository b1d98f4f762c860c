/*
 * Adds a bonus card to the profile held by the session manager and persists it. execute is the
 * UseCase entry point: it casts its argument to BonusCard and returns Unit. Without a profile
 * nothing happens. If the list already has a card of the same type, the card is not added; only
 * the profile's card type is updated and stored with saveProfile. A new card is appended to a copy
 * of the list, then stored with saveAccount.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.util.Log;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BonusCardSaver implements UseCase {

    public final MyHrsSessionManager accountManager;

    public BonusCardSaver(MyHrsSessionManager accountManager) {
        Intrinsics.checkNotNullParameter(accountManager, "accountManager");
        this.accountManager = accountManager;
    }

    public void saveBonusCard(BonusCard bonusCard) {

        Intrinsics.checkNotNullParameter(bonusCard, "param");

        MyHrsProfile myHrsProfile = this.accountManager.getProfile();
        if (myHrsProfile == null) {
            return;
        }

        boolean found = false;
        List<BonusCard> bonusCards = myHrsProfile.getBonusCards();

        Iterator<BonusCard> it = bonusCards.iterator();
        while (true) {

            if (!it.hasNext()) {
                break;
            }

            BonusCard existingCard = it.next();
            // Cards match on card type alone. areEqual treats two nulls as equal, and the first
            // match ends the search.
            if (Intrinsics.areEqual(existingCard.getCardType(), bonusCard.getCardType())) {
                found = true;
                break;
            }
        }

        if (found) {
            myHrsProfile.setCardType(bonusCard.getCardType());
            this.accountManager.saveProfile(myHrsProfile);
        }

        if (!found) {
            // The copy leaves bonusCards holding the old list, which the catch block puts back if
            // saving fails.
            List newList = new ArrayList(bonusCards);
            newList.add(bonusCard);
            myHrsProfile.setBonusCards(newList);
            String cardType = bonusCard.getCardType();
            // A null card type throws here.
            Intrinsics.checkNotNullExpressionValue(cardType, "param.cardType");
            myHrsProfile.setCardType(cardType);

            try {
                // A new card is saved with the account and the stored password; an HRSException is
                // logged, the previous card list is put back and the error is rethrown.
                this.accountManager.saveAccount(myHrsProfile, this.accountManager.getPassword());
            } catch (HRSException e) {
                Log.e(LogTags.getTag(this), "Exception saving profile", e);
                myHrsProfile.setBonusCards(bonusCards);
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public Object execute(Object bonusCard) {

        // An argument that isn't a BonusCard throws ClassCastException, and null fails the
        // parameter check in saveBonusCard.
        saveBonusCard((BonusCard) bonusCard);

        return Unit.INSTANCE;
    }
}
