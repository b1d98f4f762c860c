/*
 * Static setters assign dependencies straight into the fields of a DealTeasingFragment, one field
 * per method. They keep no state and check nothing, so the caller chooses which fields to set, the
 * values and the order.
 */
package unnamed;

import com.garnolor.android.hrsdeals.DealTeasingFragment;

public final class DealTeasingFragmentInjector {

    public static void injectUseCaseExecutorBuilder(
        DealTeasingFragment dealTeasingFragment, UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder) {
        dealTeasingFragment.useCaseExecutorBuilder = useCaseExecutorBuilder;
    }

    /**
     * The query argument is stored in the field named loadNextReservationUseCase.
     */
    public static void injectLoadNextReservationUseCase(
        DealTeasingFragment dealTeasingFragment, LatestReservationQuery loadNextReservationUseCase) {
        dealTeasingFragment.loadNextReservationUseCase = loadNextReservationUseCase;
    }

    public static void injectDealsManager(DealTeasingFragment dealTeasingFragment, DealsManager dealsManager) {
        dealTeasingFragment.dealsManager = dealsManager;
    }

    public static void injectMyHrsAccountManager(DealTeasingFragment dealTeasingFragment, MyHrsSessionManager myHrsAccountManager) {
        dealTeasingFragment.myHrsAccountManager = myHrsAccountManager;
    }

    public static void injectTrackingPreferences(DealTeasingFragment dealTeasingFragment, BluetoothHelper trackingPreferences) {
        dealTeasingFragment.trackingPreferences = trackingPreferences;
    }
}
