/*
 * Inflates and fills one navigation drawer row for each NavigationItem, reading titles, colours,
 * backgrounds and icons as resource ids through the stored Context. The list is held by reference
 * and replaced as a whole through setItems, which also triggers a refresh. getCount, getItem and
 * getView all read that same list, so it must not be null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnolor.android.home.presentationmodel.NavigationItem;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for rendering {@link NavigationItem}s of the navigation drawer.
 * Each item shows its title, and its icon and subtitle when they are set.
 */
public class DrawerListAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final Context context;
    public ArrayList<NavigationItem> items;

    public DrawerListAdapter(Context context, ArrayList<NavigationItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public NavigationItem getItem(int position) {
        return items.get(position);
    }
    
    /**
     * Set items to adapter and notifies dataSetChanged()
     * 
     * @param items to be set in adapter
     */
    public void setItems(ArrayList<NavigationItem> items) {
        this.items = items;
        // Tells attached list views to query getCount and getView again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular item
        // across setItems calls.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final NavigationItem navigationItem = getItem(position);

        // Recycled rows are reused exactly as passed in, so every view below is set on each call,
        // including both visibility branches, not only after inflation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
        }

        final TextView drawerListItemTextView = (TextView) convertView.findViewById(R.id.drawer_list_item_textview);
        
        final TextView drawerListItemSubtitle = (TextView) convertView.findViewById(R.id.drawer_list_item_subtitle);
        
        final ImageView icon = (ImageView) convertView.findViewById(R.id.drawer_icon);

        final View driverListItemSeparator = convertView.findViewById(R.id.drawer_list_item_bottomDivider);
        
        final String text = context.getString(navigationItem.getTitleRes());
        // A badge is appended in parentheses: a title "Bookings" with badge 3 shows "Bookings
        // (3)".
        drawerListItemTextView.setText(navigationItem.hasBadge() ? String.format("%s (%s)", text, navigationItem.getBadge()) : text);

        drawerListItemTextView.setTextColor(ContextCompat.getColor(context, navigationItem.getColorRes()));

        convertView.setBackgroundResource(navigationItem.getBackgroundRes());

        // Resource id 0 means no icon, so the icon is set to GONE and takes no space. It is set
        // VISIBLE again in the other branch because a recycled row may have hidden it.
        if(navigationItem.getIconRes() != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(navigationItem.getIconRes());
        } else {
            icon.setVisibility(View.GONE);
        }
        
        // When StringUtils.isEmpty reports the subtitle as empty, its view is set to GONE so it
        // takes no space.
        if(!StringUtils.isEmpty(navigationItem.getSubtitle())) {
            drawerListItemSubtitle.setText(navigationItem.getSubtitle());
            drawerListItemSubtitle.setVisibility(View.VISIBLE);
        } else {
            drawerListItemSubtitle.setVisibility(View.GONE);
        }
        
        // To uniquely identify the UI Automation clickable elements
        if(AccessibilityUtils.isUiAutomationActive()) {
            // While UI automation is active, each row's content description combines its position
            // and the title's resource entry name, as "ndPos:2|txtRes:" followed by that name, so
            // tests can tell the rows apart.
            final String rndResName = context.getResources().getResourceEntryName(navigationItem.getTitleRes());
            convertView.setContentDescription(String.format(Locale.getDefault(), "ndPos:%d|txtRes:%s", position, rndResName));
        }

        // The bottom divider's visibility follows whether the item is expandable.
        IdGenerator.setVisibleOrInvisible(driverListItemSeparator, navigationItem.isExpandable());
        return convertView;
    }
}
