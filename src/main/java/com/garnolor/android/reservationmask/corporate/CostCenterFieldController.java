/*
 * Runs the cost center field of the booking mask. It shows or hides the field based on the feature
 * flag and the available tree, opens CiCostCenterSelectionDialog on a tap, and applies the node
 * the user confirms. A confirmed node is treated as no selection when its customer key is empty.
 * It is then checked against the mandatory flag, passed to selectionListener, shown as a name plus
 * a breadcrumb path, and its key is written to CostCenterStorage. refresh reads that key back to
 * restore the labels. The dialog uses the tag "dialog" so refresh can reattach to a dialog the
 * fragment manager restored.
 */
package com.garnolor.android.reservationmask.corporate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.CorporateFeatureMapper;
import unnamed.ClickListenerFactory;
import unnamed.ClientConfigurationLoader;
import unnamed.CorporateDataProvider2;
import unnamed.CostCenterHelper;
import unnamed.CostCenterStorage;

/**
 * <p>
 * Class that handles the creation of a container that contains a
 * read only text field for showing the cost center selection and
 * an TextView underneath to indicate the current area in the cost
 * center hierarchy. Each selection is written to the CostCenterStorage.
 * </p>
 */
public class CostCenterFieldController implements View.OnClickListener,
        CiCostCenterSelectionDialog.OnCostCenterSelectedListener {

    public final FragmentActivity activity;
    public final CorporateDataProvider2 dataProvider;
    public final CostCenterHelper costCenterHelper;
    public View layoutView;
    public TextView costCenterInfoText;
    public TextView breadCrumbText;
    public TextView errorView;
    /**
     * Last node applied, or null when none is chosen.
     */
    public CorporateCostCenters selectedCostCenter;
    public final CorporateFeatureMapper featureFlags;
    public final CostCenterStorage costCenterStorage;

    /**
     * Taken from the client configuration; stays false when none is loaded.
     */
    public boolean mandatory;

    public interface CostCenterChangeListener {
        void onCostCenterChanged(CorporateCostCenters cc);
    }

    public CostCenterChangeListener selectionListener;

    public CostCenterFieldController(FragmentActivity activity, View rootView,
                                     CorporateDataProvider2 dataProvider, CorporateFeatureMapper featureFlags) {
        this.activity = activity;
        this.dataProvider = dataProvider;
        this.featureFlags = featureFlags;

        // This first bindViews call runs refresh before costCenterStorage and costCenterHelper are
        // assigned. Storage is still null at that point, so no stored key is read. The call at the
        // end repeats the binding with both set.
        bindViews(rootView);

        costCenterStorage = dataProvider.getCostCenterStorage();

        CorporateClientBookingConfiguration startClientConfig = ClientConfigurationLoader.load(dataProvider);
        if (startClientConfig != null) {
            mandatory = startClientConfig.isCostCenterSelectionRequired();
        }

        CorporateCostCenters startCostCenters = dataProvider.getCostCenters();
        // Builds the lookup tree used by findByKey and getPathNames.
        costCenterHelper = new CostCenterHelper(startCostCenters);

        bindViews(rootView);
    }

    /**
     * Joins the given names with " > ".
     *
     * @param parents the names of the hierarchy levels
     * @return the bread crumb, or null for a null or empty list
     */
    public static String buildBreadCrumb(ArrayList<String> parents) {
        // Example: ["A", "B"] builds "A > B > ", and cutting 3 characters gives "A > B".
        String breadCrumb = null;

        if (parents != null && parents.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String string : parents) {
                builder.append(string);
                builder.append(" > ");
            }

            String nodes = builder.toString();
            breadCrumb = nodes.substring(0, nodes.length() - 3);
        }

        return breadCrumb;
    }

    @Override
    public void onCostCenterChosen(CorporateCostCenters corporateCostCenter) {
        // A node without a customer key can't be stored, so it is treated as no selection: the
        // prompt is shown and the stored key is cleared.
        if (corporateCostCenter != null && TextUtils.isEmpty(corporateCostCenter.getCustomerKey())) {
            corporateCostCenter = null;
        }
        selectedCostCenter = corporateCostCenter;
        // Shows or clears the mandatory error without moving focus.
        validate(false);

        if (selectionListener != null) {
            selectionListener.onCostCenterChanged(corporateCostCenter);
        }

        ArrayList<String> parents = new ArrayList<String>(0);
        if (corporateCostCenter != null) {
            // Looks the node up again by key in the helper's tree to get its path names.
            CorporateCostCenters centers = costCenterHelper.findByKey(corporateCostCenter.getCustomerKey());
            parents = costCenterHelper.getPathNames(centers);
        }
        updateLabels(corporateCostCenter, parents);

        // Storage may be absent when the data provider has none.
        if (costCenterStorage != null) {
            if (corporateCostCenter != null) {
                costCenterStorage.setCostCenterId(corporateCostCenter.getCustomerKey());
            } else {
                costCenterStorage.setCostCenterId(null);
            }
        }
    }

    public CorporateCostCenters getSelectedCostCenter() {
        return selectedCostCenter;
    }

    public final void bindViews(View rootView) {
        // A null root does nothing. Otherwise the layout must contain
        // booking_mask_cost_center_layout, because the lookups below use it directly.
        if (rootView == null) {
            return;
        }
        layoutView = rootView.findViewById(R.id.booking_mask_cost_center_layout);
        costCenterInfoText = (TextView) layoutView.findViewById(R.id.cost_center_info_text);
        breadCrumbText = (TextView) layoutView.findViewById(R.id.cost_center_bread_crumb);
        errorView = (TextView) layoutView.findViewById(R.id.error_view);

        layoutView.setOnClickListener(ClickListenerFactory.create(this));

        refresh();
    }

    public void selectCostCenterByCode(final String code) {
        // Applies whatever findByKey returns as if it had been confirmed in the dialog; a null
        // result clears the selection.
        onCostCenterChosen(costCenterHelper.findByKey(code));
    }

    public void setSelectionListener(final CostCenterChangeListener ccl) {
        this.selectionListener = ccl;
    }

    public void refresh() {
        if (featureFlags.isCostCenterEnabled()) {
            CorporateCostCenters startCostCenters = dataProvider.getCostCenters();
            // Hides the field when there is no root, or when the root has neither a key nor a
            // child list.
            if (startCostCenters == null || (TextUtils.isEmpty(startCostCenters.getCustomerKey()) && startCostCenters.getChildCompanyCostCenterNodes() == null)) {
                layoutView.setVisibility(View.GONE);
                return;
            }
            layoutView.setVisibility(View.VISIBLE);

            // A dialog recreated by the fragment manager has lost its listener, so it is
            // reattached here.
            CiCostCenterSelectionDialog dialog = (CiCostCenterSelectionDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if (dialog != null) {
                dialog.setOnCostCenterSelectedListener(this);
            }

            String costCenterId = null;
            if (costCenterStorage != null) {
                costCenterId = costCenterStorage.getCostCenterId();
            }

            ArrayList<String> parents = new ArrayList<>();
            // With a stored key, the tree is rebuilt from the current root and the labels show the
            // stored node and its path. Without one, the labels show the root and
            // selectedCostCenter is left unchanged.
            if (!TextUtils.isEmpty(costCenterId)) {
                costCenterHelper.rebuild(startCostCenters);
                startCostCenters = costCenterHelper.findByKey(costCenterId);
                selectedCostCenter = startCostCenters;
                parents = costCenterHelper.getPathNames(startCostCenters);
            }

            updateLabels(startCostCenters, parents);
        } else {
            layoutView.setVisibility(View.GONE);
        }
    }

    public final void updateLabels(CorporateCostCenters corporateCostCenter, ArrayList<String> parents) {
        if (corporateCostCenter != null) {
            // An empty name keeps the text already shown.
            if (!TextUtils.isEmpty(corporateCostCenter.getCompanyCostCenterNodeName())) {
                costCenterInfoText.setText(corporateCostCenter.getCompanyCostCenterNodeName());
            }
        } else {
            String info = activity.getResources().getString(R.string.Booking_CostCenter_Info_Text);
            costCenterInfoText.setText(info);
        }

        String breadCrumb = buildBreadCrumb(parents);
        // An empty or null breadcrumb hides its line.
        if (!TextUtils.isEmpty(breadCrumb)) {
            breadCrumbText.setVisibility(View.VISIBLE);
            breadCrumbText.setText(breadCrumb);
        } else {
            breadCrumbText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an error if a mandatory cost center is missing.
     *
     * @param forceHighlight whether to move the focus to the cost center field
     * @return true if a mandatory cost center is missing
     */
    public boolean validate(final boolean forceHighlight) {
        // In non-mandatory mode this always returns false and leaves the error view as it is.
        if (mandatory) {
            if (selectedCostCenter == null && activity != null) {
                errorView.setError(activity.getString(R.string.ci_costcenter_mandatory_error));
                if (forceHighlight) {
                    // Makes the field focusable and requests focus so it is brought forward. It
                    // then clears focus and turns touch-mode focusability back off;
                    // setFocusable(true) stays in effect.
                    layoutView.setFocusable(true);
                    layoutView.setFocusableInTouchMode(true);
                    layoutView.requestFocus();
                    layoutView.clearFocus();
                    layoutView.setFocusableInTouchMode(false);
                }
                return true;
            } else {
                errorView.setError(null);
            }
        }
        return false;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.booking_mask_cost_center_layout) {
            // A new dialog is created on each tap; the "dialog" tag is what refresh looks up.
            CiCostCenterSelectionDialog dialog = CiCostCenterSelectionDialog.newInstance(activity, mandatory);
            dialog.setOnCostCenterSelectedListener(this);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        }
    }
}
