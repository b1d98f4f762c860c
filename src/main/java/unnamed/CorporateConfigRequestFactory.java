package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIClientConfigurationRequest;

/**
 * Builds the requests for the configuration of a corporate client.
 */
public final class CorporateConfigRequestFactory {

    private CorporateConfigRequestFactory() {
    }

    /**
     * The client configuration request for the company with the given main customer key.
     */
    public static HRSCIClientConfigurationRequest create(String mainCustomerKey) {
        HRSCIClientConfigurationRequest request = new HRSCIClientConfigurationRequest();
        request.setMainCustomerKey(mainCustomerKey);
        return request;
    }
}
