/*
 * Dagger Android injector contract for JoloPriceView, with a factory interface that builds the
 * injector.
 */
package unnamed;

import com.garnolor.android.common.widget.JoloPriceView;

import dagger.android.AndroidInjector;

public interface JoloPriceViewInjector extends AndroidInjector<JoloPriceView> {

	interface Factory extends AndroidInjector.Factory<JoloPriceView> {
	}
}
