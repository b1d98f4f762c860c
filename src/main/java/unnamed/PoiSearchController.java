/*
 * The contract for a POI list loader: it takes the view model to fill, a lifecycle owner for its
 * result handler, and the queries to run.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * Loads the entries of one "more" list of the POI search (hotel brands or metro stations) of a
 * city and hands them to the list's view model.
 */
public interface PoiSearchController {
    void registerResultHandler(LifecycleOwner owner);

    void executeRequest(LifecycleOwner owner, String query);

    void setViewModel(PoiSearchViewModel viewModel);
}
