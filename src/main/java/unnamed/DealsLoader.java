package unnamed;

import android.content.Context;

import com.garnolor.android.common.model.Deal;

import java.util.List;

/**
 * Loads the deals of the deals feed in the background; null when they could not be loaded.
 */
public class DealsLoader extends AsyncDataLoader<List<Deal>> {
    private final String language;
    private final DealsManager dealsManager;

    /**
     * A null language lets the deals manager pick the language of the device.
     */
    public DealsLoader(Context context, String language, DealsManager dealsManager) {
        super(context);
        this.language = language;
        this.dealsManager = dealsManager;
    }

    @Override
    public List<Deal> loadInBackground() {
        return dealsManager.loadAllDeals(language, getContext());
    }
}
