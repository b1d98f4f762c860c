package unnamed;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

/**
 * Manages the stored profile, login session and credentials; many calls may throw HRSException.
 */
public interface MyHrsSessionManager {

  void saveProfile(MyHrsProfile profile);

  boolean login(MyHrsProfile profile, String password) throws HRSException;

  void logout() throws HRSException;

  void putString(String key, String value) throws HRSException;

  int putLong(String key, long value) throws HRSException;

  boolean isProfileStored();

  boolean isLoggedIn();

  String getUsername();

  String getSessionToken();

  String getLastLoginName();

  MyHrsProfile getProfile();

  int getStoredCount(String userName) throws HRSException;

  boolean verifyCode(String mobileAuthorizationCode) throws HRSException;

  void storeCredentials(String username, String password) throws HRSException;

  boolean changePassword(String oldPassword, String newPassword) throws
      HRSException;

  void setRememberMe(boolean doRemember);

  /**
   * The corporate key that the stored profile carries (its main customer key); null without a
   * profile.
   */
  default String getProfileCorporateKey() {
    MyHrsProfile profile = getProfile();
    return profile != null ? profile.getMainCustomerKey() : null;
  }

  /**
   * Notified when the stored profile changes.
   */
  interface Listener {

    void onProfileChanged(MyHrsProfile profile);

  }

}
