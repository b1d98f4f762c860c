/*
 * Static factory that creates a new LoginDetailsViewBinder from a login details view model and a
 * navigation handler on each call.
 */
package unnamed;

import com.garnolor.android.myhrs.account.logindetails.LoginDetailsViewBinder;
import com.garnolor.android.myhrs.account.logindetails.LoginDetailsViewModel;

public final class LoginDetailsViewBinderFactory {
    public static LoginDetailsViewBinder create(LoginDetailsViewModel loginDetailsViewModel, NavigationHandler host) {
        return new LoginDetailsViewBinder(loginDetailsViewModel, host);
    }
}
