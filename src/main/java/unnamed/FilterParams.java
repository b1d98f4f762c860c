/*
 * Holds a filter settings object and a search parameter, and keeps each in its own storage. The
 * search parameter is loaded from and written back through a SearchParameterPersister. The filter
 * settings travel only through an Android Bundle in saveState and restoreState. Callers read and
 * replace both through the getters and setters, then call persist to write the current search
 * parameter.
 */
package unnamed;

import android.os.Bundle;

import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameter;

public final class FilterParams {

    public FilterSettings filterSettings;
    public SearchParameter searchParameter;

    public final SearchParameterPersister persister;

    public FilterParams(SearchParameterPersister.Factory searchParameterPersisterFactory) {
        // The persister is created with a false argument, the search parameter starts as whatever
        // it restores, and the filter settings start as a new FilterSettings.
        SearchParameterPersister created = searchParameterPersisterFactory.create(false);
        this.persister = created;
        SearchParameter parameter = created.restoreFromStorage();
        this.searchParameter = parameter;
        this.filterSettings = new FilterSettings();
    }

    public final FilterSettings getFilterSettings() {
        return this.filterSettings;
    }

    public final SearchParameter getSearchParameter() {
        return this.searchParameter;
    }

    public final void saveState(Bundle bundle) {
        bundle.putParcelable("KEY_FILTER_SETTINGS", this.filterSettings);
    }

    public final void restoreState(Bundle bundle) {
        FilterSettings filterSettings = (FilterSettings) bundle.getParcelable("KEY_FILTER_SETTINGS");
        // A bundle without this key leaves the current settings in place rather than setting them
        // to null.
        if (filterSettings != null) {
            this.filterSettings = filterSettings;
        }
    }

    public final void persist() {
        // Only the search parameter reaches the persister; the filter settings are not stored
        // here.
        this.persister.saveToStorage(this.searchParameter);
    }

    public final void setFilterSettings(FilterSettings filterSettings) {
        this.filterSettings = filterSettings;
    }

    public final void setSearchParameter(SearchParameter searchParameter) {
        this.searchParameter = searchParameter;
    }
}
