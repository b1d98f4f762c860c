/*
 * Opens a date picker dialog for a PrivateDetailsFragment through the navigator supplied by
 * BaseNavigationHandler.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsFragment;

import com.garnolor.android.common.components.datepicker.DatePickerFragment;

import java.util.Calendar;

public final class PrivateDetailsUseCase extends BaseNavigationHandler {

    public final PrivateDetailsFragment targetFragment;

    public PrivateDetailsUseCase(PrivateDetailsFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    /**
     * The dialog screen receives the starting calendar, the date picker's tag and the fragment
     * given to the constructor.
     */
    public final void showDatePicker(Calendar calendar) {
        getNavigator().showDialog(
                new PrivateDetailsFragment.DatePickerDialogScreen(calendar, DatePickerFragment.TAG, this.targetFragment));
    }
}
