/*
 * Shows recommended place entries in a RecyclerView, one row per list element, and reports each
 * row tap to the listener together with the adapter's type string. The language flag is read once
 * at construction and picks each row's localized name. The view holder keeps the row root and its
 * name text view, so binding only sets the text and a click handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.searchlocation.RecommendPoiChildModel;
import com.garnolor.android.search.searchlocation.searchpoi.ExtraPoiFragment;
import com.garnolor.cn.android.R;

import java.util.List;

public final class PoiListAdapter2 extends RecyclerView.Adapter<PoiListAdapter2.PoiViewHolder> {

    public String mType;
    public List<RecommendPoiChildModel> mValues;
    public final ExtraPoiFragment.OnListFragmentInteractionListener mListener;
    public final boolean mChinaLanguage;

    public PoiListAdapter2(String mType,
                           ChinaLanguageHelper chinaLanguageHelper,
                           List<RecommendPoiChildModel> mValues,
                           ExtraPoiFragment.OnListFragmentInteractionListener mListener) {
        this.mType = mType;
        this.mValues = mValues;
        this.mListener = mListener;
        // Read only here, so a later language change does not reach rows that this adapter binds
        // afterwards.
        this.mChinaLanguage = chinaLanguageHelper.isChinaLanguage();
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_list_item, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PoiViewHolder holder, final int position) {
        holder.getNameView().setText(mValues.get(position).getLocalizedName(mChinaLanguage));
        // The handler looks up the element at tap time by the position captured at bind time, so
        // it reports whatever mValues holds at that index when tapped.
        holder.getRootView().setOnClickListener(view -> {
            mListener.onListFragmentInteraction(mType, mValues.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows mValues directly; a null list throws here.
        return mValues.size();
    }

    public static final class PoiViewHolder extends RecyclerView.ViewHolder {

        public final View mRootView;
        public final TextView mNameView;

        public PoiViewHolder(View mView) {
            super(mView);
            this.mRootView = mView;
            this.mNameView = mView.findViewById(R.id.tv_name);
        }

        public final TextView getNameView() {
            return mNameView;
        }

        public final View getRootView() {
            return mRootView;
        }

        @Override
        public String toString() {
            return mNameView.getText().toString();
        }
    }
}
