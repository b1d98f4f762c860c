/*
 * Supplies the banner view for a corporate search, taking the company name from the stored setup
 * data each time content is created. The feature mapper factory and the client configuration are
 * only held by the constructor; createContent reads just the data provider.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.search.corporate.widget.CorporateMoodBannerView;

/**
 * A corporate search shows the company's banner with its name.
 */
public class CorporateContentStrategy extends DefaultContentStrategy {
    public final CorporateDataProvider2 corporateDataProvider;
    public final CorporateFeatureMapperFactory corporateFeatureMapperFactory;
    public final CorporateBookingClientConfigWrapper clientConfig;

    public CorporateContentStrategy(CorporateDataProvider2 corporateDataProvider, CorporateFeatureMapperFactory corporateFeatureMapperFactory, CorporateBookingClientConfigWrapper clientConfig) {
        this.corporateDataProvider = corporateDataProvider;
        this.corporateFeatureMapperFactory = corporateFeatureMapperFactory;
        this.clientConfig = clientConfig;
    }

    @Override
    public View createContent(Context context) {
        CorporateMoodBannerView banner = new CorporateMoodBannerView(context);
        // Null when no company is set up; the banner then keeps its own header text, as it also
        // does when the name is missing.
        CorporateSetupData setupData = corporateDataProvider.getCorporateSetupData();
        if (setupData != null && setupData.getCorporateName() != null) {
            banner.setMoodBannerHeaderText(setupData.getCorporateName());
        }
        return banner;
    }
}
