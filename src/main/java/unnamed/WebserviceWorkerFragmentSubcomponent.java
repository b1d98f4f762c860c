/*
 * Dagger Android injector for WebserviceWorkerFragment, with its AndroidInjector.Factory builder.
 */
package unnamed;

import com.garnolor.android.common.app.WebserviceWorkerFragment;

import dagger.android.AndroidInjector;

public interface WebserviceWorkerFragmentSubcomponent extends AndroidInjector<WebserviceWorkerFragment> {

    interface Builder extends AndroidInjector.Factory<WebserviceWorkerFragment>{}
}
