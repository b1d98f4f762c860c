/*
 * Displays service benefits as check-marked text rows, showing five rows until the user expands
 * the list. setBenefits decides whether the whole view is visible, shows or hides the show-all
 * button, wires that button and fills the rows. The button's click calls showAllBenefits, which
 * sets expanded, hides the button and rebuilds the full list with an animated layout. Later
 * setBenefits calls keep the expanded flag, so an expanded list stays expanded.
 */
package com.garnolor.android.common.util;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.R$dimen;
import com.garnolor.android.common.R$drawable;
import com.garnolor.android.common.R$id;
import com.garnolor.android.common.R$layout;
import com.garnolor.android.common.R$style;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ServiceInfoItem;

public final class BPPBenefitsView extends LinearLayout {
    /**
     * Set only by showAllBenefits and never cleared, so it stays true for the life of the view.
     */
    public boolean expanded;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public BPPBenefitsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, which is why layout_benefits and button_show_all_benefits can be found on
        // this view.
        LayoutInflater.from(context).inflate(R$layout.view_business_package_benefits, (ViewGroup) this);
    }

    public static final void onShowAllClick(BPPBenefitsView benefitsView, BPPServiceInformationList serviceInformation, View v) {
        Intrinsics.checkNotNullParameter(benefitsView, "this$0");
        benefitsView.showAllBenefits(serviceInformation);
    }

    private final void setupBenefits(BPPServiceInformationList serviceInformation) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R$id.layout_benefits);
        // Rows are rebuilt from scratch on each call, so repeated calls never duplicate entries.
        linearLayout.removeAllViews();
        List<ServiceInfoItem> serviceItems;
        // Null info or a null item list counts as zero entries. While collapsed, 8 items become 5
        // and 3 items stay 3.
        int nbEntries = (serviceInformation == null || (serviceItems = serviceInformation.getServiceItems()) == null) ? 0 : serviceItems.size();
        if (!this.expanded) {
            nbEntries = Math.min(nbEntries, 5);
        }
        if (serviceInformation != null && (serviceItems = serviceInformation.getServiceItems()) != null) {
            Iterable this_$iv = serviceItems.subList(0, nbEntries);
            if (this_$iv != null) {
                for (Object element$iv : this_$iv) {
                    ServiceInfoItem item = (ServiceInfoItem) element$iv;
                    TextView title = new TextView(getContext());
                    // A positive string resource id takes precedence, and otherwise the raw text
                    // is used, so an id of 0 means there is no resource.
                    if (item.getTextResId() > 0) {
                        title.setText(item.getTextResId());
                    } else {
                        title.setText(item.getText());
                    }
                    title.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R$dimen.micro));
                    title.setTextAppearance(getContext(), R$style.Jolo_TextAp_Dyn_Small_DarkGrey);
                    title.setCompoundDrawablesWithIntrinsicBounds(R$drawable.ic_check, 0, 0, 0);
                    linearLayout.addView(title);
                }
            }
        }
    }

    public final void showAllBenefits(BPPServiceInformationList serviceInformation) {
        this.expanded = true;
        this.findViewById(R$id.button_show_all_benefits).setVisibility(View.GONE);
        ((LinearLayout) this.findViewById(R$id.layout_benefits)).setLayoutTransition(new LayoutTransition());
        setupBenefits(serviceInformation);
    }

    public final void setBenefits(BPPServiceInformationList serviceInformation) {
        setBenefits(serviceInformation, false);
    }

    /**
     * The view is hidden when hidePublished is set or there are no items. Otherwise the
     * button is shown only if collapsed and there are more than 5 items, e.g. 7 items shows the
     * button and lists 5.
     */
    public final void setBenefits(BPPServiceInformationList serviceInformation,  boolean hidePublished) {
        var isGone = true;
        if (!hidePublished && serviceInformation != null) {
            List<ServiceInfoItem> serviceItems = serviceInformation.getServiceItems();
            if (!(serviceItems == null || serviceItems.isEmpty())) {
                isGone = false;
            }
        }
        if (!isGone) {
            TextView button = (TextView) findViewById(R$id.button_show_all_benefits);
            // serviceInformation is non-null here because isGone is cleared only after a null
            // check.
            button.setVisibility(expanded || serviceInformation.getServiceItems().size() <= 5 ? View.GONE : View.VISIBLE);
            button.setOnClickListener(v -> onShowAllClick(this, serviceInformation, v));
            setupBenefits(serviceInformation);
        }
        setVisibility(isGone ? View.GONE : View.VISIBLE);
    }
}
