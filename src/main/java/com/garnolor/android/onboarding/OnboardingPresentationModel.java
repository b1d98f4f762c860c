/*
 * The click bindings forward to the Listener given to setActionCallbacks. The registration
 * button's visibility is re-read through PROPERTY_REGISTER_VISIBLE whenever onSmartLockCheckResult
 * delivers a result.
 */
package com.garnolor.android.onboarding;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

/**
 * The onboarding screen: its buttons lead to the search mask, the MyHRS login or the
 * registration. When Smart Lock already holds the user's credentials, the registration button is
 * hidden, since the user has an account.
 */
public class OnboardingPresentationModel extends PresentationModel<Object> {

    public interface Listener {
        void proceedToSearchMask();

        void proceedToLogin();

        void proceedToRegister();

        void skipOnboarding();
    }

    private Listener actionCallbacks;
    /**
     * Starts false, so the registration button shows until a check reports credentials.
     */
    private boolean smartLockCredentialsAvailable;

    /**
     * Holds a single listener; a later call replaces it, and passing null detaches it.
     */
    public void setActionCallbacks(Listener actionCallbacks) {
        this.actionCallbacks = actionCallbacks;
    }

    public void onSmartLockCheckResult(boolean credentialsAvailable) {
        smartLockCredentialsAvailable = credentialsAvailable;
        // Without this notification the view keeps the visibility it read before the check
        // finished.
        notifyPropertyChanged("PROPERTY_REGISTER_VISIBLE");
    }

    @PresentationBindings.VisibilityBinding(id = R.id.registration_button, property = "PROPERTY_REGISTER_VISIBLE", isOptional = true)
    public boolean bindRegisterVisible() {
        return !smartLockCredentialsAvailable;
    }

    @PresentationBindings.ClickBinding(id = R.id.search_button, isOptional = true, singleClickOnly = true)
    public void bindSearchClick() {
        // Clicks arriving before setActionCallbacks, or after it was given null, are dropped.
        if (actionCallbacks != null) {
            actionCallbacks.proceedToSearchMask();
        }
    }

    @PresentationBindings.ClickBinding(id = R.id.my_hrs_login_button, isOptional = true, singleClickOnly = true)
    public void bindLoginClick() {
        if (actionCallbacks != null) {
            actionCallbacks.proceedToLogin();
        }
    }

    @PresentationBindings.ClickBinding(id = R.id.registration_button, isOptional = true, singleClickOnly = true)
    public void bindRegisterClick() {
        if (actionCallbacks != null) {
            actionCallbacks.proceedToRegister();
        }
    }

}
