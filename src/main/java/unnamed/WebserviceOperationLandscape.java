/*
 * Front for the webservice client. execute routes each request by type, adds default criteria to
 * availability, detail and reservation-info requests, sends them through the shared client, and
 * stores selected requests and responses in the location provider. getInstance hands out one
 * process-wide instance and marks it expired after more than 20 minutes without access. Failures
 * from execute are logged and rethrown, while searchHotels logs them and returns null.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOrderCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCriterion;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelRatingsRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationInformationRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelSearchRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelSearchResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserAccountResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;

public class WebserviceOperationLandscape implements ServiceClient {
    public static final String TAG;
    public static WebserviceOperationLandscape instance;
    /**
     * Cached session, transaction and user ids, all reset to null by clearCache.
     */
    public String cachedSessionId;
    public String cachedTransactionId;
    public String cachedUserId;
    public String termsText;
    public String dataProtectionText;
    public String imprintText;
    /**
     * Starts true on creation; each later getInstance call sets it from the time since the
     * previous call.
     */
    public boolean expired;
    /**
     * Milliseconds of creation or of the last getInstance call, used for the idle check.
     */
    public long lastAccessTime;
    public final LocationProvider responseHandler;
    public HrsSoapWebserviceClient sessionManager;

    static {
        TAG = "xu3";
    }

    public WebserviceOperationLandscape(LocationProvider responseStore, HrsSoapWebserviceClient hrsSoapWebserviceClient) {
        this.responseHandler = responseStore;
        this.sessionManager = hrsSoapWebserviceClient;
        this.expired = true;
        this.lastAccessTime = System.currentTimeMillis();
    }

    /**
     * The arguments count only on the first call; later calls return the existing instance and
     * ignore them. 1,200,000 ms is 20 minutes, so a call 25 minutes after the previous one sets
     * expired true, while one 5 minutes after sets it false; either way the access time is reset.
     */
    public static synchronized WebserviceOperationLandscape getInstance(LocationProvider responseStore, HrsSoapWebserviceClient hrsSoapWebserviceClient) {
        WebserviceOperationLandscape webserviceOperationLandscape;
        synchronized (WebserviceOperationLandscape.class) {
            if (instance == null) {
                instance = new WebserviceOperationLandscape(responseStore, hrsSoapWebserviceClient);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                WebserviceOperationLandscape webserviceOperationLandscape2 = instance;
                if (currentTimeMillis - webserviceOperationLandscape2.lastAccessTime > 1200000) {
                    webserviceOperationLandscape2.expired = true;
                    webserviceOperationLandscape2.lastAccessTime = System.currentTimeMillis();
                } else {
                    webserviceOperationLandscape2.lastAccessTime = System.currentTimeMillis();
                    instance.expired = false;
                }
            }
            webserviceOperationLandscape = instance;
        }
        return webserviceOperationLandscape;
    }

    public void cancel(long sessionId) {
        // Hands cancellation of the call with this id to the client.
        this.sessionManager.cancelCall(sessionId);
    }

    public void clearCache() {
        // Leaves the terms, data protection and imprint texts and the expiry state untouched.
        this.cachedSessionId = null;
        this.cachedUserId = null;
        this.cachedTransactionId = null;
    }

    /**
     * Availability, detail and reservation-info requests take their own send paths; any other
     * request is sent unchanged, and of those only ratings responses are stored.
     */
    public HRSResponse execute(long sessionId, HRSRequest request) throws HRSException {
        try {
            if (request instanceof HRSHotelAvailRequest) {
                return sendAvailRequest(sessionId, (HRSHotelAvailRequest) request);
            }
            if (request instanceof HRSHotelDetailAvailRequest) {
                return sendDetailAvailRequest(sessionId, (HRSHotelDetailAvailRequest) request);
            }
            if (request instanceof HRSHotelReservationInformationRequest) {
                return sendReservationInfoRequest(sessionId, (HRSHotelReservationInformationRequest) request);
            }

            HRSResponse response = send(sessionId, request);
            if (request instanceof HRSHotelRatingsRequest) {
                this.responseHandler.putResponse(response);
            }
            return response;
        } catch (HRSException e) {
            Logger.d(TAG, "Unhandled exception - rethrow.", e);
            throw e;
        }
    }

    /**
     * Uses -1L as the id and still goes through execute and its type routing.
     */
    public final HRSResponse send(HRSRequest request) throws HRSException { return execute(-1L, request); }

    public final HRSResponse sendWithId(long sessionId, HRSRequest request) throws HRSException { return execute(sessionId, request); }

    /**
     * Goes straight to the client with no defaults and no storing; the type-specific senders call
     * this after preparing the request.
     */
    public final HRSResponse send(long sessionId, HRSRequest request) throws HRSException {
        return this.sessionManager.callWebservice(sessionId, request);
    }

    public final HRSResponse sendAvailRequest(long sessionId, HRSHotelAvailRequest request) throws HRSException {
        // Changes the caller's request: with no order criteria it gets one default that orders by
        // a recommendation key, ascending.
        if (request.getOrderCriteria().isEmpty()) {
            HRSHotelOrderCriterion orderCriterion = new HRSHotelOrderCriterion();
            orderCriterion.setOrderKey("hrsRecommendation");
            orderCriterion.setOrderDirection("ascending");
            request.getOrderCriteria().add(orderCriterion);
        }
        HRSResponse response = send(sessionId, request);
        // Every availability response is stored, unlike the generic path, which stores only
        // ratings.
        this.responseHandler.putResponse(response);
        return response;
    }

    public final HRSHotelDetailAvailResponse sendDetailAvailRequest(long sessionId, HRSHotelDetailAvailRequest request) throws HRSException {
        // Adds six flags, each set to true, to the caller's request before sending.
        request.addGenericCriterion("returnMedia", "true").addGenericCriterion("returnAlternateOffers", "true").addGenericCriterion("returnHotelDescriptions", "true").addGenericCriterion("returnEquipments", "true").addGenericCriterion("returnRatings", "true").addGenericCriterion("returnCustomerView", "true");
        // A picture criterion set by the caller is kept; only a missing one gets the thumbnail
        // default.
        if (request.getPictureCriterion() == null) {
            request.setPictureCriterion(HotelPictureCriteria.getThumbnailCriterion());
        }
        HRSHotelDetailAvailResponse response = (HRSHotelDetailAvailResponse) send(sessionId, request);
        // The request is stored before the response, and only after a successful send; a failed
        // send stores neither.
        this.responseHandler.putRequest(request);
        this.responseHandler.putResponse(response);
        return response;
    }

    public final HRSResponse sendReservationInfoRequest(long sessionId, HRSHotelReservationInformationRequest request) throws HRSException {
        // Adds four flags set to true; the response is returned without being stored.
        request.addGenericCriterion("returnHotelDescriptions", "true").addGenericCriterion("returnRatings", "true").addGenericCriterion("returnEquipments", "true").addGenericCriterion("returnMedia", "true");
        return send(sessionId, request);
    }

    /**
     * Builds a fresh request on each call; the checked exception from send is logged and turned
     * into null, so callers must check for null, while runtime exceptions still propagate.
     */
    public HRSHotelSearchResponse searchHotels(long sessionId, HRSHotelSearchCriterion searchCriterion, HRSHotelOrderCriterion orderCriterion) {
        HRSHotelSearchRequest request = new HRSHotelSearchRequest();
        request.setSearchCriterion(searchCriterion);
        request.addGenericCriterion("returnAmenities", "true").addGenericCriterion("returnRatings", "true").addGenericCriterion("returnMainMedia", "true");
        // A given order criterion replaces the list with one that holds only it; null keeps the
        // request's own order criteria.
        if (orderCriterion != null) {
            request.setOrderCriteria(new ArrayList<>());
            request.getOrderCriteria().add(orderCriterion);
        }
        // Fills in the medium picture criterion, passing true, unless the new request already has
        // one.
        if (request.getPictureCriterion() == null) {
            request.setPictureCriterion(HotelPictureCriteria.getMediumCriterion(true));
        }
        try {
            return (HRSHotelSearchResponse) send(sessionId, request);
        } catch (HRSException e) {
            Logger.d(TAG, "[performHotelSearchRequest]", e);
            return null;
        }
    }

    /**
     * Bypasses execute: no routing, logging or storing; forceCall goes through to the client with
     * -1L as the id.
     */
    public HRSMyHRSUserAccountResponse sendUserAccountRequest(HRSMyHRSUserAccountRequest request, boolean forceCall) throws HRSException {
        return (HRSMyHRSUserAccountResponse) this.sessionManager.triggerHrsWebserviceCall(-1L, request, forceCall);
    }

    public HRSResponse execute(HRSRequest request) throws HRSException {
        return execute(-1L, request);
    }

    /**
     * Reset hook that clears the owner's cached ids when onReset fires.
     */
    public static class ClearListener implements ResetListener {
        public final WebserviceOperationLandscape owner;

        @Override
        public void onReset() {
            this.owner.clearCache();
        }

        public ClearListener(WebserviceOperationLandscape owner) {
            this.owner = owner;
        }
    }
}
