/*
 * Sends SOAP requests through SoapRetrofitService, managing a cached session key, credentials,
 * error mapping and automatic retries. callWebservice goes to triggerHrsWebserviceCall, which
 * tracks the outcome with NewRelicTracker. That in turn calls executeWithSession, which logs in
 * when no session key is held, decorates the request and hands it to sendRequest. Service errors
 * caught in sendRequest go to handleException, which may clear the session or replace the customer
 * key and re-enter triggerHrsWebserviceCall. The retry counters and session key are instance
 * fields shared by every call on this client.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSSession;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPaymentOptionsRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSLoginRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSLoginResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

import java.io.IOException;

import org.simpleframework.xml.core.PersistenceException;

public class HrsSoapWebserviceClient {
    public final AWSCognitoHelper awsCognitoHelper;
    public final AccountStatus accountStatus;
    /**
     * Counts consecutive session retries for error 509250. It is reset to 0 once stopSessionRetry
     * declines a retry.
     */
    public int sessionRetryCount;
    public final WebserviceRequestBuildHelper webserviceRequestBuildHelper;
    /**
     * Allows one retry with a fresh customer key for error 1000. It is reset to 0 once
     * stopCustomerKeyRetry declines.
     */
    public int customerKeyRetryCount;
    public final ResettableValue customerKeyProvider;
    public final NewRelicTracker newRelicHelper;
    /**
     * Null or empty means the next executeWithSession performs a login first.
     */
    public String sessionKey;
    public final SoapRetrofitService soapRetrofitService;
    public final AppPreferences preferences;

    public HrsSoapWebserviceClient(SoapRetrofitService soapRetrofitService, WebserviceRequestBuildHelper webserviceRequestBuildHelper, ResettableValue customerKeyProvider, AppPreferences preferences, AccountStatus accountStatus, NewRelicTracker newRelicHelper, AWSCognitoHelper awsCognitoHelper) {
        Intrinsics.checkNotNullParameter(soapRetrofitService, "soapRetrofitService");
        Intrinsics.checkNotNullParameter(webserviceRequestBuildHelper, "webserviceRequestBuildHelper");
        Intrinsics.checkNotNullParameter(customerKeyProvider, "customerKeyProvider");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(accountStatus, "accountStatus");
        Intrinsics.checkNotNullParameter(newRelicHelper, "newRelicHelper");
        Intrinsics.checkNotNullParameter(awsCognitoHelper, "awsCognitoHelper");
        this.soapRetrofitService = soapRetrofitService;
        this.webserviceRequestBuildHelper = webserviceRequestBuildHelper;
        this.customerKeyProvider = customerKeyProvider;
        this.preferences = preferences;
        this.accountStatus = accountStatus;
        this.newRelicHelper = newRelicHelper;
        this.awsCognitoHelper = awsCognitoHelper;
    }

    public final HRSResponse executeWithSession(long requestId, HRSRequest request, boolean ignoreWrongCredentials) throws HRSException {
        ensureSessionKey(requestId);
        // Requests fail with 509076 while a logged-in user has unresolved wrong credentials. The
        // exceptions are callers that pass ignoreWrongCredentials and HRSCIRequest instances. The
        // session is ensured before this check, so a login may already have been sent.
        if (hasUnhandledWrongCredentials() && !ignoreWrongCredentials && !(request instanceof HRSCIRequest)) {
            throw new HRSException(Integer.valueOf(509076), "Wrong credentials unhandled. User has to handle the re-login dialog first");
        }
        // Credentials, client data, the session key and request data are added in this order on
        // every attempt, so a retry picks up a new session key or customer key.
        this.webserviceRequestBuildHelper.addCredentials(request, false);
        this.webserviceRequestBuildHelper.addClientData(request);
        this.webserviceRequestBuildHelper.addSession(request, this.sessionKey);
        this.webserviceRequestBuildHelper.addRequestData(request);
        return sendRequest(requestId, request);
    }

    public final void cancelCall(long requestId) {
        this.soapRetrofitService.cancel(requestId);
    }

    /**
     * Resets the customer key provider so get() yields a new key, then writes that key into the
     * request's credentials if any exist. The retry runs under a fresh request id taken from the
     * current time.
     */
    public final HRSResponse retryWithNewCustomerKey(HRSException exception, HRSRequest request) throws HRSException {
        this.customerKeyProvider.reset();
        HRSCredentials credentials = request.getCredentials();
        if (credentials != null) {
            credentials.setCustomerKey(this.customerKeyProvider.get());
        }
        return triggerHrsWebserviceCall(System.currentTimeMillis(), request, false);
    }

    /**
     * stopSessionRetry is always evaluated first and resets its counter when it declines. Inside
     * the non-session branch, only error 1000 gets a single customer-key retry. Error 509079
     * additionally signs out through Cognito before the exception is rethrown. Otherwise the
     * session key is cleared, and the same request id is retried so that a new login happens.
     */
    public final HRSResponse handleException(HRSException exception, HRSRequest request, long requestId) throws HRSException {
        // a request with id 101010 or a payment options request is never retried with a new session
        if (stopSessionRetry(exception.getCode()) || requestId == 101010 || (request instanceof HRSCIPaymentOptionsRequest)) {
            if (stopCustomerKeyRetry(exception.getCode())) {
                if (StringUtils3.equalsNumber(exception.getCode(), 509079)) {
                    this.awsCognitoHelper.signOut();
                }
                throw exception;
            }
            this.customerKeyRetryCount++;
            return retryWithNewCustomerKey(exception, request);
        }
        this.sessionRetryCount++;
        this.sessionKey = null;
        return triggerHrsWebserviceCall(requestId, request, false);
    }

    /**
     * The login request is sent through sendRequest, so a failed login goes through the same
     * exception handling and retries as any other request.
     */
    public final void ensureSessionKey(long requestId) throws HRSException {
        boolean hasSessionKey = true;
        if (this.sessionKey != null) {
            if (this.sessionKey.length() == 0) {
                hasSessionKey = false;
            }
            if (hasSessionKey) {
                return;
            }
        }
        HRSLoginRequest loginRequest = new HRSLoginRequest();
        this.webserviceRequestBuildHelper.addCredentials(loginRequest, false);
        this.webserviceRequestBuildHelper.addClientData(loginRequest);
        HRSResponse response = sendRequest(requestId, loginRequest);
        HRSSession session = null;
        HRSLoginResponse loginResponse = response instanceof HRSLoginResponse ? (HRSLoginResponse) response : null;
        if (loginResponse != null) {
            session = loginResponse.getSession();
        }
        // If the response is not a login response or carries no session, the key becomes null and
        // the next call logs in again.
        this.sessionKey = session != null ? session.getSessionKey() : null;
    }

    /**
     * Example: code 1000 with counter 0 returns false, and the caller then raises the counter to
     * 1. The next 1000 sees counter 1, resets it and returns true.
     */
    public final boolean stopCustomerKeyRetry(Integer code) {
        if (!(code != null && code.intValue() == 1000) || this.customerKeyRetryCount >= 1) {
            this.customerKeyRetryCount = 0;
            return true;
        }
        return false;
    }

    /**
     * Permits retries only for code 509250 while the counter is below 3, which allows three
     * session retries per error run. A fourth consecutive 509250 resets the counter and stops
     * retrying.
     */
    public final boolean stopSessionRetry(Integer code) {
        if (ErrorCodes.INSTANCE.matches(code, 509250) && this.sessionRetryCount < 3) {
            return false;
        }
        this.sessionRetryCount = 0;
        return true;
    }

    public final boolean hasUnhandledWrongCredentials() {
        return this.preferences.isUserLoggedIn() && this.accountStatus.hasWrongCredentials();
    }

    /**
     * Maps transport failures to HRSException codes: 10100 for I/O, 10105 when a runtime exception
     * wraps a PersistenceException, and -99999 for other runtime or unknown failures. Only
     * HRSException from the service is passed to handleException, whose retry result becomes this
     * method's result.
     */
    public final HRSResponse sendRequest(long requestId, HRSRequest request) throws HRSException {
        HRSResponse response;
        try {
            response = this.soapRetrofitService.execute(requestId, request);
        } catch (IOException e) {
            throw new HRSException(Integer.valueOf(10100), "IO Exception", e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof PersistenceException) {
                throw new HRSException(Integer.valueOf(10105), "Parsing exception", e.getCause());
            }
            throw new HRSException(Integer.valueOf(-99999), "Runtime exception", e);
        } catch (HRSException e) {
            response = handleException(e, request, requestId);
        } catch (Exception e) {
            throw new HRSException(Integer.valueOf(-99999), "Unknown Exception", e);
        }
        return response;
    }

    /**
     * Every attempt, including each retry started from handleException, is reported to
     * NewRelicTracker separately: as a response on success, or as an error before the exception is
     * rethrown.
     */
    public HRSResponse triggerHrsWebserviceCall(long requestId, HRSRequest request, boolean ignoreWrongCredentials) throws HRSException {
        Intrinsics.checkNotNullParameter(request, "request");
        try {
            String requestName = this.soapRetrofitService.getRequestName(request);
            HRSResponse response = executeWithSession(requestId, request, ignoreWrongCredentials);
            this.newRelicHelper.trackResponse(request, response, requestName);
            return response;
        }

        catch (HRSException e) {
            this.newRelicHelper.trackError(request, e, this.soapRetrofitService.getRequestName(request));
            throw e;
        }
    }

    /**
     * Public entry point that never ignores the wrong-credentials state.
     */
    public final HRSResponse callWebservice(long requestId, HRSRequest request) throws HRSException {
        Intrinsics.checkNotNullParameter(request, "request");
        return triggerHrsWebserviceCall(requestId, request, false);
    }

}
