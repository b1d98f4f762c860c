/*
 * Backs a list or grid of seven shortcut icons and marks one of them as selected. The constructor
 * fixes the icon order, and getView shows a checkmark on the row whose position equals
 * selectedPosition. getIconName returns a name string by position, following the same order.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnolor.cn.android.R;

import java.util.ArrayList;

public class IconSelectAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<Integer> iconResIds;
    /**
     * Starts at 0, so the first icon shows as checked until a caller changes it; no range check is
     * made.
     */
    public int selectedPosition = 0;

    public IconSelectAdapter(final Context context) {
        this.context = context;
        // The order of these adds is the position order; getIconName's cases 0 to 6 must stay
        // aligned with it.
        iconResIds = new ArrayList<>();
        iconResIds.add(R.drawable.icon_shortcut_business);
        iconResIds.add(R.drawable.icon_shortcut_company);
        iconResIds.add(R.drawable.icon_shortcut_heart);
        iconResIds.add(R.drawable.icon_shortcut_holiday);
        iconResIds.add(R.drawable.icon_shortcut_person);
        iconResIds.add(R.drawable.icon_shortcut_star);
        iconResIds.add(R.drawable.icon_shortcut_world);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows already on screen keep their checkmark state until getView runs
     * for them again.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return iconResIds.size();
    }

    @Override
    public Object getItem(int position) {
        return iconResIds.get(position);
    }

    /**
     * Uses the drawable resource id itself as the row id.
     */
    @Override
    public long getItemId(final int position) {
        return iconResIds.get(position);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Recycled rows are reused as they are, so both the checkmark visibility and the image are
        // reset on every call to avoid showing a previous row's state.
        View returnView = convertView;
        if (returnView == null) {
            returnView = LayoutInflater.from(context).inflate(R.layout.app_widget_iconselect, parent, false);
        }
        final ImageView image = (ImageView) returnView.findViewById(R.id.image);
        final ImageView imageCheck = (ImageView) returnView.findViewById(R.id.image_check);
        if (selectedPosition == position) {
            imageCheck.setVisibility(View.VISIBLE);
        } else {
            imageCheck.setVisibility(View.GONE);
        }
        image.setImageResource(iconResIds.get(position));
        return returnView;
    }


    public String getIconName(final int position) {
        switch (position) {
            case 0:
                return "icon_shortcut_business";
            case 1:
                return"icon_shortcut_company";
            case 2:
                return "icon_shortcut_heart";
            case 3:
                return "icon_shortcut_holiday";
            case 4:
                return "icon_shortcut_person";
            case 5:
                return "icon_shortcut_star";
            case 6:
                return "icon_shortcut_world";
            default:
                return null;
        }
    }
}
