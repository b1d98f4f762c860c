package unnamed;

/**
 * Checks system properties for specific Samsung models and sales code.
 */
public class PolandEligibility {
	public final SettingsSource systemProperties;

	/**
	 * Product code prefixes of the listed Samsung models.
	 */
	public static final String[] LEGACY_SAMSUNG_MODELS = {"SM-G920F", "SM-G925F", "SM-G928F"};

	/**
	 * Instantiates a new Poland eligibility.
	 *
	 * @param systemProperties the system properties
	 */
	public PolandEligibility(SettingsSource systemProperties) {
		this.systemProperties = systemProperties;
	}

	/**
	 * Is listed legacy samsung boolean.
	 *
	 * @return the boolean
	 */
	public boolean isListedLegacySamsung() {
		// Prefix match, so a suffix after the model code still matches. A missing property never
		// matches.
		String hardware = systemProperties.get("ril.product_code");
		for (String legacyModelWithoutRegion : LEGACY_SAMSUNG_MODELS) {
			if (hardware != null && hardware.startsWith(legacyModelWithoutRegion))
				return true;
		}
		return false;
	}

	/**
	 * Is xeo sales code boolean.
	 *
	 * @return the boolean
	 */
	public boolean isXeoSalesCode() {
		// Exact, case-sensitive comparison; a missing property gives false.
		return "XEO".equals(systemProperties.get("ro.csc.sales_code"));
	}
}
