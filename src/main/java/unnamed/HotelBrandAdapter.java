/*
 * RecyclerView adapter that lists hotel brand names. Tapping a row converts that brand with
 * toPoiModel and passes it to the view model's selectPoi. setBrands swaps in a filtered copy and
 * redraws every row, so the caller's list is neither kept nor changed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

public final class HotelBrandAdapter extends RecyclerView.Adapter<HotelBrandAdapter.BrandViewHolder> {

	/**
	 * Starts empty, so getItemCount is 0 before setBrands runs; after that it holds only brands
	 * whose name is non-empty.
	 */
	public ArrayList<HotelBrandModel> brands;

	public final PoiSearchViewModel viewModel;

	public static final class BrandViewHolder extends RecyclerView.ViewHolder {

		public final TextView nameView;

      public BrandViewHolder(View view) {
      	super(view);
      	// Expects the extra_list_item layout to contain a TextView with id tv_name.
      	nameView = (TextView) view.findViewById(R.id.tv_name);
      }

		public final TextView getNameView() {
			return nameView;
		}
	}

	public HotelBrandAdapter(PoiSearchViewModel viewModel) {
		super();
		this.viewModel = viewModel;
		brands = new ArrayList<>();
	}

	@Override
	public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_list_item, parent, false);
		return new BrandViewHolder(view);
	}

	@Override
	public void onBindViewHolder(BrandViewHolder holder, int position) {
		HotelBrandModel brandModel = this.brands.get(position);
		holder.getNameView().setText((CharSequence)brandModel.getBrandName());
		// A new listener is set on every bind and captures the brand at this position, so a
		// recycled view acts on its current item.
		holder.itemView.setOnClickListener(view -> {
			HotelBrandAdapter.onBrandClick(this,brandModel,view);
		});
	}

	public static final void onBrandClick(HotelBrandAdapter this$0, HotelBrandModel data, View it) {
		this$0.viewModel.selectPoi(data.toPoiModel());
	}

	/**
	 * Shows only the brands that have a non-empty name.
	 */
	public final void setBrands(List<HotelBrandModel> data) {
		boolean isEmpty;
		ArrayList<HotelBrandModel> filteredBrands = new ArrayList<>();
		// Example: names "A", empty, null and "B" leave brands "A" and "B", so adapter positions
		// no longer match indices in the input.
		int count =  data.size();

		for (int index = 0; index < count; ++index) {
			String brandName =  data.get(index).getBrandName();
			if (brandName != null && brandName.length() != 0) {
				isEmpty = false;
			} else {
				isEmpty = true;
			}

			if (!isEmpty) {
				filteredBrands.add(data.get(index));
			}
		}

		this.brands = filteredBrands;
		// Full refresh, because the filtered list can differ from the previous one in both length
		// and content.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return this.brands.size();
	}
}
