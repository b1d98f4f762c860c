/*
 * Dagger Android injector for CompanyCodeActivity; its nested Builder is the factory that creates
 * it.
 */
package unnamed;

import com.garnolor.android.common.cognito.CompanyCodeActivity;

import dagger.android.AndroidInjector;

public interface CompanyCodeActivitySubcomponent extends AndroidInjector<CompanyCodeActivity> {

    public interface Builder extends AndroidInjector.Factory<CompanyCodeActivity> {
    }
}
