/*
 * Dagger subcomponent that injects JoloBookingMaskFragment, built through the nested injector
 * factory.
 */
package unnamed;

import com.garnolor.android.reservationmask.JoloBookingMaskFragment;

public interface JoloBookingMaskFragmentSubcomponent extends dagger.android.AndroidInjector<JoloBookingMaskFragment> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<JoloBookingMaskFragment> {
  }
}
