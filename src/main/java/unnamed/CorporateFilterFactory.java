/*
 * create() always returns the shared INSTANCE, yet get() still builds a fresh CountryListCheck
 * each call; that check has no fields, so separate instances behave alike.
 */
package unnamed;

/**
 * Builds a new CountryListCheck on every get(); it needs no inputs, so one factory serves all.
 */
public final class CorporateFilterFactory implements Factory<CountryListCheck> {
  public static final CorporateFilterFactory INSTANCE = new CorporateFilterFactory();

  @Override
  public CountryListCheck get() {
    return newInstance();
  }

  public static CorporateFilterFactory create() {
    return INSTANCE;
  }

  public static CountryListCheck newInstance() {
    return new CountryListCheck();
  }
}
