package unnamed;

import com.garnolor.android.common.appinfo.InformationTextActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link InformationTextActivity}.
 */
public interface InformationTextActivitySubcomponent extends AndroidInjector<InformationTextActivity> {

    /**
     * Factory Dagger uses to create this injector for the activity.
     */
    interface Builder extends AndroidInjector.Factory<InformationTextActivity> {
    }
}
