/*
 * Builds the list of loyalty programs a user can pick, and the current promotion, from remote
 * config values. applyLoyaltySettings copies two remote flags into loyaltySettings.
 * getLoyaltyPrograms later reads those stored flags through buildPrograms, so its result reflects
 * whatever was last applied. getAllLoyaltyPrograms ignores the flags, and getPromotion reads four
 * remote strings and parses two of them into dates.
 */
package unnamed;

import android.content.res.Resources;

import com.garnolor.android.common.loyaltyprogram.HRSLoyaltyProgramPromotion;
import com.garnolor.android.common.model.loyaltyprogram.HRSLoyaltyProgram;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoyaltyProgramRepository {
    public final AppPreferences loyaltySettings;
    public Resources resources;
    public AppPreferences userSession;

    public LoyaltyProgramRepository(Resources resources, AppPreferences loyaltySettings, AppPreferences userSession) {
        this.resources = resources;
        this.loyaltySettings = loyaltySettings;
        this.userSession = userSession;
    }

    /**
     * Each flag is stored on its own, so one program can be switched on while the other stays off.
     */
    public void applyLoyaltySettings() {
        boolean useLoyaltyMiles = RemoteConfigManager.getBoolean("loyalty_miles_and_more_enabled");
        loyaltySettings.setMilesAndMoreEnabled(useLoyaltyMiles);
        boolean useLoyaltyBahnbonus = RemoteConfigManager.getBoolean("loyalty_bahn_bonus_enabled");
        loyaltySettings.setBahnBonusEnabled(useLoyaltyBahnbonus);
    }

    public HRSLoyaltyProgramPromotion getPromotion() {
        String hrsPromotionHeading = RemoteConfigManager.getString("loyalty_promotion_title");
        String hrsPromotionValue = RemoteConfigManager.getString("loyalty_promotion_content");
        String startDateString = RemoteConfigManager.getString("loyalty_promotion_start_date");
        String endDateString = RemoteConfigManager.getString("loyalty_promotion_end_date");

        Date hrsPromotionStartDate = DateUtils2.parseDate(startDateString);
        Date hrsPromotionEndDate = DateUtils2.parseDate(endDateString);
        return new HRSLoyaltyProgramPromotion(hrsPromotionHeading, hrsPromotionValue, hrsPromotionStartDate, hrsPromotionEndDate);
    }

    public List<HRSLoyaltyProgram> getLoyaltyPrograms() {
        return buildPrograms(false);
    }

    public List<HRSLoyaltyProgram> getAllLoyaltyPrograms() {
        return buildPrograms(true);
    }

    /**
     * Builds a new list on each call. With canSkipLoyaltyCheck true both programs are added;
     * otherwise only those whose stored flag is set, so the result can be empty. The order is
     * fixed: Miles & More first, then Bahn Bonus.
     */
    public final List<HRSLoyaltyProgram> buildPrograms(boolean canSkipLoyaltyCheck) {
        List<HRSLoyaltyProgram> loyaltyPrograms = new ArrayList<>();
        if (canSkipLoyaltyCheck || loyaltySettings.isMilesAndMoreEnabled()) {
            loyaltyPrograms.add(new HRSLoyaltyProgram.Builder()
                    .setProgramType("MILES_AND_MORE").setIconResId(R.drawable.logo_milesandmore)
                    .setProgramName(resources.getString(R.string.LoyaltyProgram_MilesAndMore)).build());
        }
        if (canSkipLoyaltyCheck || loyaltySettings.isBahnBonusEnabled()) {
            loyaltyPrograms.add(new HRSLoyaltyProgram.Builder()
                    .setProgramType("BAHN_BONUS").setIconResId(R.drawable.logo_bahnbonus)
                    .setProgramName(resources.getString(R.string.LoyaltyProgram_BahnBonus)).build());
        }
        return loyaltyPrograms;
    }

    /**
     * Only delegates to userSession; loyaltySettings plays no part here.
     */
    public boolean isLoggedIn() {
        return userSession.isUserLoggedIn();
    }
}
