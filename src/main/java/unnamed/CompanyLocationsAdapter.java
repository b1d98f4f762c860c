/*
 * Binds CorporateLocations items to the platform's two-line list row. The country line is filled
 * through CountrySelectionHelper from the item's ISO3 code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnolor.android.common.corporate.dao.CorporateLocations;

import java.util.List;

/**
 * Rows of one level of the company's location tree: the node's name (or its location's name) and
 * the country it lies in.
 */
public class CompanyLocationsAdapter extends ArrayAdapter<CorporateLocations> {
    private final CountrySelectionHelper countrySelectionHelper;

    public CompanyLocationsAdapter(Context context, List<CorporateLocations> companyLocations, CountrySelectionHelper countrySelectionHelper) {
        // android.R.id.text1 tells ArrayAdapter which TextView holds the item, though getView
        // below sets both lines itself.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, companyLocations);
        this.countrySelectionHelper = countrySelectionHelper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so both text lines must be set on every call to
        // overwrite the previous item's values.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        CorporateLocations location = getItem(position);
        String name = location.getCompanyLocationNodeName();
        ((TextView) view.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(name) ? location.getLocationName() : name);
        TextView country = (TextView) view.findViewById(android.R.id.text2);
        // A null ISO3 code sets null, which empties the country line instead of leaving a recycled
        // row's old country, and the helper is not asked for a name.
        country.setText(location.getIso3Country() != null ? countrySelectionHelper.getCountryName(location.getIso3Country()) : null);
        return view;
    }
}
