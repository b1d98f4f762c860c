/*
 * Holds an access token and an ID token in memory and returns both as HRSMyHRSSsoTokens. Every
 * method locks the same instance, so a reader always sees a pair that was saved together.
 */
package unnamed;

import com.amazonaws.mobile.client.results.Token;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSSsoTokens;

import java.util.Date;

/**
 * Keeps the last Cognito tokens in memory until the access token expires.
 */
public class CognitoTokensCache {

    private Token accessToken;
    private Token idToken;

    public synchronized HRSMyHRSSsoTokens getTokens() {
        if (accessToken == null || idToken == null) {
            return null;
        }
        Date expiration = accessToken.getExpiration();
        // Only the access token's expiry counts. A null expiration is treated as still valid, and
        // an expiry at or before now drops both tokens.
        if (expiration != null && !expiration.after(new Date())) {
            clear();
            return null;
        }
        return new HRSMyHRSSsoTokens(accessToken.getTokenString(), idToken.getTokenString());
    }

    public synchronized void saveTokens(Token accessToken, Token idToken) {
        this.accessToken = accessToken;
        this.idToken = idToken;
    }

    public synchronized void clear() {
        accessToken = null;
        idToken = null;
    }
}
