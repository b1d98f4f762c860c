/*
 * Fills an HRSRequest from app configuration and account state before it is sent: client
 * credentials and customer key, locale, SSO tokens or account credentials, and the session id.
 * Each method writes into the request it is given; addCredentials also returns it for chaining.
 */
package unnamed;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocale;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSSsoTokens;
import com.garnolor.android.common.soapcore.baseclasses.HRSSession;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

public class WebserviceRequestBuildHelper {
    public final CustomerKeyHelper customerKeys;
    public final AppPreferences config;
    public final AccountStatus myHrsAccount;
    public final AWSCognitoHelper cognitoHelper;

    public WebserviceRequestBuildHelper(CustomerKeyHelper customerKeys, AppPreferences config, AccountStatus myHrsAccount, AWSCognitoHelper cognitoHelper) {
        this.customerKeys = customerKeys;
        this.config = config;
        this.myHrsAccount = myHrsAccount;
        this.cognitoHelper = cognitoHelper;
    }

    /**
     * Credentials are filled only when the request has none or they lack a client key; otherwise
     * the request comes back unchanged, customer key included. The client key, type and password
     * from config overwrite whatever the reused object held.
     */
    public <T extends HRSRequest> T addCredentials(T request, boolean test) {
        if (request.getCredentials() == null || request.getCredentials().getClientKey() == null) {
            HRSCredentials credentials = StringUtils3.orDefault(request.getCredentials(), new HRSCredentials());
            credentials.setClientKey(config.clientKey);
            credentials.setClientType(config.clientType);
            credentials.setClientPassword(config.clientPassword);
            fillCustomerKey(credentials, test);
            request.setCredentials(credentials);
        }
        return request;
    }

    /**
     * When test is true, the fixed key string always replaces the customer key. Otherwise an
     * existing key is kept, and only a null one is filled from customerKeys.getCustomerKey(false).
     */
    public final void fillCustomerKey(HRSCredentials credentials, boolean test) {
        if (test) {
            credentials.setCustomerKey("YOUR_CUSTOMER_KEY");
        } else if (credentials.getCustomerKey() == null) {
            credentials.setCustomerKey(customerKeys.getCustomerKey(false));
        }
    }

    /**
     * A new HRSLocale replaces any locale already set. config.iso3Country serves as both the
     * locale country and the language's country.
     */
    public void addClientData(HRSRequest request) {
        HRSLocale locale = new HRSLocale();
        locale.setIso3Country(config.iso3Country);
        locale.setLanguage(new HRSLanguage(config.languageCode, config.iso3Country));
        locale.setIsoCurrency(config.getCurrency());
        request.setLocale(locale);
    }

    /**
     * SSO tokens take precedence. Account credentials are used only when there are no tokens and
     * the account is logged in; if neither holds, the request is left unchanged.
     */
    public void addRequestData(HRSRequest request) throws HRSException {
        HRSMyHRSSsoTokens tokens = cognitoHelper.getSsoTokens();

        if (tokens != null) {
            request.setSsoTokens(tokens);
        } else if (myHrsAccount.isLoggedIn()) {
            request.setMyHRSCredentials(new HRSMyHRSCredentials(myHrsAccount.getUsername(), myHrsAccount.getPassword()));
        }
    }

    public void addSession(HRSRequest request, String sessionId) {
        request.setSession(new HRSSession(sessionId));
    }
}
