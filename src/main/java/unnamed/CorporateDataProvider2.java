/*
 * Declares the read-mostly view of the company account state that screens and strategies depend
 * on; CorporateContentStrategy, for one, reads getCorporateSetupData to name the banner. In
 * CorporateDataProvider most is-methods derive from isLoggedIn, the getters read stored JSON on
 * each call, and the few mutators write to the same storage and may notify the registered
 * listeners.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporateBranding;
import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.corporate.dao.CorporateClient;
import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;

/**
 * Read side of the corporate (company account) state: whether a company is set up and logged in,
 * its setup data, locations and branding, and the rules its configuration imposes.
 */
public interface CorporateDataProvider2 {

    /**
     * In CorporateDataProvider, true once the stored setup data has a non-empty main customer key.
     */
    boolean isLoggedIn();

    boolean isCorporateLoggedIn();

    boolean isCorporateEnabled();

    boolean isCorporateActive();

    boolean isCorporateMode();

    boolean isCorporateUser();

    boolean isCorporateClient();

    boolean isCorporateDisabled();

    boolean isCorporate();

    boolean hasCorporateData();

    CorporateSetupData getCorporateSetupData();

    /** The company's cost-center tree; null when none is stored. */
    CorporateCostCenters getCostCenters();

    /** Keeps the cost center chosen in the booking mask. */
    CostCenterStorage getCostCenterStorage();

    CorporateClient getCorporateClient();

    CorporateSetupData getCorporateData();

    CorporateSetupData getLoggedInCorporate();

    boolean hasCorporateLocations();

    CorporateLocations getCorporateLocations();

    boolean hasCompanyBranding();

    CorporateBranding getCompanyBranding();

    boolean isSortingRestricted();

    boolean isAutoPerimeterAllowed();

    boolean isAutoPerimeterOverridden();

    boolean isPrivateBookingOnly();

    boolean isPrivateTravel();

    boolean isPrivateAllowed();

    /**
     * The one switch this side can write; in CorporateDataProvider the overwrite flag can still
     * keep private travel on.
     */
    void setPrivateBooking(boolean privateBooking);

    void onLogout();

    /**
     * In CorporateDataProvider, with no previous company stored this removes the current setup
     * data and logs the company out.
     */
    void revertConfiguration();

    /**
     * Both add and remove pairs reach one list in CorporateDataProvider, so either pair can undo
     * the other.
     */
    void addListener(CorporateDataProvider.CorporateDataListener listener);

    void removeListener(CorporateDataProvider.CorporateDataListener listener);

    void addCorporateDataListener(CorporateDataProvider.CorporateDataListener listener);

    void removeCorporateDataListener(CorporateDataProvider.CorporateDataListener listener);

    void addCorporateAccountListener(CorporateAccountListener listener);

    void removeCorporateAccountListener(CorporateAccountListener listener);
}
