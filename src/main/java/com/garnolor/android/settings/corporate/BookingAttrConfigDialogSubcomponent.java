/*
 * Dagger Android injector for BookingAttrConfigDialog. Its Factory creates one injector for each
 * dialog instance, which fills in the dialog's members.
 */
package com.garnolor.android.settings.corporate;

import dagger.android.AndroidInjector;

public interface BookingAttrConfigDialogSubcomponent
        extends AndroidInjector<DevOptionsCorporateFragment.BookingAttrConfigDialog> {

    interface Factory
            extends AndroidInjector.Factory<DevOptionsCorporateFragment.BookingAttrConfigDialog> {
    }
}
