package unnamed;

import com.garnolor.android.common.cognito.CognitoSessionExpiredActivity;

/**
 * Represents the subcomponent responsible for a CognitoSessionExpiredActivity instance.
 */
public interface CognitoSessionExpiredActivitySubcomponent extends dagger.android.AndroidInjector<CognitoSessionExpiredActivity> {

    /**
     * Factory Dagger uses to create this subcomponent for one CognitoSessionExpiredActivity.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<CognitoSessionExpiredActivity> {
    }
}
