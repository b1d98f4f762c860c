/*
 * Maps currency and country codes through parallel string resources and returns fixed defaults
 * when a code is not listed. Currency lookups upper-case the input and country lookups lower-case
 * it, both with Locale.US, so resource entries only match when stored in that case.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.R$array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class LocaleHelper
{
    /**
     * Finds the currency's index in the currencies array and returns the value at the same index
     * of currencyfilterMaxValues, so both arrays must share order. For example, "usd" is
     * upper-cased to "USD" before matching; an unlisted code yields 200.
     */
    public static int getCurrencyMaxValue(final Context context, final String currency) {
        final String cur = currency.toUpperCase(Locale.US);
        final String[] currencies = context.getResources().getStringArray(R$array.currencies);
        final int[] values = context.getResources().getIntArray(R$array.currencyfilterMaxValues);
        for (int i = 0; i < currencies.length; ++i) {
            if (currencies[i].equals(cur)) {
                return values[i];
            }
        }
        return 200;
    }

    public static String getDefaultCurrencyCode(final Context context) {
        try {
            // Currency.getInstance throws IllegalArgumentException when the default locale's
            // country is not a supported ISO 3166 code, and that case is logged. A code that is
            // merely absent from the currencies resource falls back to "EUR" without logging.
            final String currencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
            final List<String> preferredCurrencies = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R$array.currencies)));
            if (preferredCurrencies.contains(currencyCode)) {
                return currencyCode;
            }
        }
        catch (IllegalArgumentException exception) {
            Logger.warn("PreferencesMappingHelper", "Could not determine currency for country: " + CountryNames.getDisplayName(Locale.getDefault()) + ". Fall back to " + "EUR" + ".", exception);
        }
        return "EUR";
    }

    /**
     * Looks up the lower-cased code in iso3countries and returns the iso2countries entry at the
     * same index. The loop runs over the iso2 array's length, so both arrays must be parallel and
     * equally long. Unknown codes give "de".
     */
    public static String convertIso3ToIso2(final Context context, final String iso3) {
        final String iso3_lower = iso3.toLowerCase(Locale.US);
        final String[] iso2CodeArray = context.getResources().getStringArray(R$array.iso2countries);
        final String[] iso3CodeArray = context.getResources().getStringArray(R$array.iso3countries);
        for (int i = 0, size = iso2CodeArray.length; i < size; ++i) {
            final String iso_local = iso3CodeArray[i];
            if (iso_local != null && iso_local.equals(iso3_lower)) {
                return iso2CodeArray[i];
            }
        }
        return "de";
    }

    /**
     * Reverse of convertIso3ToIso2 with the same parallel-array requirement; unknown codes give
     * "deu".
     */
    public static String convertIso2ToIso3(final Context context, final String iso2) {
        final String iso2_lower = iso2.toLowerCase(Locale.US);
        final String[] iso2CodeArray = context.getResources().getStringArray(R$array.iso2countries);
        final String[] iso3CodeArray = context.getResources().getStringArray(R$array.iso3countries);
        for (int i = 0, size = iso2CodeArray.length; i < size; ++i) {
            final String iso_local = iso2CodeArray[i];
            if (iso_local != null && iso_local.equals(iso2_lower)) {
                return iso3CodeArray[i];
            }
        }
        return "deu";
    }

    /**
     * Returns the resource's own spelling of a listed code, so an input of "XyZ" can only match an
     * entry "xyz". Anything not listed yields "deu".
     */
    public static String normalizeIso3Country(final Context context, final String iso3) {
        final String iso3Lower = iso3.toLowerCase(Locale.US);
        final String[] iso3Countries = context.getResources().getStringArray(R$array.iso3countries);
        for (final String code : iso3Countries) {
            if (code.equals(iso3Lower)) {
                return code;
            }
        }
        return "deu";
    }
}
