/*
 * Factory for ChinaLanguageHelper. get asks the injected provider for a LocaleProvider2 and passes
 * it to newInstance, which callers can also use directly when a locale provider is already at
 * hand.
 */
package unnamed;

import javax.inject.Provider;

public final class ChinaLanguageHelperFactory implements Factory<ChinaLanguageHelper> {
   public final Provider<LocaleProvider2> localeProvider;

   public ChinaLanguageHelperFactory(Provider<LocaleProvider2> localeProvider) {
      this.localeProvider = localeProvider;
   }

   public static ChinaLanguageHelperFactory create(Provider<LocaleProvider2> provider) {
      return new ChinaLanguageHelperFactory(provider);
   }

   public static ChinaLanguageHelper newInstance(LocaleProvider2 locale) {
      return new ChinaLanguageHelper(locale);
   }

   @Override
   public ChinaLanguageHelper get() {
      // The provider is asked again on every call and nothing is cached, so each get yields a new
      // helper.
      return newInstance(this.localeProvider.get());
   }
}
