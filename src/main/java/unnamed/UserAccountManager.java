package unnamed;

/**
 * The logged-in state and the name of the user's account, as the reservation queries and the
 * login screens read it; MyHrsAccountManager holds both.
 */
public interface UserAccountManager {
    boolean isLoggedIn();

    String getAccountName();
}
