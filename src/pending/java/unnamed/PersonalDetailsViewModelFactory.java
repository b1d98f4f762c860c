/*
 * Dagger provider that obtains the personal details view model from its module and throws
 * NullPointerException with a fixed message if the module returns null, since the binding is not
 * nullable.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsActivity;
import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsActivityViewModel;

public final class PersonalDetailsViewModelFactory implements Factory<PersonalDetailsActivityViewModel> {
    public static PersonalDetailsActivityViewModel provideViewModel(PersonalDetailsActivity personalDetailsActivity, ViewModelContext viewModelContext) {
        return Preconditions2.checkNotNullMessage(PersonalDetailsViewModelModule.provideViewModel(personalDetailsActivity, viewModelContext), "Cannot return null from a non-@Nullable @Provides method");
    }
}
