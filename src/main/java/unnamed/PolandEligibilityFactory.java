/*
 * Creates PolandEligibility objects for dependency injection: get pulls a SettingsSource from the
 * held provider on each call and passes it to newInstance, so every call builds a new object.
 */
package unnamed;

import javax.inject.Provider;

public final class PolandEligibilityFactory implements Factory<PolandEligibility> {
    public final Provider<SettingsSource> provider;

    public PolandEligibilityFactory(Provider<SettingsSource> provider) {
        this.provider = provider;
    }

    public static PolandEligibilityFactory create(Provider<SettingsSource> provider) {
        return new PolandEligibilityFactory(provider);
    }

    public static PolandEligibility newInstance(SettingsSource settingsSource) {
        return new PolandEligibility(settingsSource);
    }

    @Override
    public PolandEligibility get() {
        return newInstance(provider.get());
    }
}
