/*
 * Exposes the repository's promotion lookup through the UseCase interface, with Unit standing for
 * no input.
 */
package unnamed;

import com.garnolor.android.common.loyaltyprogram.HRSLoyaltyProgramPromotion;

import kotlin.Unit;

/**
 * Reads the current loyalty promotion from the loyalty program settings.
 */
public final class FetchLoyaltyPromotionUseCase implements UseCase<Unit, HRSLoyaltyProgramPromotion> {
    public final LoyaltyProgramRepository loyaltyProgramRepository;

    public FetchLoyaltyPromotionUseCase(LoyaltyProgramRepository loyaltyProgramRepository) {
        this.loyaltyProgramRepository = loyaltyProgramRepository;
    }

    @Override
    public HRSLoyaltyProgramPromotion execute(Unit param) {
        return loyaltyProgramRepository.getPromotion();
    }
}
