/*
 * Use case that ignores its Unit input and returns the promotion the loyalty program repository
 * supplies, asking it again on each execute.
 */
package unnamed;

import com.garnolor.android.common.loyaltyprogram.HRSLoyaltyProgramPromotion;

import kotlin.Unit;

public class LoyaltyPromotionMapper implements UseCase<Unit, HRSLoyaltyProgramPromotion> {

    public final LoyaltyProgramRepository source;

    public LoyaltyPromotionMapper(LoyaltyProgramRepository repository) {
        this.source = repository;
    }

    @Override
    public HRSLoyaltyProgramPromotion execute(Unit unit) {
        return this.source.getPromotion();
    }
}
