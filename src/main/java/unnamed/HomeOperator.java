/*
 * Hook interface that a search screen delegates to. It receives fragment lifecycle events, view
 * binding, browser requests, dialog button clicks, search validation, and permission and activity
 * results. Default methods make the resume and start-action hooks optional.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.search.SearchMaskPresenter;

/**
 * Callbacks a search screen forwards from fragments, dialogs, filters, permissions and activity
 * results.
 */
public interface HomeOperator
{
	default void onFragmentResumed(Fragment fragment) {
	}

	/**
	 * Hands the operator the fragment it works with.
	 */
	void setFragment(Fragment fragment);

	void onViewCreated(Fragment fragment, View view, FilterParams parameters, FilterSettings filterSettings);

	void openBrowser(Context context, String url, String title);

	default void onStartAction(Context context, int action) {
	}

	void bindView(View view, Context context);

	/**
	 * Returns null by default, so implementations without an observer give nothing to register.
	 */
	default LifecycleObserver getLifecycle() {
		return null;
	}

	void showPrivacyUpgrade(SideMenuActivity sideMenuActivity);

	void onSearchReady(SearchMaskPresenter searchMaskPresenter);

	void onPositiveButtonClick(SimpleDialogFragment view);

	void onNegativeButtonClick(SimpleDialogFragment view);

	/**
	 * Its boolean result tells the caller whether the search with this parameter may go ahead.
	 */
	boolean validateSearch(SearchParameter searchData);

	/**
	 * grantResults matches permissions index by index, as in the platform permission callback.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	/**
	 * requestCode identifies which started activity returned; data may be null.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
