/*
 * Passes a hotel's free services to the view together with the grouping list from
 * FreeServiceCodes, which the view uses to label them.
 */
package unnamed;

import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.android.reservationinfo.widget.HotelFreeServicesView;

import java.util.List;

/**
 * Shows a hotel's free services in a free services view, labelled by the groups of FreeServiceCodes.
 */
public class FreeServicesPresenter {

    private final HotelFreeServicesView view;

    public FreeServicesPresenter(HotelFreeServicesView view) {
        this.view = view;
    }

    public void setFreeServices(List<FreeService> freeServices) {
        // The grouping list is fetched from FreeServiceCodes on every call rather than stored in
        // the presenter.
        view.setFreeServices(freeServices, FreeServiceCodes.getFreeServices());
    }
}
