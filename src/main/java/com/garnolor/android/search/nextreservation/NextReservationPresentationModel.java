/*
 * Presentation model for the next-reservation block: a click on the show button goes to the
 * listener, and a visibility flag drives an animated binding on the reservation container.
 * Visibility changes go through the setter so that bound views are told.
 */
package com.garnolor.android.search.nextreservation;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

public final class NextReservationPresentationModel extends PresentationModel<NextReservationPresentationModel.NextReservationListener> {

    private boolean nextReservationVisibility;

    @PresentationBindings.ClickBinding(id = R.id.button_show_next_reservation, singleClickOnly = true)
    public final void clickOnShowAllBookings() {
        // Clicks are dropped while the base class's model holds no listener.
        if (model != null) {
            model.showAllBookings();
        }
    }

    @PresentationBindings.BooleanBinding(id = R.id.container_next_reservation, property = "nextReservationVisibility", withAnimation = true)
    public final boolean getNextReservationVisibility() {
        return nextReservationVisibility;
    }

    public final void setNextReservationVisibility(boolean nextReservationVisibility) {
        this.nextReservationVisibility = nextReservationVisibility;
        // The name passed here must match the binding's property string, or the container is not
        // refreshed.
        notifyPropertyChanged("nextReservationVisibility");
    }

    public interface NextReservationListener {
        void showAllBookings();
    }
}
