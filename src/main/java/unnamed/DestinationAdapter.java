/*
 * Shows autocompletion destinations as list rows: getView inflates or reuses a row, finds its view
 * holder, then fills the title, subtitle and icon from the item. Every bind method asks the shared
 * DestinationMappingHelper for its value: the display name, the formatted subtitle or the
 * destination type. Each bind method only maps that value onto the holder's views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garnolor.android.common.model.autocompletion.DestinationItem;
import com.garnolor.android.common.model.autocompletion.DestinationType;
import com.garnolor.cn.android.R;

import java.util.List;

public class DestinationAdapter<T extends DestinationItem> extends ArrayAdapter<T> {
   /**
    * Every bind method reads through this helper, and getMappingHelper hands the same instance to
    * callers.
    */
   public final DestinationMappingHelper mappingHelper;

   public DestinationAdapter(Context context, List<? extends T> destinations, DestinationMappingHelper destinationMappingHelper) {
      // Resource id 0 is passed because getView inflates its own row layout. The raw cast lets a
      // list typed with any subtype of T be passed where ArrayAdapter expects List<T>.
      super(context, 0, (List<T>) (List) destinations);
      this.mappingHelper = destinationMappingHelper;
   }

   public final DestinationMappingHelper getMappingHelper() {
      return this.mappingHelper;
   }

   /**
    * Picks the drawable and content description from the helper's type, and every branch returns,
    * so each call sets one icon. Some types share a look: DISTRICT reuses the city icon and text,
    * PUBLIC_TRANSPORT and TRAIN_STATION share the train-station icon, and REGION matches the
    * default branch. A null type throws NullPointerException from the switch.
    */
   public final void bindIcon(T destinationItem, DestinationViewHolder holder) {
      DestinationType type = this.mappingHelper.getDestinationType(destinationItem);
      switch (type) {
         case AIRPORT:
            holder.getIconView().setImageResource(R.drawable.icon_airport);
            holder.getIconView().setContentDescription("airport");
            return;
         case CITY:
            holder.getIconView().setImageResource(R.drawable.icon_city);
            holder.getIconView().setContentDescription("city");
            return;
         case DISTRICT:
            holder.getIconView().setImageResource(R.drawable.icon_city);
            holder.getIconView().setContentDescription("city");
            return;
         case HIGHWAY:
            holder.getIconView().setImageResource(R.drawable.icon_highway);
            holder.getIconView().setContentDescription("highway");
            return;
         case HOTEL:
            holder.getIconView().setImageResource(R.drawable.icon_bed);
            holder.getIconView().setContentDescription("HOT");
            return;
         case POI:
            holder.getIconView().setImageResource(R.drawable.icon_poi);
            holder.getIconView().setContentDescription("poi");
            return;
         case PUBLIC_TRANSPORT:
            holder.getIconView().setImageResource(R.drawable.icon_trainstation);
            holder.getIconView().setContentDescription("trainStation");
            return;
         case REGION:
            holder.getIconView().setImageResource(R.drawable.icon_city_center);
            holder.getIconView().setContentDescription("district");
            return;
         case TRADE_FAIR:
            holder.getIconView().setImageResource(R.drawable.icon_trade_fair);
            holder.getIconView().setContentDescription("fair");
            return;
         case TRAIN_STATION:
            holder.getIconView().setImageResource(R.drawable.icon_trainstation);
            holder.getIconView().setContentDescription("trainStation");
            return;
         case COMPANY_LOCATION:
            holder.getIconView().setImageResource(R.drawable.icon_corporate);
            holder.getIconView().setContentDescription("companyLocation");
            return;
         // Any type not listed above falls back to the city-center icon with the district
         // description.
         default:
            holder.getIconView().setImageResource(R.drawable.icon_city_center);
            holder.getIconView().setContentDescription("district");
            return;
      }
   }

   /**
    * Visibility is set on both paths because a recycled row may arrive with the subtitle hidden by
    * an earlier item.
    */
   public void bindSubtitle(T destinationItem, DestinationViewHolder holder) {
      String subtitle = this.mappingHelper.formatDestination(destinationItem);
      // Hide the subtitle row when there is nothing to show
      if (StringUtils2.isBlank(subtitle)) {
         holder.getSubtitleView().setVisibility(View.GONE);
         return;
      }
      holder.getSubtitleView().setVisibility(View.VISIBLE);
      holder.getSubtitleView().setText(subtitle);
   }

   public void bindTitle(T destinationItem, DestinationViewHolder holder) {
      holder.getTitleView().setText(this.mappingHelper.getCleanName(destinationItem));
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Inflates with attachToRoot false because the parent adapter view attaches the returned row
      // itself. A non-null convertView is a recycled row and is reused as is.
      View view = convertView == null ? LayoutInflater.from(getContext()).inflate(R.layout.autocompletion_row_element, parent, false) : convertView;
      Object tag = view.getTag();
      // A tag that is not a DestinationViewHolder, including null, leads to a fresh holder built
      // from the row.
      DestinationViewHolder holder = tag instanceof DestinationViewHolder ? (DestinationViewHolder) tag : null;
      if (holder == null) {
         holder = new DestinationViewHolder(view);
      }
      T item = getItem(position);
      // A null item returns the row unbound, so a recycled row keeps its previous content.
      if (item != null) {
         bindTitle(item, holder);
         bindSubtitle(item, holder);
         bindIcon(item, holder);
      }
      return view;
   }
}
