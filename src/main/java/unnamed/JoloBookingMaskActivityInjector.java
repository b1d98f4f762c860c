/*
 * Declares the AndroidInjector for JoloBookingMaskActivity, with a nested Builder typed as its
 * matching AndroidInjector.Factory.
 */
package unnamed;

import com.garnolor.android.reservationmask.JoloBookingMaskActivity;

import dagger.android.AndroidInjector;

public interface JoloBookingMaskActivityInjector
    extends AndroidInjector<JoloBookingMaskActivity> {
    interface Builder
        extends AndroidInjector.Factory<JoloBookingMaskActivity> {
    }
}
