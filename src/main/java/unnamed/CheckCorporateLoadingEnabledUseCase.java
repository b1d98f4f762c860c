/*
 * Combines two checks: the session's profile corporate key, and whether CorporateDataProvider2
 * already holds data. The Void parameter is ignored.
 */
package unnamed;

import android.text.TextUtils;

import javax.inject.Inject;

/**
 * After a login: true when the account belongs to a company (its profile carries a main customer
 * key) while the app has no corporate configuration loaded yet, so the login screen offers to load
 * it.
 */
public class CheckCorporateLoadingEnabledUseCase implements UseCase<Void, Boolean> {

    public final MyHrsSessionManager sessionManager;
    public final CorporateDataProvider2 corporateDataProvider;

    @Inject
    public CheckCorporateLoadingEnabledUseCase(MyHrsSessionManager sessionManager, CorporateDataProvider2 corporateDataProvider) {
        this.sessionManager = sessionManager;
        this.corporateDataProvider = corporateDataProvider;
    }

    @Override
    public Boolean execute(Void param) {
        // TextUtils.isEmpty treats null and "" alike, so a profile without a key gives false
        // before the provider is asked.
        return !TextUtils.isEmpty(sessionManager.getProfileCorporateKey()) && !corporateDataProvider.hasCorporateData();
    }
}
