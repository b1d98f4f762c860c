/*
 * Dagger Android injector for MyHrsReservationsFragment, with a nested factory interface that
 * Dagger uses to create the subcomponent.
 */
package unnamed;

import com.garnolor.android.myhrs.myreservations.MyHrsReservationsFragment;

public interface MyHrsReservationsFragmentSubcomponent extends dagger.android.AndroidInjector<MyHrsReservationsFragment> {

    interface MyHrsReservationsFragmentSubcomponentBuilder
            extends dagger.android.AndroidInjector.Factory<MyHrsReservationsFragment> {
    }
}
