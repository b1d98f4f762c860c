/*
 * Supplies ReservationRepository instances from two providers: get asks each provider for a value
 * and passes both to newInstance, which calls the repository constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ReservationRepository> {

    public final Provider<ReservationApi> firstProvider;
    public final Provider<WebserviceOperationLandscape> secondProvider;

    public PresenterFactory(Provider<ReservationApi> firstProvider,
                            Provider<WebserviceOperationLandscape> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PresenterFactory create(Provider<ReservationApi> firstProvider,
                                  Provider<WebserviceOperationLandscape> secondProvider) {
        return new PresenterFactory(firstProvider, secondProvider);
    }

    public static ReservationRepository newInstance(ReservationApi reservationApi, WebserviceOperationLandscape apiProviderInterface) {
        return new ReservationRepository(reservationApi, apiProviderInterface);
    }

    /**
     * Asks both providers and builds a new repository on every call, so whether the dependencies
     * are shared depends on what the providers return.
     */
    @Override
    public ReservationRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
