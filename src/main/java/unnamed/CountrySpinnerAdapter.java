/*
 * Builds an adapter whose display names and ISO3 codes are two lists kept in step by index, so any
 * position found in one is read from the other.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Spinner rows of all countries by their names in the user's language, sorted by name, mapped to
 * and from the ISO3 country codes that addresses carry.
 */
public class CountrySpinnerAdapter extends ArrayAdapter<String> {

    private final List<String> iso3Codes;

    /**
     * Private so instances come only from newInstance, which builds the two lists together.
     */
    private CountrySpinnerAdapter(Context context, List<String> names, List<String> iso3Codes) {
        super(context, android.R.layout.simple_spinner_item, names);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.iso3Codes = iso3Codes;
    }

    public static CountrySpinnerAdapter newInstance(Context context, CountrySelectionHelper countrySelectionHelper) {
        final List<String> names = new ArrayList<>();
        final List<String> codes = new ArrayList<>();
        // the first row asks for a country and stands for none
        names.add(context.getString(com.garnolor.cn.android.R.string.edit_profile_choose_country));
        // The null code keeps the lists aligned: row i of the names always matches entry i of the
        // codes.
        codes.add(null);
        for (Locale locale : CountrySpinnerWrapper.sortedCountries()) {
            codes.add(locale.getISO3Country());
            names.add(countrySelectionHelper.getCountryName(locale.getISO3Country()));
        }
        return new CountrySpinnerAdapter(context, names, codes);
    }

    /**
     * The row of the country with this ISO3 code, or 0 (the "choose" row) when the code is unknown.
     */
    public int mapIso3CodeToPosition(String iso3Code) {
        // Starts at 1 to skip the null code of row 0, which would fail on equalsIgnoreCase; a null
        // argument matches nothing and gives 0.
        for (int i = 1; i < iso3Codes.size(); i++) {
            if (iso3Codes.get(i).equalsIgnoreCase(iso3Code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The ISO3 code of the row with this name, or null when no row has it.
     */
    public String mapToIso3Code(String countryName) {
        // ArrayAdapter.getPosition needs the exact name, and the choose row's text also maps to
        // null.
        int position = getPosition(countryName);
        return position >= 0 ? iso3Codes.get(position) : null;
    }
}
