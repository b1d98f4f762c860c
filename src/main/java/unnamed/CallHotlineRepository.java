/*
 * Reads the hotline number from the string resources on every call, so the answer follows whatever
 * configuration the injected Resources currently holds.
 */
package unnamed;

import android.content.res.Resources;

import com.garnolor.cn.android.R;

/**
 * Where the hotline number comes from: the app's (localised) resources.
 */
public class CallHotlineRepository {

    public final AccountController accountController;
    public final Resources resources;
    public final CountryDetector countryDetector;

    public CallHotlineRepository(AccountController accountController, Resources resources, CountryDetector countryDetector) {
        this.accountController = accountController;
        this.resources = resources;
        this.countryDetector = countryDetector;
    }

    public String getHotlineNumber() {
        // There is no fallback: the value comes only from the Hotline_Number string.
        return resources.getString(R.string.Hotline_Number);
    }
}
