package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsFragment;

import java.util.Calendar;

public final class PrivateDetailsUseCase extends BaseNavigator {

    public final PrivateDetailsFragment targetFragment;

    public PrivateDetailsUseCase(PrivateDetailsFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    /**
     * Navigates to the fragment's date picker screen for the given calendar, passing
     * targetFragment as its target.
     */
    public final void showDatePicker(Calendar calendar) {
        getRouter().navigateTo(
                new PrivateDetailsFragment.DatePickerDialogScreen(calendar, null, this.targetFragment, 2, null));
    }
}
