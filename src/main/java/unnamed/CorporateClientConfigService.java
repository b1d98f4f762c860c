/*
 * Turns a company's setup data into a client configuration request, and turns the matching
 * response into a CorporateClient that is handed to a registered listener. createRequest builds a
 * request only from a non-empty main customer key. onResponse accepts only client configuration
 * responses and maps them with mapClient, which uses mapBookingConfiguration and
 * mapHotelSearchConfiguration for the nested sections. notifyListener then delivers the result.
 * Missing sections become null, and missing scalars fall back to false or 0; neither case raises
 * an error.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.garnolor.android.common.corporate.dao.CorporateClient;
import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateClientConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.soapcore.baseclasses.HRSBookingCIClientConfigType;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIClientConfigType;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIClientDataType;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCIClientConfigType;
import com.garnolor.android.common.soapcore.baseclasses.HRSIdType;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIClientConfigurationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

public final class CorporateClientConfigService extends BaseRequestHandler {

    public CorporateClientConfigService(Context context, RemoteSyncClient hrsService) {
        // Preferences for this handler go to a store named corporate_client_preferences, opened
        // from the given context and handed to the superclass together with the remote client.
        super(new PreferenceStore3(context, "corporate_client_preferences"), hrsService);
        // These null checks run only after the superclass constructor has already received both
        // arguments; a null that gets this far throws here, with the service reported under the
        // name requestHandlerInterface.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(hrsService, "requestHandlerInterface");
    }

    @Override
    public HRSRequest createRequest(CorporateSetupData corporateSetupData) {
        // Returns null, meaning no request, when setup data is missing or its main customer key is
        // null or has length 0; any non-empty key, even one made of spaces, is sent on.
        if (corporateSetupData != null) {
            CharSequence mainCustomerKey = corporateSetupData.getMainCustomerKey();
            if (mainCustomerKey != null && mainCustomerKey.length() != 0) {
                return CorporateConfigRequestFactory.create(corporateSetupData.getMainCustomerKey());
            }
        }
        return null;
    }

    @Override
    public void onResponse(HRSResponse response) {
        HRSCIClientConfigurationResponse configResponse;
        // Any other response type, and a null response, fails the instanceof test and is dropped
        // without notifying anyone.
        if (response instanceof HRSCIClientConfigurationResponse) {
            configResponse = (HRSCIClientConfigurationResponse) response;
        } else {
            configResponse = null;
        }
        if (configResponse != null) {
            notifyListener(mapClient(configResponse));
        }
    }

    public final void notifyListener(CorporateClient corporateClient) {
        CorporateClientListener corporateClientListener;
        // listener is the inherited field; when it is unset or is not a CorporateClientListener,
        // the mapped client is discarded silently.
        ListenerRegistry2.Listener listener = this.listener;
        if (listener instanceof CorporateClientListener) {
            corporateClientListener = (CorporateClientListener) listener;
        } else {
            corporateClientListener = null;
        }
        if (corporateClientListener != null) {
            corporateClientListener.onResult(corporateClient);
        }
    }

    /**
     * Returns null when the response has no booking section; otherwise it copies five values
     * unchanged and reduces invoice address handling to a known value or null.
     */
    public final CorporateClientBookingConfiguration mapBookingConfiguration(HRSBookingCIClientConfigType bookingConfigType) {
        String knownHandling = null;
        CorporateClientBookingConfiguration corporateClientBookingConfiguration = null;
        if (bookingConfigType != null) {
            CorporateClientBookingConfiguration corporateClientBookingConfiguration2 = new CorporateClientBookingConfiguration();
            corporateClientBookingConfiguration2.setPriceLimitPolicyHandling(bookingConfigType.getPriceLimitPolicyHandling());
            corporateClientBookingConfiguration2.setPriceLimitExceptionReasons(bookingConfigType.getPriceLimitExceptionReasons());
            corporateClientBookingConfiguration2.setPrivateBookingsAllowed(bookingConfigType.getPrivateBookingsAllowed());
            corporateClientBookingConfiguration2.setRequireGuaranteedBooking(bookingConfigType.getRequireGuaranteedBooking());
            corporateClientBookingConfiguration2.setCostCenterSelectionRequired(bookingConfigType.getCostCenterSelectionRequired());
            String invoiceAddressHandling = bookingConfigType.getInvoiceAddressHandling();
            if (invoiceAddressHandling != null) {
                // The hash comparison is a quick pre-check and equals confirms the exact text;
                // only the three listed strings pass, case-sensitively, so "suppressAddress" is
                // kept while "SuppressAddress", any other text or null leaves the field null.
                int hashCode = invoiceAddressHandling.hashCode();
                if (hashCode != 483513245) {
                    if (hashCode != 1635747711) {
                        if (hashCode == 1854813185 && invoiceAddressHandling.equals("provideEmptyAddressFields")) {
                            knownHandling = "provideEmptyAddressFields";
                        }
                    } else if (invoiceAddressHandling.equals("suppressAddress")) {
                        knownHandling = "suppressAddress";
                    }
                } else if (invoiceAddressHandling.equals("useCompanyAddressAsInitialValue")) {
                    knownHandling = "useCompanyAddressAsInitialValue";
                }
            }
            corporateClientBookingConfiguration2.setInvoiceAddressHandling(knownHandling);
            corporateClientBookingConfiguration = corporateClientBookingConfiguration2;
        }
        return corporateClientBookingConfiguration;
    }

    public final CorporateClientHotelSearchConfiguration mapHotelSearchConfiguration(HRSHotelSearchCIClientConfigType searchConfigType) {
        CorporateClientHotelSearchConfiguration corporateClientHotelSearchConfiguration;
        if (searchConfigType != null) {
            // Starts from a default-constructed instance and then overwrites its fields from the
            // response one by one.
            corporateClientHotelSearchConfiguration = new CorporateClientHotelSearchConfiguration(false, false, false, false, false, false, false, false, null, 511, null);
            corporateClientHotelSearchConfiguration.setShowPriceWithBreakfastIncluded(searchConfigType.getShowPriceWithBreakfastIncluded());
            corporateClientHotelSearchConfiguration.setWithAutomaticPerimeterSearch(searchConfigType.getWithAutomaticPerimeterSearch());
            corporateClientHotelSearchConfiguration.setStrictRoomTypeHandling(searchConfigType.getStrictRoomTypeHandling());
            corporateClientHotelSearchConfiguration.setAllowPackageOffers(searchConfigType.getAllowPackageOffers());
            corporateClientHotelSearchConfiguration.setShowRestrictedRatesInHotelDetails(searchConfigType.getShowRestrictedRatesInHotelDetails());
            corporateClientHotelSearchConfiguration.setShowRestrictedRatesInHotelList(searchConfigType.getShowRestrictedRatesInHotelList());
            corporateClientHotelSearchConfiguration.setShowNetRates(searchConfigType.getShowNetRates());
            corporateClientHotelSearchConfiguration.setNetRatesCountriesForMobile(searchConfigType.getNetRatesCountries());
            // Top sorting is on only for the exact mode "alwaysOnTop"; a null or any other mode
            // gives false, because areEqual accepts null.
            corporateClientHotelSearchConfiguration.setCorporateHotelsOnTopSorting(Intrinsics.areEqual("alwaysOnTop", searchConfigType.getContractedHotelsSortMode()));
        } else {
            corporateClientHotelSearchConfiguration = null;
        }
        return corporateClientHotelSearchConfiguration;
    }

    /**
     * Always returns a new client, even when the response carries no client data or configuration;
     * in that case only closedShop and triplinkConnected are set.
     */
    public final CorporateClient mapClient(HRSCIClientConfigurationResponse configResponse) {
        CorporateClient corporateClient = new CorporateClient();
        corporateClient.setClosedShop(configResponse.getClosedShop());
        Boolean triplinkConnected = configResponse.getTriplinkConnected();
        // A missing triplink flag counts as not connected.
        boolean isTriplinkConnected = false;
        if (triplinkConnected != null) {
            isTriplinkConnected = triplinkConnected.booleanValue();
        }
        corporateClient.setTriplinkConnected(isTriplinkConnected);
        HRSCIClientDataType ciClient = configResponse.getCiClient();
        if (ciClient != null) {
            corporateClient.setName(ciClient.getName());
            corporateClient.setShortName(ciClient.getShortName());
            corporateClient.setClientType(ciClient.getClientType());
            corporateClient.setStatus(ciClient.getStatus());
            Integer companyId = ciClient.getCompanyId();
            // Missing company and cost centre ids are stored as 0, so a stored 0 may also mean the
            // id was absent.
            int companyIdValue = 0;
            if (companyId != null) {
                companyIdValue = companyId.intValue();
            }
            corporateClient.setCompanyId(companyIdValue);
            corporateClient.setCompanyName(ciClient.getCompanyName());
            Integer costCenterId = ciClient.getCostCenterId();
            corporateClient.setCostCenterId(costCenterId != null ? costCenterId.intValue() : 0);
            HRSIdType primaryClientConfigurationId = ciClient.getPrimaryClientConfigurationId();
            // Wrapped ids are unwrapped to their value, and a missing id gives null.
            corporateClient.setPrimaryClientConfigurationId(primaryClientConfigurationId != null ? primaryClientConfigurationId.getValue() : null);
        }
        HRSCIClientConfigType ciClientConfiguration = configResponse.getCiClientConfiguration();
        // Without a configuration section the client configuration stays unset; with one, its
        // booking and hotel search parts may still be null when those sub-sections are absent.
        if (ciClientConfiguration != null) {
            CorporateClientConfiguration corporateClientConfiguration = new CorporateClientConfiguration();
            HRSIdType id = ciClientConfiguration.getId();
            corporateClientConfiguration.setId(id != null ? id.getValue() : null);
            corporateClientConfiguration.setName(ciClientConfiguration.getName());
            corporateClientConfiguration.setStatus(ciClientConfiguration.getStatus());
            corporateClientConfiguration.setLockBookerData(ciClientConfiguration.getLockBookerData());
            corporateClientConfiguration.setCorporateClientBookingConfiguration(mapBookingConfiguration(ciClientConfiguration.getCiBookingClientConfiguration()));
            corporateClientConfiguration.setCorporateClientHotelSearchConfiguration(mapHotelSearchConfiguration(ciClientConfiguration.getCiHotelSearchClientConfiguration()));
            corporateClient.setClientConfiguration(corporateClientConfiguration);
        }
        return corporateClient;
    }

    /**
     * Receives the {@link CorporateClient} built from a client configuration response.
     */
    public interface CorporateClientListener extends ListenerRegistry2.Listener<CorporateClient> {}
}
