/*
 * Contract for a logged-in account session. It covers logging in by credentials or customer key,
 * saving and reloading the account and profile, changing the password, reading session data and
 * logging out. Most network-facing calls declare HRSException. Listener lets observers react to
 * profile changes.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

public interface MyHrsSessionManager {

  void saveProfile(MyHrsProfile profile);

  boolean saveAccount(MyHrsProfile profile, String password) throws HRSException;

  void reloadAccount() throws HRSException;

  void updateCredentials(String user, String password) throws HRSException;

  /**
   * Same query as the one-argument overload, with an added request id.
   */
  int fetchAccountStatus(String customerKey, long requestId) throws HRSException;

  boolean isProfileStored();

  boolean isLoggedIn();

  String getUsername();

  String getSessionToken();

  String getPassword();

  MyHrsProfile getProfile();

  int fetchAccountStatus(String customerKey) throws HRSException;

  boolean loginWithCustomerKey(String customerKey) throws HRSException;

  void changePassword(String currentPassword, String newPassword) throws HRSException;

  boolean login(String user, String password) throws
      HRSException;

  /**
   * The flag chooses whether the Cognito sign-out also runs.
   */
  void logout(boolean signOutCognito);

  /**
   * The corporate key that the stored profile carries (its main customer key); null without a
   * profile.
   */
  default String getProfileCorporateKey() {
    MyHrsProfile profile = getProfile();
    return profile != null ? profile.getMainCustomerKey() : null;
  }

  interface Listener {

    void onProfileChanged(MyHrsProfile profile);

  }

}
