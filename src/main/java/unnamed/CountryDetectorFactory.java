/*
 * Supplies CountryDetector instances: get() takes a LocaleProvider2 from the injected provider and
 * passes it to the static create, so each get() builds a new detector.
 */
package unnamed;

import javax.inject.Provider;

public final class CountryDetectorFactory implements Factory<CountryDetector> {
    public final Provider<LocaleProvider2> provider;

    public CountryDetectorFactory(final Provider<LocaleProvider2> provider) {
        this.provider = provider;
    }

    public static CountryDetectorFactory of(final Provider<LocaleProvider2> provider) {
        return new CountryDetectorFactory(provider);
    }

    public static CountryDetector create(final LocaleProvider2 localeProvider) {
        return new CountryDetector(localeProvider);
    }

    @Override
    public CountryDetector get() {
        return create(this.provider.get());
    }
}
