/*
 * Click callbacks of the logged-out screens: one for the log-in button, one for registration.
 */
package unnamed;

/**
 * The actions of the screens shown in place of a side-menu page while no user is logged in.
 */
public interface NonLoggedInActions {

    void onMyHrsLogInButtonClicked();

    void onRegistrationButtonClicked();
}
