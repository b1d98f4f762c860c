/*
 * Fetches the company's cost centre tree for the stored company. createRequest returns null when
 * there is no main customer key; otherwise it asks the request factory for a cost centres request.
 * onResponse passes the response's root node to a new CostCenterMapper and hands the built tree to
 * the listener when it is a CostCentersListener. CorporateDataProvider runs it in requestSync and
 * stores the tree through saveCostCenters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCICompanyCostCentersResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

/**
 * Loads the company's cost centres and hands their tree to a CostCentersListener.
 */
public class CorporateCostCentersLoader extends BaseRequestHandler {

    public CorporateCostCentersLoader(Context context, RemoteSyncClient syncClient) {
        // Preferences file handed to the base handler's store, separate from the other loaders'
        // files.
        super(new PreferenceStore3(context, "corporate_costcenters_preferences"), syncClient);
    }

    @Override
    public HRSRequest createRequest(CorporateSetupData data) {
        if (data == null || TextUtils.isEmpty(data.getMainCustomerKey())) {
            return null;
        }
        return CorporateConfigRequestFactory.createCostCentersRequest(data.getMainCustomerKey());
    }

    @Override
    public void onResponse(HRSResponse response) {
        // Any other response type, or a listener of another kind, is dropped without a callback.
        if (response instanceof HRSCICompanyCostCentersResponse && listener instanceof CostCentersListener) {
            ((CostCentersListener) listener).onResult(
                    new CostCenterMapper().buildTree(((HRSCICompanyCostCentersResponse) response).getRootCompanyCostCenterNode()));
        }
    }

    public interface CostCentersListener extends ListenerRegistry2.Listener<CorporateCostCenters> {}
}
