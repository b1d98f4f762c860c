/*
 * Supplies CorporateSettings to the injection graph; unlike CorporateFilterFactory, create() makes
 * a new factory each call, and get() a new settings object.
 */
package unnamed;

/**
 * Builds a new CorporateSettings on every get(); the component scopes it.
 */
public final class CorporateSettingsFactory implements Factory<CorporateSettings> {

  @Override
  public CorporateSettings get() {
    return newInstance();
  }

  public static CorporateSettingsFactory create() {
    return new CorporateSettingsFactory();
  }

  public static CorporateSettings newInstance() {
    return new CorporateSettings();
  }
}
