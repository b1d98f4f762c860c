/*
 * Each get builds a fresh SettingsSource through newInstance, so callers never share one instance;
 * create returns a new factory, and newInstance skips the factory entirely.
 */
package unnamed;

/**
 * Builds the SettingsSource whose system properties PolandEligibility reads.
 */
public final class PolandEligibilityRulesFactory implements Factory<SettingsSource> {
  public PolandEligibilityRulesFactory() {
  }

  @Override
  public SettingsSource get() {
    return newInstance();
  }

  public static PolandEligibilityRulesFactory create() {
    return new PolandEligibilityRulesFactory();
  }

  public static SettingsSource newInstance() {
    return new SettingsSource();
  }
}
