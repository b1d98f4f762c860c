/*
 * Overrides only the content view of the default strategy, returning a failed company banner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garnolor.android.search.corporate.widget.CorporateFailedMoodBannerView;

/**
 * A logged-in account whose company configuration failed after the login shows the failed
 * company profile banner.
 */
public class MyHrsContentStrategy extends DefaultContentStrategy {
    public final MyHrsSessionManager myHrsAccountManager;

    public MyHrsContentStrategy(MyHrsSessionManager myHrsAccountManager) {
        this.myHrsAccountManager = myHrsAccountManager;
    }

    @Override
    public View createContent(Context context) {
        // Builds a new banner view with the given context on every call.
        return new CorporateFailedMoodBannerView(context);
    }
}
