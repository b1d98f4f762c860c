/*
 * Feeds a RecyclerView list of city rows from a List of CityModel, choosing a row layout from each
 * model's numeric type string and the language flag fixed at construction. getItemViewType parses
 * the type and, when isChinese is false, remaps 1 to 5 and 3 to 6. onCreateViewHolder turns that
 * number into one of four CityViewHolder subclasses, and onBindViewHolder calls bind(position).
 * Every holder reads the shared cities list, isChinese, selectedCityName and itemClickListener
 * from the adapter, so a new selection shows only on rows bound after it is set. updateCities
 * swaps the list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.common.model.searchlocation.CityModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Read once from ChinaLanguageHelper in the constructor; it picks the view types, the layouts
     * and which name each CityBean or CityModel shows.
     */
    public final boolean isChinese;
    public LayoutInflater inflater;
    /**
     * Replaced as a whole by updateCities; holders index it by adapter position at bind, and city
     * rows index it again at click time.
     */
    public List<CityModel> cities;
    /**
     * May stay null; each holder checks it before wiring or calling it.
     */
    public OnItemClickListener itemClickListener;
    /**
     * An empty string means no selection; holders compare it with getCity of a CityBean or
     * CityModel to pick blue text or a blue label background.
     */
    public String selectedCityName;
    public static final Companion Companion = new Companion(null);

    public interface OnItemClickListener {
        void onItemClick(View view, CityBean cityBean);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public abstract static class CityViewHolder extends RecyclerView.ViewHolder {
        public CityViewHolder(final View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);

    }

    /**
     * Row of up to four labels, used for types 1 and 3 in Chinese mode; each label shows one
     * CityBean from the model's city list.
     */
    public final class PoiViewHolder extends CityViewHolder {
        public final List<TextView> poiViews;

        public PoiViewHolder(View itemview) {
            super(itemview);
            ArrayList arrayList = new ArrayList();
            arrayList.add(itemview.findViewById(R.id.tv_poi1));
            arrayList.add(itemview.findViewById(R.id.tv_poi2));
            arrayList.add(itemview.findViewById(R.id.tv_poi3));
            arrayList.add(itemview.findViewById(R.id.tv_poi4));
            poiViews = arrayList;
        }

        /**
         * Reads itemClickListener at click time, so a listener set after binding still gets
         * clicks; the label is passed as the view, not the row.
         */
        public final void onPoiClicked(TextView textView, CityBean cityBean, View v) {
            OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                listener.onItemClick(textView, cityBean);
            }
        }

        @Override
        public void bind(int position) {
            // cityList.get(i) runs only for labels that have a matching entry in the list.
            CityModel model = cities.get(position);
            ArrayList<CityBean> cityList = model.getCityList();
            if (cityList != null) {
                for (int i = 0; i < poiViews.size() && i < cityList.size(); i++) {
                    TextView tv = poiViews.get(i);
                    CityBean cityBean = cityList.get(i);
                    bindPoi(tv, cityBean);
                }
            }
        }

        /**
         * A label whose name for the current language is empty is left with whatever text,
         * listener and background it had before. A bean whose isNull is true is hidden with
         * INVISIBLE, which keeps that slot's width in the row.
         */
        public final void bindPoi(final TextView textView, final CityBean cityBean) {
            String cityName = cityBean.getCityName(isChinese);
            boolean isEmpty = TextUtils.isEmpty(cityName);

            if (!isEmpty) {
                textView.setText(cityName);
                textView.setOnClickListener(v -> onPoiClicked(textView, cityBean, v));

                // Highlighting needs a non-empty selection equal to the bean's getCity; a
                // selection of "" never highlights, even a bean whose city is also empty.
                boolean selected = selectedCityName.length() != 0 && Intrinsics.areEqual(selectedCityName, cityBean.getCity());
                textView.setBackgroundResource(selected ? com.garnolor.cn.android.R.drawable.shape_blue_small_label : com.garnolor.cn.android.R.drawable.shape_small_label);
            }

            int visible = cityBean.isNull() ? View.INVISIBLE : View.VISIBLE;
            textView.setVisibility(visible);
        }


    }

    /**
     * Maps view types 1 and 3 to PoiViewHolder on hot_city_item, 4 to CurrentCityViewHolder, and 5
     * and 6 to HotCityEnViewHolder on hot_city_en_item. Type 2 and any other number give
     * CityItemViewHolder on city_item. Inflating with attachToRoot false leaves the attaching to
     * the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            final View view = inflater.inflate(com.garnolor.cn.android.R.layout.hot_city_item, viewGroup, false);
            return new PoiViewHolder(view);
        } else if (viewType != 2) {
            if (viewType == 3) {
                final View view = inflater.inflate(com.garnolor.cn.android.R.layout.hot_city_item, viewGroup, false);
                return new PoiViewHolder(view);
            } else if (viewType == 4) {
                final View view = inflater.inflate(com.garnolor.cn.android.R.layout.hot_city_current_item, viewGroup, false);
                return new CurrentCityViewHolder(view);
            } else if (viewType == 5) {
                final View view = inflater.inflate(com.garnolor.cn.android.R.layout.hot_city_en_item, viewGroup, false);
                return new HotCityEnViewHolder(view);
            } else if (viewType != 6) {
                final View view = inflater.inflate(com.garnolor.cn.android.R.layout.city_item, viewGroup, false);
                return new CityItemViewHolder(view);
            } else {
                final View view = inflater.inflate(com.garnolor.cn.android.R.layout.hot_city_en_item, viewGroup, false);
                return new HotCityEnViewHolder(view);
            }
        } else {
            final View view = inflater.inflate(com.garnolor.cn.android.R.layout.city_item, viewGroup, false);
            return new CityItemViewHolder(view);
        }
    }

    /**
     * Single city row with a display name, a fuller second name and a bottom divider.
     */
    public final class CityItemViewHolder extends CityViewHolder {
        public TextView nameView;
        public TextView secondNameView;
        public View bottomLine;

        public CityItemViewHolder(View itemview) {
            super(itemview);
            nameView = (TextView) itemview.findViewById(com.garnolor.cn.android.R.id.tvName);
            secondNameView = (TextView) itemview.findViewById(com.garnolor.cn.android.R.id.tv_name_second);
            bottomLine = itemview.findViewById(com.garnolor.cn.android.R.id.bottom_line);
        }

        /**
         * Looks up cities at click time with the index captured at bind, so it reports whatever
         * model sits at that index in the current list.
         */
        public final void onItemClicked(OnItemClickListener listener, int position, View view) {
            listener.onItemClick(itemView, cities.get(position));
        }

        @Override
        public void bind(int index) {
            // The divider is hidden when a next row exists and its letters differ, which marks the
            // last row of a letter group. For example, rows 4 "A" and 5 "B" hide row 4's divider,
            // while the final row of the list keeps its divider.
            int nextIndex = index + 1;
            int visibility = nextIndex < cities.size() && !Intrinsics.areEqual(cities.get(index).getLetters(), cities.get(nextIndex).getLetters()) ? View.GONE : View.VISIBLE;
            TextView textView = nameView;
            textView.setText(cities.get(index).getDisplayName(isChinese));
            // Blue when a non-empty selection equals this model's getCity, dark grey otherwise.
            textView.setTextColor(!TextUtils.isEmpty(selectedCityName) && Intrinsics.areEqual(selectedCityName, cities.get(index).getCity()) ? ContextCompat.getColor(textView.getContext(), com.garnolor.cn.android.R.color.hrs_blue_active) : ContextCompat.getColor(textView.getContext(), com.garnolor.cn.android.R.color.jolo_darkgrey));

            // Set to VISIBLE on every bind because RecyclerView reuses holders across rows.
            secondNameView.setVisibility(View.VISIBLE);
            secondNameView.setText(cities.get(index).getFullDisplayName(isChinese));

            // The listener is captured at bind time.
            final OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                itemView.setOnClickListener(v -> onItemClicked(listener, index, v));
            }

            bottomLine.setVisibility(visibility);
        }

    }

    /**
     * Type 4 row showing a city and a street; which city label it uses depends on isChinese and is
     * chosen once, in the constructor.
     */
    public final class CurrentCityViewHolder extends CityViewHolder {
        public TextView nameView;
        public TextView cityView;
        public LinearLayout container;

        public CurrentCityViewHolder(View itemview) {
            super(itemview);
            nameView = itemview.findViewById(com.garnolor.cn.android.R.id.tvName);

            if (isChinese) {
                this.cityView = (TextView) itemview.findViewById(com.garnolor.cn.android.R.id.tvName_city);
            } else {
                this.cityView = (TextView) itemview.findViewById(com.garnolor.cn.android.R.id.tvName_city_cn);
            }

            container = (LinearLayout) itemview.findViewById(com.garnolor.cn.android.R.id.ll_city);
        }

        @Override
        public void bind(int position) {

            CityModel current = cities.get(position);
            // Highlighted when nothing is selected yet or the selection is this city.
            boolean isSelected = (!Intrinsics.areEqual(selectedCityName, "") && !Intrinsics.areEqual(selectedCityName, current.getCity())) ? false : true;
            // Only Chinese mode shows the ll_city container and marks the selection with a label
            // background; otherwise the selection changes the text color.
            container.setVisibility(isChinese ? View.VISIBLE : View.GONE);
            final TextView cityName = this.cityView;
            if (isChinese) {
                int background = isSelected ? com.garnolor.cn.android.R.drawable.shape_blue_small_label : com.garnolor.cn.android.R.drawable.shape_small_label;
                cityName.setBackgroundResource(background);
            } else {
                cityName.setVisibility(View.VISIBLE);
                int color = isSelected ? ContextCompat.getColor(cityName.getContext(), com.garnolor.cn.android.R.color.hrs_blue_active) : ContextCompat.getColor(cityName.getContext(), com.garnolor.cn.android.R.color.jolo_darkgrey);
                cityName.setTextColor(color);
            }
            cityName.setText(current.getCity());
            nameView.setText(current.getCurrentStreet());

            final OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                // The click passes the model captured at bind rather than reading cities again at
                // click time.
                this.itemView.setOnClickListener(view -> listener.onItemClick(itemView, current));
            }

        }
    }

    /**
     * Row of up to four labels with a separator line after each, used for types 5 and 6, the
     * remapped 1 and 3 when isChinese is false.
     */
    public final class HotCityEnViewHolder extends CityViewHolder {
        public ArrayList<TextView> poiViews = new ArrayList<>();
        public ArrayList<View> lineViews = new ArrayList<>();

        public HotCityEnViewHolder(View itemview) {
            super(itemview);
            this.poiViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.tv_poi1));
            this.poiViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.tv_poi2));
            this.poiViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.tv_poi3));
            this.poiViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.tv_poi4));

            this.lineViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.line1));
            this.lineViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.line2));
            this.lineViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.line3));
            this.lineViews.add(itemview.findViewById(com.garnolor.cn.android.R.id.line4));
        }

        public final void onPoiClick(ArrayList<CityBean> cityList, int index, View view) {
            OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                listener.onItemClick(itemView, cityList.get(index));
            }
        }

        @Override
        public void bind(int index) {
            int nextIndex = index + 1;
            // True only when a next row exists and its letters differ, marking the last row of a
            // letter group; the final row of the whole list gives false.
            boolean isLastItem = nextIndex < cities.size() && !Intrinsics.areEqual(cities.get(index).getLetters(), cities.get(nextIndex).getLetters());

            final ArrayList<CityBean> cityList = cities.get(index).getCityList();
            if (cityList != null) {


                // Index i drives label i and line i, so the model's list must hold no more entries
                // than the four labels the constructor found.
                for (int i = 0; i < cityList.size(); i++) {
                    final TextView tv = this.poiViews.get(i);
                    // Null beans are hidden with GONE, so the remaining labels close up; unlike
                    // PoiViewHolder, their slot is not kept.
                    final int visibility = cityList.get(i).isNull() ? View.GONE : View.VISIBLE;
                    tv.setVisibility(visibility);
                    if (!(cityList.get(i)).isNull()) {
                        tv.setText(cityList.get(i).getCityName(isChinese));
                        // Colors come from the adapter context; the label is highlighted when the
                        // selection is non-empty and equals the bean's getCity.
                        int color = !Intrinsics.areEqual(selectedCityName, "") && Intrinsics.areEqual(selectedCityName, cityList.get(i).getCity()) ? ContextCompat.getColor(context, com.garnolor.cn.android.R.color.hrs_blue_active) : ContextCompat.getColor(context, com.garnolor.cn.android.R.color.jolo_darkgrey);
                        tv.setTextColor(color);
                        // Copied to a local because the lambda needs an effectively final index.
                        final int clickedIndex = i;
                        tv.setOnClickListener(v -> onPoiClick(cityList, clickedIndex, v));
                    }

                    this.lineViews.get(i).setVisibility((cityList.get(i)).isNull() ? View.GONE : View.VISIBLE);
                    if (!cityList.get(i).isNull() && isLastItem && i == cityList.size() - 1) {
                        this.lineViews.get(i).setVisibility(View.GONE);
                    } else if (cityList.get(i).isNull() && isLastItem && i > 0) {
                        this.lineViews.get(i).setVisibility(View.GONE);
                    }
                }

            }

            // Type "3" puts the search icon on every label; any other type gives the city icon.
            boolean isNearbyPoi = Intrinsics.areEqual("3", cities.get(index).getType());
            setIcon(isNearbyPoi ? com.garnolor.cn.android.R.drawable.icon_search : com.garnolor.cn.android.R.drawable.icon_city);
        }

        /**
         * Puts the same drawable at the left of all four labels; a null drawable clears the left
         * drawable.
         */
        public final void setIcon(int icon) {
            Drawable drawable = ContextCompat.getDrawable(context, icon);
            if (drawable != null) {
                // Bounds use the drawable's intrinsic size so the icon is drawn.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }

            for (final TextView textView : this.poiViews) {
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * selectedCityName starts as "", so no row is highlighted until setSelectedCityName is called;
     * the inflater comes from the given context.
     */
    public CityAdapter(Context context, ChinaLanguageHelper chinaLanguageHelper, List<CityModel> data) {
        this.context = context;
        this.cities = data;
        this.isChinese = chinaLanguageHelper.isChinese();
        this.inflater = LayoutInflater.from(context);
        this.selectedCityName = "";
    }

    /**
     * Kotlin default-argument bridge: when bit 4 of mask is set, the list argument is ignored and
     * an empty ArrayList is used.
     */
    public /* synthetic */ CityAdapter(Context context, ChinaLanguageHelper chinaLanguageHelper, List list, int mask, DefaultConstructorMarker marker) {
        this(context, chinaLanguageHelper, (mask & 4) != 0 ? new ArrayList() : list);
    }

    /**
     * Returns the first position whose letters, upper-cased in the default locale, start with the
     * given character code, or -1 when none does. For example, 'B' (66) matches the first row
     * whose letters are "b". Each model's letters must be non-empty, since charAt(0) is read.
     */
    public final int findPositionForLetter(int letter) {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            String upperLetters = this.cities.get(i).getLetters().toUpperCase(Locale.getDefault());
            if (upperLetters.charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    public final void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Does not notify the adapter; rows already on screen keep their old highlight until they are
     * rebound.
     */
    public final void setSelectedCityName(String selectedCityName) {
        this.selectedCityName = selectedCityName;
    }

    /**
     * Replaces the list reference and redraws every row; the list is used as passed.
     */
    public final void updateCities(ArrayList<CityModel> list) {
        this.cities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    /**
     * Type strings must parse as an int, or parseInt throws. In Chinese mode the parsed value is
     * returned unchanged; otherwise 1 becomes 5 and 3 becomes 6, so type "3" selects
     * HotCityEnViewHolder instead of PoiViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int curruntTypeType = Integer.parseInt(this.cities.get(position).getType());
        boolean isChinese = this.isChinese;
        if (isChinese) {
            return curruntTypeType;
        }
        if (curruntTypeType == 1) {
            curruntTypeType = 5;
        } else if (curruntTypeType == 3) {
            curruntTypeType = 6;
        }
        return curruntTypeType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built by onCreateViewHolder is a CityViewHolder, so the check only guards
        // against other holder types.
        if (holder instanceof CityViewHolder) {
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            cityViewHolder.bind(position);
        }
    }

}
