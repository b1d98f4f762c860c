/*
 * Shows up to three free services of a hotel as text rows with a check icon. setFreeServices sorts
 * the services and maps each one to a label through the FreeServiceItem list. It then updates an
 * existing TextView child at the same index or creates and appends a new one, so repeated calls
 * reuse views. A label comes from a resource when the matched item has one, and otherwise from the
 * service's own description.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.FreeServiceComparator;
import unnamed.FreeServiceItem;
import androidx.core.widget.TextViewCompat;

public class HotelFreeServicesView extends LinearLayout {

    public HotelFreeServicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelFreeServicesView(Context context) {
        super(context);
    }

    public HotelFreeServicesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the label for the first FreeServiceItem whose amenity keys contain the service's
     * key. A labelResId of -1 means there is no resource, so the service description is used; if
     * nothing matches, the result is an empty string.
     */
    public final String getServiceLabel(FreeService data, ArrayList<FreeServiceItem> hotelFreeServiceLabel) {
        for (FreeServiceItem entry : hotelFreeServiceLabel) {
            for (String serviceId : entry.getAmenityKeys()) {
                if (data.getAmenityKey().equals(serviceId)) {
                    int labelResId = entry.getLabelResId();
                    return labelResId != -1 ? getResources().getString(labelResId) : data.getDescription();
                }
            }
        }
        return "";
    }

    /**
     * Builds a new row: styled text, then the check icon, then padding chosen by orientation and
     * device type.
     */
    public final TextView createServiceView(String service) {
        TextView serviceTextView = new TextView(getContext());
        TextViewCompat.setTextAppearance(serviceTextView, R.style.Jolo_TextAp_Dyn_Small_DarkGrey);
        serviceTextView.setGravity(Gravity.CENTER_VERTICAL);
        serviceTextView.setText(service);

        TextView viewToReturn = applyIconDrawable(serviceTextView, R.drawable.icon_check);
        // Landscape devices and portrait handsets get only right padding; the remaining case,
        // portrait with isNotHandset true, gets small padding on both sides.
        if (DeviceUtils.isLandscape(getContext())) {
            viewToReturn.setPadding(0, 0, (int) getContext().getResources().getDimension(R.dimen.small), 0);
        } else if (!DeviceUtils.isLandscape(getContext()) && !DeviceUtils.isNotHandset(getContext())) {
            viewToReturn.setPadding(0, 0, (int) getContext().getResources().getDimension(R.dimen.small), 0);
        } else {
            viewToReturn.setPadding((int) getContext().getResources().getDimension(R.dimen.small), 0, (int) getContext().getResources().getDimension(R.dimen.small), 0);
        }
        return viewToReturn;
    }

    /**
     * Places the icon on the left with the spacing dimension between icon and text, and returns
     * the same view so the call can be chained.
     */
    public final TextView applyIconDrawable(TextView serviceTextView, int iconDrawable) {
        final float compoundPadding = getContext().getResources().getDimension(R.dimen.jolo_spacing_vertical_headline_content);
        serviceTextView.setCompoundDrawablePadding((int) compoundPadding);
        serviceTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, 0, 0, 0);
        return serviceTextView;
    }

    public void setFreeServices(List<FreeService> hotelFreeServices, ArrayList<FreeServiceItem> hotelFreeServiceLabels) {
        // Sorts the caller's list in place, so the caller sees the new order afterwards.
        Collections.sort(hotelFreeServices, new FreeServiceComparator());

        // Example: five services give three rows, two services give two, and an empty list changes
        // nothing.
        for (int i = 0; i < Math.min(hotelFreeServices.size(), 3); i++) {
            String serviceLabel = getServiceLabel(hotelFreeServices.get(i), hotelFreeServiceLabels);
            // getChildAt returns null past the last child, which fails instanceof and leads to a
            // new row; TextView children that already exist are reused by index.
            View serviceView = getChildAt(i);
            if (serviceView instanceof TextView) {
                ((TextView) serviceView).setText(serviceLabel);
            } else {
                TextView txview = createServiceView(serviceLabel);
                addView(txview);
            }
        }
    }
}
