/*
 * Dependency-injection factory for the shared personal-details view model. Each get() pulls the
 * activity and view-model context from their providers and hands them to the module's provider
 * method; this class caches nothing, so every call asks the module again.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsActivity;
import com.garnolor.android.myhrs.account.personaldetails.shared.SharedPersonalDetailsViewModel;

public final class SharedPersonalDetailsViewModelFactory2 implements Factory<SharedPersonalDetailsViewModel> {
    public final Provider<PersonalDetailsActivity> activityProvider;

    public final Provider<ViewModelContext> viewModelProvider;

    public SharedPersonalDetailsViewModelFactory2(Provider<PersonalDetailsActivity> activityProvider,
                                                  Provider<ViewModelContext> viewModelProvider) {
        this.activityProvider = activityProvider;
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Static entry point used in place of the constructor.
     */
    public static SharedPersonalDetailsViewModelFactory2 create(Provider<PersonalDetailsActivity> activityProvider,
                                                                Provider<ViewModelContext> viewModelProvider) {
        return new SharedPersonalDetailsViewModelFactory2(activityProvider, viewModelProvider);
    }

    /**
     * Builds the model without a factory instance; the module result goes through
     * checkNotNullMessage with the message for a provides method that is not marked nullable.
     */
    public static SharedPersonalDetailsViewModel provideViewModel(PersonalDetailsActivity activity,
                                                                  ViewModelContext viewModelContext) {
        return Preconditions2.checkNotNullMessage(PersonalDetailsViewModelModule.providePersonalDetailsViewModel(activity, viewModelContext),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPersonalDetailsViewModel get() {
        return provideViewModel(activityProvider.get(), viewModelProvider.get());
    }
}
