/*
 * An ArrayAdapter of strings for a spinner that also carries a CorporateCostCenters object.
 * Adapters are ordered by an int key that CostCenterHelper.parseCode derives from those cost
 * centers. They are equal, however, when their item lists and cost centers are equal. The
 * drop-down rows use a custom layout, and the closed spinner view has its padding removed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.cn.android.R;

import java.util.List;

public class CostCenterSpinnerAdapter extends ArrayAdapter<String> implements Comparable {

    public final List<String> items;
    public final CorporateCostCenters costCenters;

    public CostCenterSpinnerAdapter(Context context, int resource, List<String> items, CorporateCostCenters costCenters) {
        super(context, resource, items);
        this.items = items;
        this.costCenters = costCenters;
        // Only the drop-down rows get this layout; the closed view keeps the resource passed to
        // the constructor.
        setDropDownViewResource(R.layout.jolo_view_simple_spinner_item);
    }

    public CorporateCostCenters getCostCenters() {
        return costCenters;
    }

    public int getCostCenterKey() {
        return CostCenterHelper.parseCode(costCenters);
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException unless the argument is another CostCenterSpinnerAdapter.
        int otherKey = ((CostCenterSpinnerAdapter) o).getCostCenterKey();
        // Explicit comparisons, like Integer.compare, avoid the overflow a subtraction could give.
        // For example, keys 3 and 7 give -1.
        return getCostCenterKey() < otherKey ? -1 : (getCostCenterKey() > otherKey ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CostCenterSpinnerAdapter that = (CostCenterSpinnerAdapter) o;

        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        return costCenters != null ? costCenters.equals(that.costCenters) : that.costCenters == null;

    }

    @Override
    public int hashCode() {
        // Mixes both fields with the usual 31 multiplier, so equal adapters get equal hashes.
        int result = items != null ? items.hashCode() : 0;
        result = 31 * result + (costCenters != null ? costCenters.hashCode() : 0);
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Clears the padding the row layout applies, so the selected text sits flush in the
        // spinner.
        view.setPadding(0, 0, 0, 0);
        return view;
    }
}
