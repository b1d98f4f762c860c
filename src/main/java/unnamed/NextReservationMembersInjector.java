/*
 * Field-injection helpers for NextReservationFragment. Each one assigns a single collaborator into
 * its field: the latest-reservation query, the use-case executor builder or the reservation row
 * binder. The calls are independent of each other and can run in any order.
 */
package unnamed;

import com.garnolor.android.search.nextreservation.NextReservationFragment;

public final class NextReservationMembersInjector {
  public static void injectLoadNextReservationUseCase(NextReservationFragment instance,
      LatestReservationQuery loadNextReservationUseCase) {
    instance.loadNextReservationUseCase = loadNextReservationUseCase;
  }

  public static void injectUseCaseExecutorBuilder(NextReservationFragment instance,
      UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder) {
    instance.useCaseExecutorBuilder = useCaseExecutorBuilder;
  }

  public static void injectMyHrsReservationRowBinder(NextReservationFragment instance,
      ReservationViewBinder myHrsReservationRowBinder) {
    instance.myHrsReservationRowBinder = myHrsReservationRowBinder;
  }
}
