/*
 * Dagger Android injector for EmailVerificationRequiredActivity; Builder is the
 * AndroidInjector.Factory type that creates one for each activity instance.
 */
package unnamed;

import com.garnolor.android.corporatesetup.verificationrequired.EmailVerificationRequiredActivity;

import dagger.android.AndroidInjector;

public interface EmailVerificationSubcomponent extends AndroidInjector<EmailVerificationRequiredActivity> {

    interface Builder extends AndroidInjector.Factory<EmailVerificationRequiredActivity> {
    }
}
