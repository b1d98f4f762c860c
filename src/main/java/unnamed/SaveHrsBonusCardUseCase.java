/*
 * Replaces at most one card type in the profile's card list and saves the changed profile through
 * SaveMyHrsAccountUseCase, returning whatever that save returns.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.myhrs.SaveMyHrsAccountUseCase;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the bonus card into the logged-in user's MyHRS profile (replacing the card of the same
 * program) and saves the profile to the account.
 */
public final class SaveHrsBonusCardUseCase implements UseCase<BonusCard, SuccessOrFailure<Boolean, HRSException>> {
    public final MyHrsAccountManager accountManager;
    public final SaveMyHrsAccountUseCase saveMyHrsAccount;

    public SaveHrsBonusCardUseCase(MyHrsAccountManager accountManager, SaveMyHrsAccountUseCase saveMyHrsAccount) {
        this.accountManager = accountManager;
        this.saveMyHrsAccount = saveMyHrsAccount;
    }

    @Override
    public SuccessOrFailure<Boolean, HRSException> execute(BonusCard bonusCard) {
        MyHrsProfile stored = accountManager.getProfile();
        // Without a stored profile or a card there is nothing to save, so it returns success with
        // false and makes no save call.
        if (stored == null || bonusCard == null) {
            return SuccessOrFailure.success(false);
        }
        // The edits go to the copy, not to the object the account manager returned.
        MyHrsProfile profile = stored.copy();
        List<BonusCard> cards = new ArrayList<>();
        if (profile.getBonusCards() != null) {
            for (BonusCard card : profile.getBonusCards()) {
                // Cards of other types keep their order and the new card goes last: cards of types
                // A and B plus a new B card give A followed by the new B.
                if (!StringUtils.equal(card.getCardType(), bonusCard.getCardType())) {
                    cards.add(card);
                }
            }
        }
        cards.add(new BonusCard(bonusCard));
        profile.setBonusCards(cards);
        return saveMyHrsAccount.execute(profile);
    }
}
