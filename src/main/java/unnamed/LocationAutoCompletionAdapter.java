/*
 * Backs an autocomplete field with server suggestions. Android's Filter calls performFiltering on
 * a worker thread, where the connection fetches synchronously. It then calls publishResults on the
 * main thread, which swaps the adapter's rows. The adapter starts empty, and its one filter
 * instance lives as long as the adapter does.
 */
package unnamed;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.garnolor.android.common.model.autocompletion.AutoCompletionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestion list under the location input: filtering a text asks the server for matching
 * places and hotels (off the main thread, through Filter) and shows them as destination rows.
 * The flag picks the ECS endpoint of the suggestion service.
 */
public class LocationAutoCompletionAdapter extends DestinationAdapter<AutoCompletionResult> implements Filterable {
    public final HotelNameSuggestionConnection suggestionConnection;
    public final boolean isWebkeyE;
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint, as when the field is cleared, gives an empty list without any
            // network call.
            List<AutoCompletionResult> suggestions = constraint == null ? new ArrayList<>() : suggestionConnection.fetchAutoCompletionResults(constraint.toString(), isWebkeyE);
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Notification is turned off so that clear and addAll do not each redraw. The single
            // notifyDataSetChanged below then redraws once.
            setNotifyOnChange(false);
            clear();
            // Results that are null or have no values leave the list cleared rather than failing.
            if (results != null && results.values != null) {
                addAll((List<AutoCompletionResult>) results.values);
            }
            notifyDataSetChanged();
        }
    };

    public LocationAutoCompletionAdapter(Context context, DestinationMappingHelper destinationMappingHelper, HotelNameSuggestionConnection suggestionConnection, boolean isWebkeyE) {
        super(context, new ArrayList<AutoCompletionResult>(), destinationMappingHelper);
        this.suggestionConnection = suggestionConnection;
        this.isWebkeyE = isWebkeyE;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
