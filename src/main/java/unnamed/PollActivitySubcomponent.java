package unnamed;

import com.garnolor.android.common.usersurvey.PollActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link PollActivity}.
 */
public interface PollActivitySubcomponent extends AndroidInjector<PollActivity> {

    /**
     * Factory Dagger uses to create this injector for the activity.
     */
    interface Builder extends AndroidInjector.Factory<PollActivity> {
    }
}
