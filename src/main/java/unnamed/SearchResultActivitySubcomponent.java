/*
 * Dagger Android subcomponent injecting SearchResultActivity, with a factory interface that
 * creates it.
 */
package unnamed;

import com.garnolor.android.searchresult.SearchResultActivity;

import dagger.android.AndroidInjector;

public interface SearchResultActivitySubcomponent extends AndroidInjector<SearchResultActivity> {

	public interface SearchResultActivitySubcomponentFactory extends AndroidInjector.Factory<SearchResultActivity> {
	}
}
