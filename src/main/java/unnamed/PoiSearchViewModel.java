/*
 * Drives the two-pane POI list activity. initialize() wires the toolbar and two RecyclerViews and
 * must run before any data arrives, since it creates the entry adapter. updateData() then fills
 * the parallel groupNames and groups lists and shows the first group, and a tap on a group name
 * shows that group's entries. selectPoi() ends the activity with the chosen POI as its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandModel;
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "more" list of the POI search: the groups (brand categories) on one side, the entries of the
 * chosen group (the brands) on the other. A chosen entry goes back to the caller as a POI.
 */
public class PoiSearchViewModel {
    public final AppCompatActivity activity;
    /**
     * Parallel to groups: index i names the list at index i, and updateData clears and refills
     * both together.
     */
    public final List<String> groupNames = new ArrayList<>();
    public final List<List<?>> groups = new ArrayList<>();
    public final GroupAdapter groupAdapter = new GroupAdapter();
    /**
     * Set in initialize(); showItems casts it to HotelBrandAdapter, so createItemAdapter must
     * return that type.
     */
    public RecyclerView.Adapter<?> itemAdapter;

    public PoiSearchViewModel(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void initialize() {
        // The toolbar is installed first, so getSupportActionBar() has something to return below.
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.hrs_toolbar));
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.Location_Search_MorePois);
        }
        RecyclerView groupList = activity.findViewById(R.id.rv_group);
        groupList.setLayoutManager(new LinearLayoutManager(activity));
        groupList.setAdapter(groupAdapter);
        RecyclerView itemList = activity.findViewById(R.id.rv_extra_list);
        itemList.setLayoutManager(new LinearLayoutManager(activity));
        itemAdapter = createItemAdapter();
        itemList.setAdapter(itemAdapter);
    }

    public RecyclerView.Adapter<?> createItemAdapter() {
        return new HotelBrandAdapter(this);
    }

    /**
     * Shows the entries of the given group.
     */
    @SuppressWarnings("unchecked")
    public void showItems(List<?> items) {
        ((HotelBrandAdapter) itemAdapter).setBrands((List<HotelBrandModel>) items);
    }

    /**
     * Shows the groups and the entries of the first one.
     */
    public void updateData(Map<String, ? extends List<?>> data) {
        groupNames.clear();
        groups.clear();
        // Group order follows the map's iteration order, for example insertion order for a
        // LinkedHashMap.
        for (Map.Entry<String, ? extends List<?>> group : data.entrySet()) {
            groupNames.add(group.getKey());
            // A null list becomes an empty one, so showItems is never given null from this list.
            groups.add(group.getValue() != null ? group.getValue() : new ArrayList<>());
        }
        groupAdapter.notifyDataSetChanged();
        // Example: {"A": [x], "B": [y]} lists A and B and shows [x]; an empty map shows an empty
        // list.
        showItems(groups.isEmpty() ? new ArrayList<>() : groups.get(0));
    }

    public void selectPoi(PoiModel poi) {
        // The POI goes back under the selected_poi_info extra with RESULT_OK, and finish()
        // delivers it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selected_poi_info", poi));
        activity.finish();
    }

    public void showLoadDialog() {
        activity.findViewById(R.id.result_list_loader).setVisibility(View.VISIBLE);
    }

    public void hideLoadDialog() {
        // GONE rather than INVISIBLE, so the loader takes up no room once hidden.
        activity.findViewById(R.id.result_list_loader).setVisibility(View.GONE);
    }

    /**
     * The up button closes the list; other items are left to the activity.
     */
    public boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }

    public final class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are bare TextViews built in code that fill the width.
            TextView name = new TextView(parent.getContext());
            name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(groupNames.get(position));
            // The position is read at click time, not bind time, so a row that has moved since
            // binding still opens its own group.
            holder.itemView.setOnClickListener(v -> showItems(groups.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return groupNames.size();
        }
    }
}
