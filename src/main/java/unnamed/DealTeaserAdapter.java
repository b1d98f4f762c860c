/*
 * Backs the teaser rows with its own list, which is refilled from the caller's list, so later
 * changes to that list only show after setDeals. getView reuses a recycled row when one is
 * offered, fills it from the deal at that position and loads the picture through Glide. Both click
 * handlers read the listener field at click time, so a listener set after binding still gets the
 * clicks.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnolor.android.common.model.Deal;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the deals teased on the start screen: picture, hotel, place and discount. Tapping a row
 * selects its deal, the share icon shares it.
 */
public class DealTeaserAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null; the constructor and setDeals only clear and refill it.
     */
    private final List<Deal> deals = new ArrayList<>();
    private DealSelectListener dealSelectListener;

    /**
     * A null list starts the adapter without deals.
     */
    public DealTeaserAdapter(Context context, List<Deal> deals) {
        this.context = context;
        setDeals(deals);
    }

    /**
     * Clearing first means repeated calls replace the deals rather than add to them.
     * notifyDataSetChanged makes the attached list redraw.
     */
    public void setDeals(List<Deal> deals) {
        this.deals.clear();
        if (deals != null) {
            this.deals.addAll(deals);
        }
        notifyDataSetChanged();
    }

    public void setDealSelectListener(DealSelectListener dealSelectListener) {
        this.dealSelectListener = dealSelectListener;
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public Deal getItem(int position) {
        return deals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different deal once setDeals changes
        // the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the texts and listeners of its last deal. Every field, the
        // sold-out visibility and both listeners are set again below, so nothing stale remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_deal_teaser_list_item, parent, false);
        final Deal deal = getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(deal.getHotelName());
        ((TextView) view.findViewById(R.id.city)).setText(deal.getCity());
        ((TextView) view.findViewById(R.id.discount)).setText(context.getString(R.string.deal_teaser_discount, deal.getDiscount()));
        view.findViewById(R.id.sold_out).setVisibility(deal.isSoldout() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(deal.getMobilePicture()).apply(ImageOptions.defaults())
                .into((ImageView) view.findViewById(R.id.image));
        // The lambda captures this row's deal, so a recycled row reports the deal it was last
        // bound to.
        view.setOnClickListener(ClickListenerFactory.create(v -> {
            if (dealSelectListener != null) {
                dealSelectListener.onDealSelected(deal);
            }
        }));
        view.findViewById(R.id.share_deal).setOnClickListener(ClickListenerFactory.create(v -> {
            if (dealSelectListener != null) {
                dealSelectListener.shareDeal(deal);
            }
        }));
        return view;
    }
}
