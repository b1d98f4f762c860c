/*
 * A dialog fragment whose custom view is an inflated ScrollView holding a description and a
 * collapsible conditions section. Both texts come from string resources passed through
 * TextFormatter before display. The conditions widget is reinflated first, then given its title,
 * text and link mask, and finally hooked to the outer ScrollView. The post-create hook and
 * onResume add no behaviour of their own.
 */
package com.garnolor.android.appinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.widget.SimpleTextJalousie;
import com.garnolor.cn.android.R;

import unnamed.TextFormatter;

public class HRSPriceGuaranteeDialog extends CustomDialogFragment {

    public static HRSPriceGuaranteeDialog newInstance() {
        return new HRSPriceGuaranteeDialog();
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the parent only supplies layout params; the view is returned
        // to the dialog base class rather than added here.
        ScrollView scrollView = (ScrollView) LayoutInflater.from(getContext()).inflate(R.layout.view_price_guarantee_info_dialog, parent, false);

        TextView priceGuaranteeDescriptionTextView = (TextView) scrollView.findViewById(R.id.price_guarantee_detail_description_text);
        priceGuaranteeDescriptionTextView.setText(TextFormatter.format(getContext().getResources().getString(R.string.Price_Guarantee_Info_Detail_Description_Text)));

        SimpleTextJalousie simpleTextJalousie = (SimpleTextJalousie) scrollView.findViewById(R.id.price_gurantee_conditions_jalousie);
        // Reinflate comes first so the title, description and mask set below apply to the freshly
        // built content.
        simpleTextJalousie.reinflate();
        simpleTextJalousie.setDescriptionAutoLinkMask(2);
        simpleTextJalousie.setTitle(getContext().getResources().getString(R.string.Price_Guarantee_Info_Conditions_Title));
        simpleTextJalousie.setDescription(TextFormatter.format(getContext().getResources().getString(R.string.Price_Guarantee_Info_Conditions_Text)));

        // Connects the jalousie's inner layout to the outer ScrollView, so opening the section
        // scrolls to its content; the trailing 0 is passed as given.
        simpleTextJalousie.getLinearLayoutJalousie().addDefaultScrollToContentJalousieListener(scrollView, simpleTextJalousie, 0);
        return scrollView;
    }

    @Override
    public void onPostCreateCustomView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
