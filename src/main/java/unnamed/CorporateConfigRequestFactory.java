/*
 * Creates the configuration requests of a corporate client, each stamped with the company's main
 * customer key. Every public method creates a fresh request object and passes it to forCompany,
 * which sets the key and hands the same object back. The loaders call these from their
 * createRequest after checking that the key is not empty.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIClientConfigurationRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCICompanyCostCentersRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCICompanyLocationsRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCILayoutRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIReservationInputFieldDescriptionsRequest;

/**
 * Builds the requests for the configuration of a corporate client, each for the company with the
 * given main customer key.
 */
public final class CorporateConfigRequestFactory {

    /**
     * Only static methods, so instances are never needed.
     */
    private CorporateConfigRequestFactory() {
    }

    /**
     * The client configuration request for the company with the given main customer key.
     */
    public static HRSCIClientConfigurationRequest create(String mainCustomerKey) {
        return forCompany(new HRSCIClientConfigurationRequest(), mainCustomerKey);
    }

    /** The company's layout (branding). */
    public static HRSCILayoutRequest createLayoutRequest(String mainCustomerKey) {
        return forCompany(new HRSCILayoutRequest(), mainCustomerKey);
    }

    /** The company's locations. */
    public static HRSCICompanyLocationsRequest createConfigRequest(String mainCustomerKey) {
        // Despite its name, it returns a company locations request.
        return forCompany(new HRSCICompanyLocationsRequest(), mainCustomerKey);
    }

    public static HRSCICompanyCostCentersRequest createCostCentersRequest(String mainCustomerKey) {
        return forCompany(new HRSCICompanyCostCentersRequest(), mainCustomerKey);
    }

    public static HRSCIReservationInputFieldDescriptionsRequest createInputFieldDescriptionsRequest(String mainCustomerKey) {
        return forCompany(new HRSCIReservationInputFieldDescriptionsRequest(), mainCustomerKey);
    }

    /**
     * The generic return hands back the caller's exact request type without a cast; the passed
     * object itself is changed, not a copy.
     */
    private static <T extends HRSCIRequest> T forCompany(T request, String mainCustomerKey) {
        request.setMainCustomerKey(mainCustomerKey);
        return request;
    }
}
