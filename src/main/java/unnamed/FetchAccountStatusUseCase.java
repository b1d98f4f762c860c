/*
 * Wraps the session manager's account-status request as a use case taking a parameter map. The map
 * must not be null; its "customerKey" entry must be a String or absent.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.Map;

import javax.inject.Inject;

/**
 * Asks the web service for the status of the logged-in myHRS account, for the customer key under
 * "customerKey" (null for the account's own) with the request id under "ticket". The result is
 * the session manager's status code: 1 authorized, 3 pending, 0 not authorized, 4 e-mail not
 * confirmed, 5 login needed again, -1 not logged in or unknown.
 */
public class FetchAccountStatusUseCase implements UseCase<Map<String, Object>, Integer> {

    public final MyHrsSessionManager sessionManager;

    @Inject
    public FetchAccountStatusUseCase(MyHrsSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Integer execute(Map<String, Object> param) {
        // Any Number is accepted as the ticket and widened to long, for example an Integer 42
        // becomes 42L. A missing or non-numeric ticket is sent as -1L.
        Object ticket = param.get("ticket");
        try {
            return sessionManager.fetchAccountStatus((String) param.get("customerKey"), ticket instanceof Number ? ((Number) ticket).longValue() : -1L);
        } catch (HRSException e) {
            Logger.logError("FetchAccountStatusUseCase", e);
            return -1;
        }
    }
}
