/*
 * Requests a corporate customer's layout from the server and turns the reply into a
 * CorporateBranding holding a header/footer color and two logos, then hands it to a registered
 * BrandingCallback. createRequest builds the layout request from the setup's main customer key;
 * onResponse converts layout responses with toCorporateBranding and passes the result to
 * deliverBranding. primaryColor starts as a resource color and is overwritten by each server color
 * that parses, so it carries the last good color from one response to the next.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.corporate.dao.CorporateBranding;
import com.garnolor.android.common.corporate.dao.CorporateMedia;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIMedia;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCILayoutResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

public class CorporateBrandingFetcher extends BaseRequestHandler {

    /**
     * Header/footer color last applied; keeps its earlier value when a server color is missing or
     * fails to parse.
     */
    public int primaryColor;
    public int secondaryColor;

    public CorporateBrandingFetcher(Context context, RemoteSyncClient syncClient) {
        super(new PreferenceStore3(context, "corporate_branding_preferences"), syncClient);

        primaryColor = context.getResources().getColor(R.color.jolo_hrs_red);
        secondaryColor = context.getResources().getColor(R.color.jolo_secondary_grey);
    }

    @Override
    public HRSRequest createRequest(CorporateSetupData corporateSetup) {
        // Returns null, meaning no request, when there is no setup or its main customer key is
        // null or empty.
        if (corporateSetup == null || TextUtils.isEmpty(corporateSetup.getMainCustomerKey())) {
            return null;
        }
        return CorporateConfigRequestFactory.createLayoutRequest(corporateSetup.getMainCustomerKey());
    }

    @Override
    public void onResponse(HRSResponse response) {
        // Other response types are ignored, and no callback fires for them.
        if (response instanceof HRSCILayoutResponse) {
            CorporateBranding cb = toCorporateBranding((HRSCILayoutResponse) response);
            deliverBranding(cb);
        }
    }

    /**
     * A missing medium maps to null, so either logo may be absent from the branding.
     */
    public final CorporateMedia toCorporateMedia(HRSCIMedia media) {
        if (media == null) {
            return null;
        }
        CorporateMedia corporateMedia = new CorporateMedia();
        corporateMedia.setMediaHeight(media.getMediaHeight());
        corporateMedia.setMediaWidth(media.getMediaWidth());
        corporateMedia.setMediaType(media.getType());
        corporateMedia.setMediaURL(media.getMediaURL());
        return corporateMedia;
    }

    public final CorporateBranding toCorporateBranding(HRSCILayoutResponse response) {
        CorporateBranding br = new CorporateBranding();

        if (!TextUtils.isEmpty(response.getHeaderFooterColor())) {
            String colorString = "#" + response.getHeaderFooterColor();
            // Only exact white "FFFFFF" is swapped for the secondary color; for example, a
            // secondary color of 0xFF999999 has its alpha masked off and becomes "#999999".
            if ("FFFFFF".equals(response.getHeaderFooterColor())) {
                colorString = String.format("#%06X", (0xFFFFFF & secondaryColor));
            }
            try {
                // An unparseable string throws IllegalArgumentException, which is swallowed, so
                // primaryColor keeps its previous value.
                primaryColor = Color.parseColor(colorString);
            } catch (final IllegalArgumentException e) {
                // ignore
            }
        }

        br.setHeaderFooterColor(primaryColor);

        br.setLogoLarge(toCorporateMedia(response.getLogoLarge()));
        br.setLogoSmall(toCorporateMedia(response.getLogoSmall()));

        return br;
    }

    public final void deliverBranding(CorporateBranding branding) {
        // Uses the inherited listener; if it does not implement BrandingCallback, the branding is
        // dropped without notice.
        if (listener instanceof BrandingCallback) {
            ((BrandingCallback) listener).onResult(branding);
        }
    }

    public interface BrandingCallback extends ListenerRegistry2.Listener<CorporateBranding> {

    }
}
