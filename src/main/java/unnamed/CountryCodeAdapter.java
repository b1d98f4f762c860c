/*
 * Backs a list of calling codes held without a plus sign. The selected code lives in the adapter
 * and each bound row compares against it, so changing it means redrawing all rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the calling codes as "+code" rows; the row of the current code is shown selected, and a
 * tap on a row hands its code (without "+") to the listener.
 */
public class CountryCodeAdapter extends BaseAdapter {

    public interface OnCountryCodeSelectedListener {
        void onCountryCodeSelected(String countryCode);
    }

    public final Context context;
    public final List<String> countryCodes;
    public String selectedCountryCode;
    /**
     * Read at tap time, so a listener set after rows are bound still receives taps.
     */
    public OnCountryCodeSelectedListener listener;

    public CountryCodeAdapter(Context context, List<String> countryCodes) {
        this.context = context;
        this.countryCodes = countryCodes;
    }

    /**
     * The code as shown in the field, with or without "+".
     */
    public void setSelectedCountryCode(String countryCode) {
        // Strips one leading plus so it compares with the stored codes, e.g. "+49" becomes "49";
        // null stays null and selects no row.
        selectedCountryCode = countryCode != null && countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
        notifyDataSetChanged();
    }

    public void setOnCountryCodeSelectedListener(OnCountryCodeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return countryCodes.size();
    }

    @Override
    public String getItem(int position) {
        return countryCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given; the cast relies on the platform list item being a bare
        // TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        final String countryCode = getItem(position);
        view.setText("+" + countryCode);
        // List entries must be non-null, since equals is called on them.
        view.setSelected(countryCode.equals(selectedCountryCode));
        // A new click handler replaces the old one on every bind, so a recycled row never reports
        // its previous code.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCountryCodeSelected(countryCode);
            }
        });
        return view;
    }
}
