/*
 * Callback for company account changes, called by CorporateDataProvider from login and logout.
 */
package unnamed;

/**
 * Told when the corporate account is activated, deactivated or fails to change.
 */
public interface CorporateAccountListener {

    void onCorporateAccountActivated();

    void onCorporateAccountDeactivated();

    void onCorporateAccountError(int reason);
}
