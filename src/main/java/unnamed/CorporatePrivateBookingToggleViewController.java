package unnamed;

import android.view.View;

import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;

/**
 * The corporate private-booking toggle of the search mask: the PrivateToggleBinder under the name
 * the mask uses, with refresh() binding it to the current corporate state.
 */
public class CorporatePrivateBookingToggleViewController extends PrivateToggleBinder {

    public CorporatePrivateBookingToggleViewController(CorporateDataProvider2 model, CorporateBookingClientConfigWrapper config, View container) {
        super(model, config, container);
    }

    public void refresh() {
        bind();
    }
}
