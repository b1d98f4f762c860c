/*
 * Chooses the key in order: first the company's main key when a company is logged in and the call
 * is not private, then the value of customerKeyProvider, then null. The no-argument form takes
 * privacy from the corporate data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateSetupData;

/**
 * Tells which customer key the requests carry: the main customer key of the logged-in company,
 * else the app's own customer key.
 */
public class CustomerKeyHelper {

    public final ResettableValue customerKeyProvider;
    public final CorporateDataProvider2 corporateDataProvider;
    public final Context context;

    public CustomerKeyHelper(ResettableValue customerKeyProvider, CorporateDataProvider2 corporateDataProvider, Context context) {
        this.customerKeyProvider = customerKeyProvider;
        this.corporateDataProvider = corporateDataProvider;
        this.context = context;
    }

    /**
     * The customer key for a request; a private trip of a corporate user uses the app's key.
     */
    public String getCustomerKey() {
        // A missing corporate data provider counts as not private; e.g. a non-corporate user gets
        // false here and then the app key below.
        return getCustomerKey(corporateDataProvider != null && corporateDataProvider.isPrivateTravel());
    }

    /**
     * @param privateKey true to use the app's own customer key even when a company is logged in.
     */
    public String getCustomerKey(boolean privateKey) {
        if (!privateKey && corporateDataProvider != null && corporateDataProvider.isCorporateLoggedIn()) {
            CorporateSetupData setupData = corporateDataProvider.getCorporateSetupData();
            // Setup data that is missing or has an empty main key falls back to the app key, so an
            // empty key is never returned from this branch.
            if (setupData != null && !TextUtils.isEmpty(setupData.getMainCustomerKey())) {
                return setupData.getMainCustomerKey();
            }
        }
        return customerKeyProvider != null ? customerKeyProvider.get() : null;
    }
}
