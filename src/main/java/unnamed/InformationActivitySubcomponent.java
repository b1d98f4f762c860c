/*
 * Dagger Android injector for InformationActivity, with its AndroidInjector.Factory builder.
 */
package unnamed;

import com.garnolor.android.appinfo.InformationActivity;

import dagger.android.AndroidInjector;

public interface InformationActivitySubcomponent extends AndroidInjector<InformationActivity> {

    interface Builder extends AndroidInjector.Factory<InformationActivity> {}
}
