/*
 * Maps the country of the current locale to two values: a numeric customer group id string, picked
 * by a fixed switch on the country enum, and a customer key read from string resources named by
 * country code. Both public methods read the locale from the LocaleProvider2 on every call, so
 * results follow locale changes and nothing is cached. getCustomerGroupId hands the country to the
 * private switch and replaces empty or failed results with a fixed fallback id. getCustomerKey
 * runs its own switch and falls back to the default key resource.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import com.garnolor.android.common.prefs.B2BCustomerGroupStatics$CountryCodes;

import java.util.Locale;

public class CustomerGroupResolver {

	/**
	 * Read on every call of both public methods; getCustomerGroupId handles a null locale, while
	 * getCustomerKey sends it to its catch path through a NullPointerException.
	 */
	public final LocaleProvider2 localeProvider;
	/**
	 * Consulted only for the PL country, where both of its checks must hold to select the separate
	 * group id.
	 */
	public final PolandEligibility polandEligibility;

	public CustomerGroupResolver(final LocaleProvider2 localeProvider, final PolandEligibility polandEligibility) {
		this.localeProvider = localeProvider;
		this.polandEligibility = polandEligibility;
	}

	/**
	 * Never returns an empty string: a null locale, a country mapped to an empty string and any
	 * exception all end in the fixed fallback id.
	 */
	public String getCustomerGroupId() {
		String customerGroupId = "1007882002";
		try {
			final Locale locale = this.localeProvider.getLocale();
			// getCountry gives the upper-case two-letter code that valueOf later matches against
			// enum constant names; an empty country makes valueOf throw, and the catch below turns
			// that into the fallback.
			final String currentCountry = locale != null ? locale.getCountry() : "AT";

			// The locale is fetched a second time here, so the lookup is skipped and an empty
			// string assigned whenever this second call returns null.
			customerGroupId = this.localeProvider.getLocale() == null ? "" : this.getB2bCustomerGroupForCountry(currentCountry);

			// Example: for country US the private switch returns an empty string, so this branch
			// substitutes the fallback id.
			if (TextUtils.isEmpty(customerGroupId)) {
				customerGroupId = "1007882002";
			}
		} catch (final Exception e) {
			// do nothing
		}

		// If the private switch threw, the assignment above never happened, so the initial
		// fallback value is what comes back.
		return customerGroupId;
	}

	/**
	 * Returns the country's key, or the default key when the lookup throws or the country's
	 * resource is empty, or an empty string when no resource of the looked-up name exists.
	 */
	public String getCustomerKey(final Resources resources) {

		String customerKey;
		try {
			int identifier;
			final String currentCountry = this.localeProvider.getLocale().getCountry();
			// valueOf throws for a code with no enum constant, such as an empty or unlisted code,
			// which sends control to the catch block; enum constants without a case here use the
			// DEFAULT resource name.
			switch (B2BCustomerGroupStatics$CountryCodes.valueOf(currentCountry)) {
				case AT:
					// Each case asks for a string resource named B2B_CUSTOMERKEY_ plus the code,
					// in the package given as third argument; getIdentifier returns 0 when no such
					// resource exists.
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_AT", "string", "b2b.hrs.android.lib");
					break;
				case RU:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_RU", "string", "b2b.hrs.android.lib");
					break;
				case AU:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_AU", "string", "b2b.hrs.android.lib");
					break;
				case BE:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_BE", "string", "b2b.hrs.android.lib");
					break;
				case BR:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_BR", "string", "b2b.hrs.android.lib");
					break;
				case BW:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_BW", "string", "b2b.hrs.android.lib");
					break;
				case BZ:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_BZ", "string", "b2b.hrs.android.lib");
					break;
				case CA:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_CA", "string", "b2b.hrs.android.lib");
					break;
				case CH:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_CH", "string", "b2b.hrs.android.lib");
					break;
				case CN:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_CN", "string", "b2b.hrs.android.lib");
					break;
				case CZ:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_CZ", "string", "b2b.hrs.android.lib");
					break;
				case DE:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_DE", "string", "b2b.hrs.android.lib");
					break;
				case DK:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_DK", "string", "b2b.hrs.android.lib");
					break;
				case ES:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_ES", "string", "b2b.hrs.android.lib");
					break;
				case FR:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_FR", "string", "b2b.hrs.android.lib");
					break;
				case GB:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_GB", "string", "b2b.hrs.android.lib");
					break;
				case GR:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_GR", "string", "b2b.hrs.android.lib");
					break;
				case HK:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_HK", "string", "b2b.hrs.android.lib");
					break;
				case IE:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_IE", "string", "b2b.hrs.android.lib");
					break;
				case IN:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_IN", "string", "b2b.hrs.android.lib");
					break;
				case IT:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_IT", "string", "b2b.hrs.android.lib");
					break;
				case JM:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_JM", "string", "b2b.hrs.android.lib");
					break;
				case JP:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_JP", "string", "b2b.hrs.android.lib");
					break;
				case KR:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_KR", "string", "b2b.hrs.android.lib");
					break;
				case LI:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_LI", "string", "b2b.hrs.android.lib");
					break;
				case LU:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_LU", "string", "b2b.hrs.android.lib");
					break;
				case MH:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_MH", "string", "b2b.hrs.android.lib");
					break;
				case MT:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_MT", "string", "b2b.hrs.android.lib");
					break;
				case NA:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_NA", "string", "b2b.hrs.android.lib");
					break;
				case NL:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_NL", "string", "b2b.hrs.android.lib");
					break;
				case NO:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_NO", "string", "b2b.hrs.android.lib");
					break;
				case NZ:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_NZ", "string", "b2b.hrs.android.lib");
					break;
				case PH:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_PH", "string", "b2b.hrs.android.lib");
					break;
				case PK:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_PK", "string", "b2b.hrs.android.lib");
					break;
				case PL:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_PL", "string", "b2b.hrs.android.lib");
					break;
				case PT:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_PT", "string", "b2b.hrs.android.lib");
					break;
				case SG:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_SG", "string", "b2b.hrs.android.lib");
					break;
				case TR:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_TR", "string", "b2b.hrs.android.lib");
					break;
				case TT:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_TT", "string", "b2b.hrs.android.lib");
					break;
				case TW:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_TW", "string", "b2b.hrs.android.lib");
					break;
				case US:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_US", "string", "b2b.hrs.android.lib");
					break;
				case VI:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_VI", "string", "b2b.hrs.android.lib");
					break;
				case ZA:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_ZA", "string", "b2b.hrs.android.lib");
					break;
				case RO:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_RO", "string", "b2b.hrs.android.lib");
					break;
				case HU:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_HU", "string", "b2b.hrs.android.lib");
					break;
				case SI:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_SI", "string", "b2b.hrs.android.lib");
					break;
				case BG:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_BG", "string", "b2b.hrs.android.lib");
					break;
				case ME:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_ME", "string", "b2b.hrs.android.lib");
					break;
				case HR:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_HR", "string", "b2b.hrs.android.lib");
					break;
				case ZW:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_ZW", "string", "b2b.hrs.android.lib");
					break;
				default:
					identifier = resources.getIdentifier("B2B_CUSTOMERKEY_DEFAULT", "string", "b2b.hrs.android.lib");
					break;
			}

			// A zero identifier skips both reads and yields an empty key rather than the default
			// one.
			if (identifier != 0) {
				customerKey = resources.getString(identifier);
				// Example: for DE, if B2B_CUSTOMERKEY_DE exists but holds an empty string, the
				// default key is read instead.
				if (TextUtils.isEmpty(customerKey)) {
					customerKey = resources.getString(resources.getIdentifier("B2B_CUSTOMERKEY_DEFAULT", "string", "b2b.hrs.android.lib"));
				}
			} else {
				customerKey = "";
			}
		} catch (final Exception e) {
			// This fallback lookup sits outside any try, so if the default resource is missing,
			// getString(0) throws and the exception reaches the caller.
			customerKey = resources.getString(resources.getIdentifier("B2B_CUSTOMERKEY_DEFAULT", "string", "b2b.hrs.android.lib"));
		}

		return customerKey;
	}

	/**
	 * Returns a country's group id, an empty string for the long list of countries near the end,
	 * or one of two fallback ids; valueOf throws for codes with no enum constant, and that
	 * exception passes up to getCustomerGroupId.
	 */
	private String getB2bCustomerGroupForCountry(final String currentCountry) {
		// Stays the result for NL, BE and LU, whose cases break without assigning; it differs from
		// the fallback id used in the default branch and by the caller.
		String customerGroup = "1007892001";
		switch (B2BCustomerGroupStatics$CountryCodes.valueOf(currentCountry)) {
			case AT:
				customerGroup = "1004794001";
				break;
			case CH:
				customerGroup = "1004794002";
				break;
			case DE:
				customerGroup = "424316557";
				break;
			case NL:
			case BE:
			case LU:
				break;
			case IT:
				customerGroup = "1007882001";
				break;
			case GB:
				customerGroup = "1007885001";
				break;
			case FR:
				customerGroup = "1007890001";
				break;
			case RU:
				customerGroup = "1007891001";
				break;
			case ES:
				customerGroup = "1007893001";
				break;
			case TR:
				customerGroup = "1007883999";
				break;
			case PT:
				customerGroup = "1007894001";
				break;
			case PL:
				// Both checks must pass for the separate id, which returns at once; otherwise PL
				// gets its usual id below.
				if (this.polandEligibility.isListedLegacySamsung() && this.polandEligibility.isXeoSalesCode()) {
					return "1063139002";
				}
				customerGroup = "1007884001";
				break;
			case BR:
			case AU:
			case BW:
			case BZ:
			case CA:
			case CN:
			case CZ:
			case DK:
			case GR:
			case HK:
			case IE:
			case IN:
			case JM:
			case JP:
			case KR:
			case LI:
			case MH:
			case MT:
			case NA:
			case NO:
			case NZ:
			case PH:
			case PK:
			case SG:
			case TT:
			case TW:
			case US:
			case VI:
			case ZA:
			case RO:
			case HU:
			case SI:
			case BG:
			case ME:
			case HR:
			case ZW:
				// This empty string is not final for the caller, which replaces it with its
				// fallback id.
				return "";
			default:
				// Enum constants named in no case get the same id that getCustomerGroupId uses as
				// its fallback.
				return "1007882002";
		}
		return customerGroup;
	}
}
