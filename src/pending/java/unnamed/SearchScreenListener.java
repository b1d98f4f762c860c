package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.search.SearchMaskPresenter;

/**
 * Callbacks a search screen forwards from fragments, dialogs, filters, permissions and activity
 * results.
 */
public interface SearchScreenListener
{
	void onFragmentResumed(Fragment fragment);

	void onFragmentAttached(Fragment fragment);

	void onFilterApplied(Fragment view, View targetView, FilterParams data, FilterSettings filterSettings);

	boolean canShowFilter(Context context);

	void onStartAction(Context searchContext, int action);

	void bindView(View searchContext, Context context);

	int getViewPosition(View view);

	androidx.lifecycle.c getLifecycle();

	void onSideMenuCreated(SideMenuActivity sideMenuActivity);

	void updateTextView(TextView textTitle, Context context, boolean isSmall);

	void onSearchSelected(SearchMaskPresenter mSearchMaskPresenter);

	void onPositiveButtonClick(SimpleDialogFragment view);

	void onNegativeButtonClick(SimpleDialogFragment view);

	boolean isSearchValid(SearchParameter searchData);

	/**
	 * grantResults matches permissions index by index, as in the platform permission callback.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	/**
	 * requestCode identifies which started activity returned; data may be null.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
