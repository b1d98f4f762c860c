/*
 * Specialises the POI search list for metro stations: it creates a station adapter and feeds the
 * items into it.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroStationModel;

import java.util.List;

/**
 * The metro "more" list: the lines as groups, the stations of the chosen line as entries.
 */
public class MetroStationViewModel extends PoiSearchViewModel {

    public MetroStationViewModel(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.Adapter<?> createItemAdapter() {
        return new MetroStationAdapter(this);
    }

    /**
     * Relies on itemAdapter being the adapter that createItemAdapter made. The list cast is
     * unchecked, so wrong element types fail only later, when the adapter reads them.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void showItems(List<?> items) {
        ((MetroStationAdapter) itemAdapter).setStations((List<MetroStationModel>) items);
    }
}
