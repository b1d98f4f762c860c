package unnamed;

/**
 * The account manager as the search, filter, company-code and Cognito screens name it: the one
 * login state that AccountController keeps, with the members only these callers call.
 */
public interface MyHrsAccountManager extends MyHrsSessionManager, UserAccountManager {

    /** Whether the logged-in user's account belongs to a company. */
    boolean hasBusinessAccount();

    /** Marks that the session has expired and the next call that needs it asks for the password again. */
    void setReloginRequired(boolean reloginRequired);
}
