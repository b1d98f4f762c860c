/*
 * Supplies RoomRatePresenter instances from two injected providers. create() and the constructor
 * only store them, and get() resolves both on every call and passes them to newInstance, so each
 * call yields a new presenter.
 */
package unnamed;

import javax.inject.Provider;

public final class RoomRatePresenterFactory implements Factory<RoomRatePresenter> {
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<LocaleProvider> localeProvider;

    public RoomRatePresenterFactory(Provider<AppPreferences> appPreferencesProvider, Provider<LocaleProvider> localeProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.localeProvider = localeProvider;
    }

    public static RoomRatePresenterFactory create(Provider<AppPreferences> appPreferencesProvider, Provider<LocaleProvider> localeProvider) {
        return new RoomRatePresenterFactory(appPreferencesProvider, localeProvider);
    }

    /**
     * Builds the presenter directly when the caller already holds both dependencies.
     */
    public static RoomRatePresenter newInstance(AppPreferences appPreferences, LocaleProvider impl) {
        return new RoomRatePresenter(appPreferences, impl);
    }

    @Override
    public RoomRatePresenter get() {
        return newInstance(appPreferencesProvider.get(), localeProvider.get());
    }
}
