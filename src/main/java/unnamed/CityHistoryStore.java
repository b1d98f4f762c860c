/*
 * Keeps two newest-first lists of searched cities, one for the category "overseas" and one for all
 * others, plus one saved POI. Each is stored as a JSON string in the private preferences file
 * "hrschina". The constructor loads both lists. Each add moves or inserts a city at the front,
 * trims the list, and rewrites the whole list with a synchronous commit. The getters reload from
 * preferences only while the in-memory list is empty, and they hand out copies. Merged history
 * joins both lists, sorts them with CityHistoryComparator and keeps ten; toCityModels cuts a list
 * into display pages of four.
 */
package unnamed;

import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.common.model.searchlocation.CityModel;
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;
import com.garnolor.cn.android.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CommitPrefEdits")
public final class CityHistoryStore {

    /**
     * This caps only the result of getMergedHistory; the per-list caps in the add methods are
     * written as the literal 10.
     */
    private static final int MERGED_HISTORY_LENGTH = 10;

    public final Context context;
    public SharedPreferences prefs;
    /**
     * The constructor creates one editor, and every write shares it; each write ends in commit,
     * which blocks until the preferences file is written.
     */
    public SharedPreferences.Editor prefsEditor;
    public static final CityHistoryStore.Companion companion = new CityHistoryStore.Companion(null);
    /**
     * The load methods replace these lists with newly parsed ones instead of filling them in
     * place.
     */
    public ArrayList<CityBean> globalHistory;
    public ArrayList<CityBean> chinaHistory;

    /**
     * Changes the caller's bean, setting its label and the current time, after its index has been
     * looked up with equals. A new city drops the last entry when ten or more are held and is then
     * inserted at index 0, so a full list of ten stays at ten. A city found at index 1 or later is
     * moved to the front. A city found at index 0 leaves the stored element in place, yet the list
     * is still rewritten to preferences.
     */
    public final void addChinaHistory(CityBean cityBean) {
        int index = this.indexOfChina(cityBean);
        cityBean.setLetters(context.getString(R.string.Location_Search_CitySearchHistory));
        cityBean.setTime(System.currentTimeMillis());
        if (index == -1) {
            int size = this.chinaHistory.size();
            if (size >= 10) {
                ArrayList chinaHistory = this.chinaHistory;
                chinaHistory.remove(chinaHistory.size() - 1);
            }

            this.chinaHistory.add(0, cityBean);
        } else if (index >= 1) {
            this.chinaHistory.remove(index);
            this.chinaHistory.add(0, cityBean);
        }

        this.prefsEditor.putString("chinacitysearchhistory", this.toJson(this.chinaHistory));
        this.prefsEditor.commit();
    }

    public final void addGlobalHistory(CityBean cityBean) {
        int index = this.indexOfGlobal(cityBean);
        cityBean.setLetters(context.getString(R.string.Location_Search_CitySearchHistory));
        cityBean.setTime(System.currentTimeMillis());
        if (index == -1) {
            int size = this.globalHistory.size();
            // Trims only when the list holds exactly ten entries, whereas addChinaHistory trims at
            // ten or more.
            if (10 == size) {
                ArrayList globalHistory = this.globalHistory;
                globalHistory.remove(globalHistory.size() - 1);
            }

            this.globalHistory.add(0, cityBean);
        } else if (index >= 1) {
            this.globalHistory.remove(index);
            this.globalHistory.add(0, cityBean);
        }

        this.prefsEditor.putString("globalcitysearchhistory", this.toJson(this.globalHistory));
        this.prefsEditor.commit();
    }

    /**
     * Overwrites the one saved POI; no list of POIs is kept.
     */
    public final void savePoiHistory(PoiModel poiModel) {
        Intrinsics.checkNotNullParameter(poiModel, "poiModel");
        this.prefsEditor.putString("poisearchhistory", this.toJson(poiModel));
        this.prefsEditor.commit();
    }

    /**
     * Cities that fail isValidCity are dropped without notice. The category "overseas" goes to the
     * global list, and any other category, null included, goes to the China list.
     */
    public final void addHistory(CityBean cityBean) {
        Intrinsics.checkNotNullParameter(cityBean, "city");
        boolean locationNotOutdated = this.isValidCity(cityBean);
        if (!locationNotOutdated) {
            return;
        }

        if (Intrinsics.areEqual("overseas", cityBean.getCatgory())) {
            this.addGlobalHistory(cityBean);
        } else {
            this.addChinaHistory(cityBean);
        }
    }

