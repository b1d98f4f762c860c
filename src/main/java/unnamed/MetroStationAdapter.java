/*
 * Shows metro stations as a RecyclerView list of names and turns a tap on a row into a POI
 * selection on the view model. setStations replaces the backing list with only the stations that
 * have a name, then refreshes the whole list. getItemCount and onBindViewHolder both read that
 * same list, so they reflect the latest call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroStationModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

public final class MetroStationAdapter extends RecyclerView.Adapter<MetroStationAdapter.StationViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setStations is called.
     */
    public ArrayList<MetroStationModel> stations;
    public final MetroStationViewModel viewModel;

    public MetroStationAdapter(MetroStationViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        stations = new ArrayList<>();
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.extra_list_item, parent,
                        false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new StationViewHolder(view);
    }

    public final void setStations(List<MetroStationModel> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // A fresh list is built and swapped in, leaving the caller's list unchanged; names "A",
        // "", null and "B" leave two rows.
        ArrayList<MetroStationModel> stations = new ArrayList();

        int size = data.size();

        for (int i = 0; i < size; i++) {
            CharSequence stationName = data.get(i).getStationName();

            boolean nameEmpty = stationName == null || stationName.length() == 0;

            if (!nameEmpty) {
                stations.add(data.get(i));
            }
        }

        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item1 = stations.get(position);
        Intrinsics.checkNotNullExpressionValue(item1, "data[position]");
        MetroStationModel item = (MetroStationModel) item1;
        MetroStationModel metroModel = item;
        holder.getNameView().setText(metroModel.getStationName());
        // The listener is set again on every bind, so a recycled row reports the station it
        // currently shows, not an earlier one.
        holder.itemView.setOnClickListener(view -> onStationClicked(this, item, view));
    }

    /**
     * Converts the tapped station with toPoiModel and passes the result to the view model's
     * selectPoi.
     */
    public static final void onStationClicked(MetroStationAdapter adapter, MetroStationModel metroModel, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(metroModel, "$metroModel");
        adapter.viewModel.selectPoi(metroModel.toPoiModel());
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public static final class StationViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public StationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The inflated layout must contain a tv_name view; it is looked up once per holder
            // rather than on each bind.
            View findViewById = view.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_name)");
            this.nameView = (TextView) findViewById;
        }

        public final TextView getNameView() {
            return this.nameView;
        }
    }
}
