/*
 * Dagger injector for RoomCardView, with a nested factory type that builds it.
 */
package unnamed;

import com.garnolor.android.common.components.RoomCardView;

import dagger.android.AndroidInjector;

public interface RoomCardInjector extends AndroidInjector<RoomCardView> {

    interface Builder extends AndroidInjector.Factory<RoomCardView> {}
}