    /**
     * Linear search with equals that returns -1 when absent; the add methods use this to tell an
     * insert from a move.
     */
    public final int indexOfChina(CityBean bean) {
        int size = this.chinaHistory.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(bean, this.chinaHistory.get(i))) {
                return i;
            }
        }

        return -1;
    }

    public final int indexOfGlobal(CityBean bean) {
        int size = this.globalHistory.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(bean, this.globalHistory.get(i))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * A city is valid when its location id is non-empty or a location object is present.
     */
    public final boolean isValidCity(CityBean bean) {
        return bean.getLocationid().length() != 0 || bean.getLocation() != null;
    }

    public final String toJson(Object value) {
        Gson converter = IsoDateFormats.getIsoDateFormat();
        String json;
        // serialization goes through the hook unless the converter is missing
        if (!(converter instanceof Gson)) {
            json = converter.toJson(value);
        } else {
            json = GsonUtil.toJson(converter, value);
        }
        Intrinsics.checkNotNullExpressionValue(json, "getInstance().toJson(obj)");
        return json;
    }

    /**
     * A missing key or an empty string leaves the current list untouched; otherwise the list is
     * replaced. The ArrayList cast relies on Gson building an ArrayList for a Collection type.
     * Malformed JSON is not caught here, so it propagates, from the constructor as well.
     */
    public final void loadGlobalHistory() {
        String jsonString = this.prefs.getString("globalcitysearchhistory", "");
        boolean isEmpty = true;
        if (jsonString != null && jsonString.length() != 0) {
            isEmpty = false;
        }

        if (!isEmpty) {
            Gson converter = IsoDateFormats.getIsoDateFormat();
            Type type = new GlobalCityListType().getType();
            Object obj;
            if (!(converter instanceof Gson)) {
                obj = converter.fromJson(jsonString, type);
            } else {
                obj = GsonUtil.fromJson(converter, jsonString, type);
            }
            Intrinsics.checkNotNullExpressionValue(obj, "getInstance().fromJson(p…ion<CityBean>>() {}.type)");
            this.globalHistory = (ArrayList) obj;
        }
    }

    /**
     * Same steps as loadGlobalHistory, using the China key and its type token.
     */
    public final void loadChinaHistory() {
        String jsonString = this.prefs.getString("chinacitysearchhistory", "");
        boolean isEmpty = true;
        if (jsonString != null && jsonString.length() != 0) {
            isEmpty = false;
        }

        if (!isEmpty) {
            Gson converter = IsoDateFormats.getIsoDateFormat();
            Type type = new ChinaCityListType().getType();
            Object obj;
            if (!(converter instanceof Gson)) {
                obj = converter.fromJson(jsonString, type);
            } else {
                obj = GsonUtil.fromJson(converter, jsonString, type);
            }
            Intrinsics.checkNotNullExpressionValue(obj, "getInstance().fromJson(p…ion<CityBean>>() {}.type)");
            this.chinaHistory = (ArrayList) obj;
        }
    }

    /**
     * Returns null when nothing is saved, including after clearPoiHistory writes an empty string.
     * It also returns null when the JSON is malformed, and that case is logged.
     */
    public final PoiModel loadPoiHistory() {
        String json = this.prefs.getString("poisearchhistory", "");
        boolean isEmpty = true;
        PoiModel poiModel = null;
        if (json != null && json.length() != 0) {
            isEmpty = false;
        }

        if (!isEmpty) {
            try {
                Gson converter = IsoDateFormats.getIsoDateFormat();
                Type type = new PoiModelType().getType();
                Object obj = !(converter instanceof Gson)
                        ? converter.fromJson(json, type)
                        : GsonUtil.fromJson(converter, json, type);
                return (PoiModel) obj;
            } catch (JsonSyntaxException jsonSyntaxException) {
                Logger.error(LogTags.forClass(this), jsonSyntaxException.toString());
                return null;
            }
        }

        return poiModel;
    }

    /**
     * If preferences also hold nothing, the list stays empty and the reload repeats on every call.
     * The returned copy can be changed without touching the store.
     */
    public final ArrayList<CityBean> getGlobalHistory() {
        if (this.globalHistory.isEmpty()) {
            this.loadGlobalHistory();
        }

        return new ArrayList<>(this.globalHistory);
    }

    public final ArrayList<CityBean> getChinaHistory() {
        if (this.chinaHistory.isEmpty()) {
            this.loadChinaHistory();
        }

        return new ArrayList<>(this.chinaHistory);
    }

    /**
     * For example, seven China cities and six global ones give thirteen. These are sorted by
     * CityHistoryComparator and the first ten are kept; with fewer than ten, all are kept.
     */
    public final ArrayList<CityBean> getMergedHistory() {
        ArrayList<CityBean> arrayList = new ArrayList<>(getChinaHistory());
        arrayList.addAll(getGlobalHistory());
        Collections.sort(arrayList, new CityHistoryComparator());
        int listSize = arrayList.size() < MERGED_HISTORY_LENGTH ? arrayList.size() : MERGED_HISTORY_LENGTH;
        ArrayList<CityBean> subList = new ArrayList<>();
        subList.addAll(arrayList.subList(0, listSize));
        return subList;
    }

    /**
     * Produces one model per started page of four: six cities give models for i = 0 and i = 4, and
     * an empty list gives none. Every model gets the same history label and the type "3".
     */
    public final ArrayList<CityModel> toCityModels(ArrayList<CityBean> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Reloads both histories from preferences when they are empty. This side effect does not
        // depend on data.
        this.getMergedHistory();
        ArrayList<CityModel> arrayList = new ArrayList<>();
        int i = 0;
        while (i < data.size()) {
            CityModel cityModel = new CityModel();
            cityModel.setMessage(context.getString(R.string.Location_Search_CitySearchHistory));
            cityModel.setType("3");
            String letters = context.getString(R.string.Location_Search_CitySearchHistory);
            Intrinsics.checkNotNullExpressionValue(letters, "mContext.getString(R.str…Search_CitySearchHistory)");
            cityModel.setLetters(letters);
            cityModel.setCityList(pageOfCities(i, data));
            arrayList.add(cityModel);
            i += 4;
        }

        return arrayList;
    }

    /**
     * Always returns four entries, padding past the end with new CityBean(true): start 4 on six
     * cities gives entries 4 and 5, then two padding beans.
     */
    public final ArrayList<CityBean> pageOfCities(int start, ArrayList<CityBean> data) {
        ArrayList<CityBean> arrayList = new ArrayList<>();
        int size = data.size();

        for (int i = 0; i < 4; ++i) {
            CityBean cityBean;
            if (size > i + start) {
                cityBean = data.get(start + i);
                Intrinsics.checkNotNullExpressionValue(cityBean, "{\n                data[i + n]\n            }");
            } else {
                cityBean = new CityBean(true);
            }

            arrayList.add(cityBean);
        }

        return arrayList;
    }

    /**
     * Drops cities of type "4" and returns the first min(count, size) of the rest. count must not
     * be negative, because subList rejects a negative end.
     */
    public final ArrayList<CityBean> getFilteredChinaHistory(int count) {
        this.getChinaHistory();
        final ArrayList result = new ArrayList<>();
        for (Object element : this.chinaHistory) {
            if (!Intrinsics.areEqual("4", ((CityBean) element).getType())) {
                result.add(element);
            }
        }

        ArrayList<CityBean> recent = new ArrayList<>();
        int listSize = count >= result.size() ? result.size() : count;
        recent.addAll(result.subList(0, listSize));
        return recent;
    }

    /**
     * Same limit as getFilteredChinaHistory, without any type filter.
     */
    public final ArrayList<CityBean> getRecentGlobalCities(int count) {
        this.getGlobalHistory();
        ArrayList<CityBean> arrayList = new ArrayList<>();
        int listSize = count >= this.globalHistory.size() ? this.globalHistory.size() : count;
        arrayList.addAll(this.globalHistory.subList(0, listSize));
        return arrayList;
    }

    /**
     * The first city after the merged sort, or null when both lists are empty.
     */
    public final CityBean getLatestCity() {
        ArrayList<CityBean> mergedHistory = this.getMergedHistory();
        if (!mergedHistory.isEmpty()) {
            return mergedHistory.get(0);
        }
        return null;
    }

    /**
     * Writes an empty string instead of removing the key, and loadPoiHistory reads that as nothing
     * saved.
     */
    public final void clearPoiHistory() {
        this.prefsEditor.putString("poisearchhistory", "");
        this.prefsEditor.commit();
    }

    /**
     * Both lists start empty and are then loaded, global first. A malformed saved list makes
     * construction fail.
     */
    public CityHistoryStore(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.chinaHistory = new ArrayList<>();
        this.globalHistory = new ArrayList<>();
        SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences("hrschina", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "mContext.applicationCont…nces(CHINA_PREFS_NAME, 0)");
        this.prefs = sharedPreferences;
        SharedPreferences.Editor editor = this.prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
        this.prefsEditor = editor;
        this.loadGlobalHistory();
        this.loadChinaHistory();
    }

    /**
     * Holds no state; the constructor that takes DefaultConstructorMarker only delegates to the
     * plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
