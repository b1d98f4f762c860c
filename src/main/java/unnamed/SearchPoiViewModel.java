/*
 * Creates a SearchPoiAdapter over an empty list with the caller's click listener. bindView
 * attaches it with a vertical LinearLayoutManager to the RecyclerView with id rv, and each
 * showResults call replaces its data and highlight keyword.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.FuzzySearchPoiModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the POI search: the hotels, POIs and brands found for a keyword, the keyword
 * highlighted in their names.
 */
public final class SearchPoiViewModel {
    public final SearchPoiAdapter adapter;

    public SearchPoiViewModel(Context context, ChinaLanguageHelper chinaLanguageHelper, SearchPoiAdapter.ItemClickListener listener) {
        this.adapter = new SearchPoiAdapter(context, chinaLanguageHelper, new ArrayList<>(), listener);
    }

    /**
     * Until this runs, showResults only fills the adapter; nothing is shown because the adapter
     * has no list yet.
     */
    public void bindView(View view) {
        RecyclerView list = view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
    }

    public void showResults(List<FuzzySearchPoiModel> models, String keyword) {
        adapter.updateData(models, keyword);
    }
}
