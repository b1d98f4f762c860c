/*
 * Wraps a spinner with a plain ArrayAdapter of display names and keeps its own parallel list of
 * ISO3 codes; spinner positions index both. The constructor fills both lists from sortedCountries,
 * sets the adapter and then preselects the given country if it is in the list.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Fills a spinner with the countries by their names in the user's language and maps between the
 * spinner's positions and the ISO3 country codes that addresses carry; an address without a country
 * starts on the country of the app's locale.
 */
public class CountrySpinnerWrapper {

    private final Spinner spinner;
    /**
     * Same order as the adapter's names, with no placeholder row, so spinner position i has code
     * i.
     */
    private final List<String> codes = new ArrayList<>();

    public CountrySpinnerWrapper(Spinner spinner, int itemLayout, String country) {
        this.spinner = spinner;
        final List<String> names = new ArrayList<>();
        for (Locale locale : sortedCountries()) {
            codes.add(locale.getISO3Country());
            names.add(locale.getDisplayCountry());
        }
        spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), itemLayout, names));
        // without a country, the spinner's binding picks the locale's once this wrapper is in place
        final int position = country == null ? -1 : getPosition(country);
        // An unknown country also leaves the spinner on its current selection.
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }

    /**
     * All countries, sorted by their names in the user's language.
     */
    public static List<Locale> sortedCountries() {
        final List<Locale> locales = new ArrayList<>();
        for (String iso2 : Locale.getISOCountries()) {
            locales.add(new Locale("", iso2));
        }
        // Sorting uses display names in the default locale, so the order differs between device
        // languages.
        Collections.sort(locales, (a, b) -> a.getDisplayCountry().compareToIgnoreCase(b.getDisplayCountry()));
        return locales;
    }

    /**
     * The position of the country given as ISO3 or ISO2 code, -1 when it is not in the list; without
     * a country, the one of the app's locale.
     */
    public int getPosition(String country) {
        // Both forms are normalized to ISO3 first, e.g. "de" finds the DEU entry; an unknown value
        // comes back unchanged and indexOf gives -1.
        return codes.indexOf(CountryCodeHelper.toCountryCode(country != null ? country
                : AppPreferences.getInstance(spinner.getContext()).iso3Country, true));
    }

    /**
     * The ISO3 code of the selected country, null when nothing is selected.
     */
    public String getSelectedValue() {
        final int position = spinner.getSelectedItemPosition();
        // The range check covers the spinner's -1 when nothing is selected.
        return position >= 0 && position < codes.size() ? codes.get(position) : null;
    }

    public static class Factory {

        @Inject
        public Factory() {
        }

        public CountrySpinnerWrapper create(Spinner spinner, int itemLayout, String country) {
            return new CountrySpinnerWrapper(spinner, itemLayout, country);
        }
    }
}
