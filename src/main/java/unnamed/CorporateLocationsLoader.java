/*
 * Requests a company's location tree by its main customer key and turns the SOAP response into
 * CorporateLocations objects. createRequest builds the request. onResponse walks the returned root
 * node through convertNode, which copies each node recursively and collects the nodes of type
 * "location" into flatLocations. The flat list is then attached to the root, and the result goes
 * to the registered listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateGeoPosition;
import com.garnolor.android.common.corporate.dao.CorporateLanguage;
import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.soapcore.baseclasses.HRSCICompanyLocationNode;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCICompanyLocationsResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;

/**
 * The type Corporate locations loader.
 */
public class CorporateLocationsLoader extends BaseRequestHandler {

	// ======================================== Instance fields ====================================

	/**
	 * The Flat locations.
	 */
	public ArrayList<CorporateLocations> flatLocations = new ArrayList<>();

	// ======================================== Constructors =======================================

	/**
	 * Instantiates a new Corporate locations loader.
	 *
	 * @param context           the context
	 * @param remoteSyncAdapter the remote sync adapter
	 */
	public CorporateLocationsLoader(Context context, RemoteSyncClient remoteSyncAdapter) {
		// Hands the base handler a PreferenceStore3 under this loader's own preferences name,
		// together with the sync client.
		super(new PreferenceStore3(context, "corporate_location_preferences"), remoteSyncAdapter);
	}

	// ======================================== Helper classes and interfaces ======================

	/**
	 * The interface Locations listener.
	 */
	public interface LocationsListener extends ListenerRegistry2.Listener<CorporateLocations> {}

	// ======================================== Overridden methods =================================

	@Override
	public HRSRequest createRequest(CorporateSetupData data) {
		HRSRequest request = null;
		// Returns null when data is null or its main customer key is empty, so no request is built
		// in those cases.
		if (data != null && !TextUtils.isEmpty(data.getMainCustomerKey())) {
			request = CorporateConfigRequestFactory.createConfigRequest(data.getMainCustomerKey());
		}
		return request;
	}

	/**
	 * Handle response.
	 *
	 * @param response the response
	 */
	@Override
	public void onResponse(HRSResponse response) {
		// Other response types are ignored, and no listener is notified for them.
		if (response instanceof HRSCICompanyLocationsResponse) {
			HRSCICompanyLocationsResponse companyLocationsResponse = (HRSCICompanyLocationsResponse) response;

			CorporateLocations companyOffices = null;

			// Without a root node, companyOffices stays null and the listener receives null.
			if (companyLocationsResponse.getRootCompanyLocationNode() != null) {
				HRSCICompanyLocationNode rootCompanyLocationNode = companyLocationsResponse.getRootCompanyLocationNode();
				flatLocations = new ArrayList<>();
				companyOffices = convertNode(rootCompanyLocationNode);
				// flatLocations is filled during convertNode, so it is attached after conversion.
				// The list is an instance field, replaced with a fresh list for each response.
				companyOffices.setCompanyOffices(flatLocations);
			}

			notifyListener(companyOffices);
		}
	}

	// ======================================== Instance methods ===================================

	public final CorporateLocations convertNode(HRSCICompanyLocationNode node) {

		// A null node yields null, and that null is added to the parent's child list unchanged.
		if (node != null) {
			CorporateLocations locations = new CorporateLocations();
			locations.setCompanyLocationNodeType(node.getCompanyLocationNodeType());
			locations.setCompanyLocationNodeName(node.getCompanyLocationNodeName());
			locations.setCompanyLocationStreet(node.getCompanyLocationStreet());
			locations.setCompanyLocationZIP(node.getCompanyLocationZIP());
			locations.setLocationName(node.getLocationName());

			// A CorporateLanguage is always attached; it is left empty when the node has no
			// language.
			CorporateLanguage corporateLanguage = new CorporateLanguage();

			HRSLanguage locationLanguage = node.getLocationLanguage();
			if (locationLanguage != null) {
				corporateLanguage.setIso3Language(locationLanguage.getIso3Language());
				corporateLanguage.setVariantISO3Country(locationLanguage.getVariantISO3Country());
			}
			locations.setLocationLanguage(corporateLanguage);

			locations.setIso3Country(node.getIso3Country());
			locations.setLocationId(node.getLocationId());
			locations.setPoiId(node.getPoiId());

			HRSGeoPosition geoPosition = node.getGeoPosition();
			// The geo position is left unset when the node has none.
			if (geoPosition != null) {
				CorporateGeoPosition pos = new CorporateGeoPosition();
				pos.setLatitude(geoPosition.getLatitude());
				pos.setLongitude(geoPosition.getLongitude());

				locations.setGeoPosition(pos);
			}

			// Only nodes whose type is exactly "location" (case-sensitive) are collected. A parent
			// is added before its children, so flatLocations is in pre-order: for example, a
			// location A comes before the locations nested under A.
			if (!TextUtils.isEmpty(locations.getCompanyLocationNodeType()) && "location".equals(locations.getCompanyLocationNodeType())) {
				flatLocations.add(locations);
			}

			ArrayList<CorporateLocations> childNodesList = new ArrayList<>();
			// Recurses depth-first. getChildCompanyLocationNodes must return a non-null iterable,
			// or this enhanced for loop throws a NullPointerException.
			for (HRSCICompanyLocationNode childNode : node.getChildCompanyLocationNodes()) {
				childNodesList.add(convertNode(childNode));
			}

			locations.setChildCompanyLocationNodes(childNodesList);

			return locations;
		}

		return null;
	}

	public final void notifyListener(CorporateLocations companyLocations) {
		// Reads the inherited listener field once and notifies it only when it is a
		// LocationsListener; any other listener type receives nothing.
		ListenerRegistry2.Listener registeredListener = listener;
		if (registeredListener instanceof LocationsListener) {
			registeredListener.onResult(companyLocations);
		}
	}
}
