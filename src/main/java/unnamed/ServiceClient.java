/*
 * Contract with a single method: execute maps an HRSRequest to an HRSResponse and reports failure
 * as a checked HRSException that callers must handle.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

/**
 * Sends one SOAP request to the web services and returns its response.
 */
public interface ServiceClient {

    HRSResponse execute(HRSRequest request) throws HRSException;
}
