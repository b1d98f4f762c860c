package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.common.model.searchlocation.CityModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows a list of city rows under their letter headers; a row is one city or, when it carries a
 * city list (the history), up to four cities side by side. A tapped city goes to the listener.
 */
public final class CityListController {
    public final Context context;
    public final ChinaLanguageHelper chinaLanguageHelper;
    public final BaseSideBarSection.Listener listener;
    public Comparator<CityModel> comparator;
    public String cityName;
    public final List<CityModel> cities = new ArrayList<>();
    public final CityAdapter adapter = new CityAdapter();

    public CityListController(Context context, ChinaLanguageHelper chinaLanguageHelper, BaseSideBarSection.Listener listener) {
        this.context = context;
        this.chinaLanguageHelper = chinaLanguageHelper;
        this.listener = listener;
    }

    /**
     * History rows (type "3") come first, then the cities by their letter.
     */
    public void initComparator() {
        comparator = (first, second) -> {
            boolean firstHistory = "3".equals(first.getType());
            boolean secondHistory = "3".equals(second.getType());
            if (firstHistory != secondHistory) {
                return firstHistory ? -1 : 1;
            }
            return String.valueOf(first.getLetters()).compareTo(String.valueOf(second.getLetters()));
        };
    }

    /**
     * The city shown as selected.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void initView(View view) {
        RecyclerView list = view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public void setCities(List<CityModel> data) {
        cities.clear();
        cities.addAll(data);
        if (comparator != null) {
            Collections.sort(cities, comparator);
        }
        adapter.notifyDataSetChanged();
    }

    public final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            row.removeAllViews();
            CityModel city = cities.get(position);
            String letters = city.getLetters();
            // The header is shown above the first row of each letter.
            if (letters != null && (position == 0 || !letters.equals(cities.get(position - 1).getLetters()))) {
                TextView header = new TextView(row.getContext());
                header.setText(letters);
                row.addView(header);
            }
            LinearLayout line = new LinearLayout(row.getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(line);
            List<CityBean> beans = city.getCityList() != null ? city.getCityList() : Collections.<CityBean>singletonList(city);
            for (CityBean bean : beans) {
                TextView name = new TextView(row.getContext());
                String text = bean.getCityName(chinaLanguageHelper.getChineseLanguage());
                text = text == null ? "" : text;
                name.setText(text);
                name.setSelected(text.length() > 0 && text.equals(cityName));
                // The placeholder beans that fill up a history row are not clickable.
                if (text.length() > 0) {
                    name.setOnClickListener(v -> listener.onCitySelected(bean));
                }
                line.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }
}
