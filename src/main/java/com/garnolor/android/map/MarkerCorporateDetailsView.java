/*
 * Card showing a company office's name and a one-line address, inflated from
 * company_location_details_layout in the constructor. Subclasses reuse its binding.
 * setCorporateMarkerDetailsListener wires an optional close button to a CloseListener.
 */
package com.garnolor.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.cn.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class MarkerCorporateDetailsView extends FrameLayout {
    public TextView companyNameView;
    public TextView companyAddressView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public interface CloseListener {
        void onClose();
    }

    public MarkerCorporateDetailsView(Context context) {
        this(context, null, 0);
    }

    public MarkerCorporateDetailsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MarkerCorporateDetailsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.company_location_details_layout, this);
        View findViewById = findViewById(R.id.company_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.company_name)");
        this.companyNameView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.company_address);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.company_address)");
        this.companyAddressView = (TextView) findViewById2;
    }

    /**
     * The clicked view is ignored; only onClose is invoked.
     */
    public static final void dispatchCloseClick(CloseListener corporateMarkerDetailsListener, View view) {
        corporateMarkerDetailsListener.onClose();
    }

    /**
     * The caller's second and third strings fill the city and state parts of the address; a null
     * office throws.
     */
    public void bindCorporateLocation(CorporateLocations companyLocation, String city, String state) {
        Intrinsics.checkNotNullParameter(companyLocation, "companyLocation");
        this.companyNameView.setText(companyLocation.getCompanyLocationNodeName());
        String companyLocationStreet = companyLocation.getCompanyLocationStreet();
        String companyLocationZIP = companyLocation.getCompanyLocationZIP();
        // Address line: "street, zip city, state", skipping missing parts
        StringBuilder address = new StringBuilder();
        // Example: street "Main St 1", zip "10115", city "Berlin", state null gives "Main St 1,
        // 10115 Berlin"; with city null and state "BE" it gives "Main St 1, 10115 , BE"; all null
        // gives an empty string.
        address.append(companyLocationStreet != null ? companyLocationStreet + ", " : "")
                .append(companyLocationZIP != null ? companyLocationZIP + " " : "")
                .append(city != null ? city : "");
        address.append(state != null ? ", " + state : "");
        this.companyAddressView.setText(address.toString());
    }

    public final void setCorporateMarkerDetailsListener(CloseListener corporateMarkerDetailsListener) {
        Intrinsics.checkNotNullParameter(corporateMarkerDetailsListener, "corporateMarkerDetailsListener");
        View closeButton = findViewById(R.id.close_button);
        // A layout without a close button leaves the listener unused, with no error.
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dispatchCloseClick(corporateMarkerDetailsListener, v));
        }
    }
}
