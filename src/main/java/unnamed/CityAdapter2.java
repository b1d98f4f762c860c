/*
 * Shows a list of cities in a RecyclerView, each row with a short and a full display name, either
 * as plain text or with a filter string highlighted. setData replaces the list and filter and
 * rebinds every row. onBindViewHolder stores the city in its holder and wires a row click that
 * passes the view and that city to the registered listener. The language used for every name
 * lookup is read once from the helper at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

public final class CityAdapter2 extends RecyclerView.Adapter<CityAdapter2.CityViewHolder> {
  public final Context context;
  /**
   * Read once in the constructor, so later language changes on the helper do not reach this
   * adapter.
   */
  public final boolean useChineseLanguage;
  /**
   * The caller's list is held as is, so changing it without setData or a notify call leaves the
   * rows out of step with the data.
   */
  public List<? extends CityBean> cityList;
  /**
   * Null or empty means rows are shown without highlighting.
   */
  public String filterText;
  public CityAdapter2.OnItemClickListener itemClickListener;

  public CityAdapter2(Context context, ChinaLanguageHelper chinaLanguageHelper,
                      List<? extends CityBean> cityList) {
    super();
    this.context = context;
    this.cityList = cityList;
    this.useChineseLanguage = chinaLanguageHelper.isChineseLanguage();
  }

  // Uses an empty list when bit 4 of the mask marks the list as defaulted.
  public CityAdapter2(Context context, ChinaLanguageHelper chinaLanguageHelper, List cityList, int mask,
                      DefaultConstructorMarker marker) {
    // The mask value 4 selects the default, so mask 4 or 5 gives an empty ArrayList while mask 1
    // keeps the passed list.
    this(context, chinaLanguageHelper, (mask & 4) != 0 ? new ArrayList() : cityList);
  }

  public static final void onItemClick(CityAdapter2 adapter, CityAdapter2.CityViewHolder holder,
                                       View view) {
    // With no listener registered, row clicks do nothing.
    CityAdapter2.OnItemClickListener listener = adapter.itemClickListener;
    if (listener != null) {
      listener.onItemClick(view, holder.getItem());
    }

  }

  @Override
  public void onBindViewHolder(CityAdapter2.CityViewHolder holder, int position) {
    CityBean item = this.cityList.get(position);
    // Stored before the click handler is attached, so getItem has a value by the time a click
    // arrives.
    holder.setItem(item);
    // TextUtils.isEmpty treats null and "" alike, so the else branch only runs with a non-empty
    // filter.
    if (TextUtils.isEmpty(this.filterText)) {
      holder.getNameView()
          .setText(this.cityList.get(position).getDisplayName(this.useChineseLanguage));
      holder.getSecondaryNameView()
          .setText(
              this.cityList.get(position).getFullDisplayName(this.useChineseLanguage));
    } else {
      String filter = this.filterText;
      if (filter != null) {
        // Both names are highlighted with the same colour, resolved from resources on each bind.
        holder.getNameView().setText(StringSanitizer
            .highlight(this.cityList.get(position).getDisplayName(this.useChineseLanguage), filter,
                ContextCompat.getColor(this.context, R.color.hrs_blue_active)));
        holder.getSecondaryNameView().setText(StringSanitizer
            .highlight(
                this.cityList.get(position).getFullDisplayName(this.useChineseLanguage),
                filter, ContextCompat.getColor(this.context, R.color.hrs_blue_active)));
      }
    }

    // Set on every bind, replacing the handler left from the holder's previous position, so a
    // recycled row reports its current city.
    holder.getRoot().setOnClickListener(view -> onItemClick(this, holder, view));
  }

  @Override
  public CityAdapter2.CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
    return new CityAdapter2.CityViewHolder(view);
  }

  public final void setData(List<? extends CityBean> data, String filterText) {
    this.cityList = data;
    this.filterText = filterText;
    // Rebinds every row, with no diffing between the old and new lists.
    this.notifyDataSetChanged();
  }

  public final void setOnItemClickListener(CityAdapter2.OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public int getItemCount() {
    return this.cityList.size();
  }

  public static final class CityViewHolder extends RecyclerView.ViewHolder {
    public CityBean mItem;
    public TextView nameView;
    public TextView secondaryNameView;
    public View root;

    /**
     * Looks up the two text views once, so binds do not search the view tree again.
     */
    public CityViewHolder(View view) {
      super(view);
      this.root = view;
      view = view.findViewById(R.id.tv_name);
      this.nameView = (TextView) view;
      view = this.root.findViewById(R.id.tv_name_second);
      this.secondaryNameView = (TextView) view;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before the first setItem, that is,
     * before the holder was bound.
     */
    public final CityBean getItem() {
      CityBean item = this.mItem;
      if (item == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mItem");
        item = null;
      }

      return item;
    }

    public final TextView getNameView() {
      return this.nameView;
    }

    public final TextView getSecondaryNameView() {
      return this.secondaryNameView;
    }

    public final View getRoot() {
      return this.root;
    }

    public final void setItem(CityBean item) {
      this.mItem = item;
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view, CityBean city);
  }
}
