/*
 * Supplies the banner view for a pending company verification and asks the configuration manager
 * for the company name each time content is created.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.search.corporate.widget.VerificationPendingMoodBannerView;

/**
 * An account whose company verification is pending (account status 4) shows the verification
 * pending banner with the company name.
 */
public class CorporateAccountStrategy extends DefaultContentStrategy {
    public final CorporateConfigurationProcessManager corporateConfigManager;

    public CorporateAccountStrategy(CorporateConfigurationProcessManager corporateConfigManager) {
        this.corporateConfigManager = corporateConfigManager;
    }

    @Override
    public View createContent(Context context) {
        VerificationPendingMoodBannerView banner = new VerificationPendingMoodBannerView(context);
        String corporateName = corporateConfigManager.getCorporateName(context);
        // Without a name the banner keeps its own header text.
        if (corporateName != null) {
            banner.setMoodBannerHeaderText(corporateName);
        }
        return banner;
    }
}
