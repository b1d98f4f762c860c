/*
 * Reads one of three views of the corporate client's configuration from a CorporateDataProvider2:
 * the whole configuration, its hotel search part or its booking part. Each method asks the
 * provider for the client again on every call. It then walks from client to configuration to part
 * and returns null at the first missing link. Callers therefore never get an exception for absent
 * data, but they also cannot tell which link was missing.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporateClient;
import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateClientConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration;

/**
 * Reads the parts of the corporate client configuration that the provider holds (the client that
 * the client configuration request delivered).
 */
public final class ClientConfigurationLoader {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private ClientConfigurationLoader() {
    }

    /**
     * The corporate client's configuration, or null when there is no client or no configuration.
     */
    public static CorporateClientConfiguration getClientConfiguration(final CorporateDataProvider2 corporateDataProvider) {
        // The provider itself must not be null; only a null client is handled.
        final CorporateClient corporateClient = corporateDataProvider.getCorporateClient();
        return corporateClient != null ? corporateClient.getClientConfiguration() : null;
    }

    /**
     * The hotel search part of the corporate client's configuration, or null when there is no
     * client, no configuration or no hotel search part.
     */
    public static CorporateClientHotelSearchConfiguration loadHotelSearchConfiguration(final CorporateDataProvider2 corporateDataProvider) {
        final CorporateClient corporateClient = corporateDataProvider.getCorporateClient();
        if (corporateClient == null) {
            return null;
        }
        // Example: a client whose configuration is null gives null here, and
        // getCorporateClientHotelSearchConfiguration is never reached.
        final CorporateClientConfiguration configuration = corporateClient.getClientConfiguration();
        return configuration != null ? configuration.getCorporateClientHotelSearchConfiguration() : null;
    }

    /**
     * The booking part of the corporate client's configuration, or null when there is no client,
     * no configuration or no booking part.
     */
    public static CorporateClientBookingConfiguration load(final CorporateDataProvider2 corporateDataProvider) {
        final CorporateClient corporateClient = corporateDataProvider.getCorporateClient();
        if (corporateClient == null) {
            return null;
        }
        // Same null walk as loadHotelSearchConfiguration; only the last getter differs.
        final CorporateClientConfiguration configuration = corporateClient.getClientConfiguration();
        return configuration != null ? configuration.getCorporateClientBookingConfiguration() : null;
    }
}
