package unnamed;

import com.garnolor.android.common.widget.PhoneNumberView;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link PhoneNumberView}.
 */
public interface PhoneNumberViewSubcomponent extends AndroidInjector<PhoneNumberView> {

    /**
     * Factory Dagger uses to create this injector for the view.
     */
    interface Builder extends AndroidInjector.Factory<PhoneNumberView> {
    }
}
