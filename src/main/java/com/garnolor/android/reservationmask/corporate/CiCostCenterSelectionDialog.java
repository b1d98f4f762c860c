/*
 * Lets the user walk the cost center tree through one spinner per level, each spinner added at
 * runtime, and hands the node reached to a listener when the user confirms. onViewCreated builds
 * the root spinner, or rebuilds the whole chain from saved positions. After that, each real pick
 * in a spinner moves currentCostCenter to the chosen child, removes deeper spinners when an
 * earlier level changes, and appends a spinner for the new node's children. The picked positions
 * are kept per adapter in costCenterSelectionMap and mirrored in costCenterSelectionIndexList,
 * which is what goes into the saved state. corporateDataProvider is injected in onAttach and must
 * be set before onViewCreated reads it.
 */
package com.garnolor.android.reservationmask.corporate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.ComponentProvider;
import unnamed.CorporateDataProvider2;
import unnamed.CostCenterHelper;
import unnamed.CostCenterSpinnerAdapter;
import unnamed.FragmentInjector;
import unnamed.Logger;

/**
 * Dialog that lets the user pick a cost center from the cost center hierarchy, one spinner per level.
 * If a selection is mandatory, the positive button stays disabled until a leaf cost center is chosen.
 */
public class CiCostCenterSelectionDialog extends CustomDialogFragment {

    private static final String ARG_SELECTION_MANDATORY = "arg_mandatory";
    private static final String TAG = CiCostCenterSelectionDialog.class.getSimpleName();
    /**
     * Bundle key for the list of picked spinner positions, one per level from the root down.
     */
    public static final String KEY_COST_CENTER_SELECTION = "key.costcenters.selection";
    private ViewGroup costCenterSelectionContainer;
    /**
     * Position picked in each spinner's adapter. Position 0 is the prompt entry, so a stored value
     * n means child n-1 of that adapter's node. The map's iteration order sets the order of
     * costCenterSelectionIndexList.
     */
    private SortedMap<CostCenterSpinnerAdapter, Integer> costCenterSelectionMap;
    /**
     * Values of costCenterSelectionMap in map order; only this list is written to the saved state.
     */
    private ArrayList<Integer> costCenterSelectionIndexList;
    // values are the node type position keys of the spinners' cost centers
    private HashMap<Spinner, String> costCenterSpinners;

    /**
     * Node reached by the latest pick; null after the prompt entry is chosen. This is what the
     * listener receives on confirm.
     */
    private CorporateCostCenters currentCostCenter;
    private OnCostCenterSelectedListener onCostCenterSelectedListener;
    private boolean selectionMandatory;

    /**
     * Filled by FragmentInjector in onAttach.
     */
    public CorporateDataProvider2 corporateDataProvider;

    /**
     * Callback on cost center changes.
     */
    public interface OnCostCenterSelectedListener {

        /**
         * Called when the user confirms the selection with the positive button.
         *
         * @param corporateCostCenter The current cost center selection.
         */
        void onCostCenterChosen(CorporateCostCenters corporateCostCenter);
    }

    /**
     * Creates a new instance of the cost center dialog.
     *
     * @return A new instance of {@link CiCostCenterSelectionDialog}
     */
    public static CiCostCenterSelectionDialog newInstance(Context context, boolean selectionMandatory) {
        CiCostCenterSelectionDialog fragment = new CiCostCenterSelectionDialog();
        Bundle args = new Bundle();
        // Texts are resolved now and stored as arguments, so the fragment can be recreated from
        // its Bundle without the context.
        args.putString("arg_title", context
                .getString(R.string.Booking_CostCenter_Info_Title));
        args.putString("arg_neg_button_text", context.getString(R.string.Menu_Cancel));
        args.putString("arg_pos_button_text", context.getString(R.string.Dialog_okButton));
        args.putBoolean(ARG_SELECTION_MANDATORY, selectionMandatory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the listener that is notified when the user confirms a cost center.
     *
     * @param onCostCenterSelectedListener the listener to notify
     */
    public void setOnCostCenterSelectedListener(final OnCostCenterSelectedListener onCostCenterSelectedListener) {
        this.onCostCenterSelectedListener = onCostCenterSelectedListener;
    }

    @Override
    public void onAttach(final Context context) {
        // Injects corporateDataProvider. The application context must implement
        // ComponentProvider.Holder, or the cast throws ClassCastException.
        FragmentInjector.inject(this, ((ComponentProvider.Holder) requireContext().getApplicationContext()).getComponent());
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        costCenterSelectionIndexList = new ArrayList<Integer>();
        // The TreeMap has no comparator, so its adapter keys are ordered by their natural
        // ordering.
        costCenterSelectionMap = new TreeMap<>();
        if (getArguments() != null) {
            // Defaults to false when the argument is missing.
            selectionMandatory = getArguments().getBoolean(ARG_SELECTION_MANDATORY, false);
        }
    }

    @Override
    public View onCreateCustomView(final LayoutInflater inflater,
                                   final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cost_center, container, false);
        costCenterSelectionContainer = (ViewGroup) view.findViewById(R.id.cost_center_selection_container);
        // Rebuilt with every view, because the spinners belong to that view.
        costCenterSpinners = new HashMap<>();
        // With no pick made yet, the button starts disabled only in mandatory mode.
        setPositiveButtonEnabled(!selectionMandatory);
        return view;
    }

    @Override
    public void onPostCreateCustomView(final View v) {
        // nothing to do
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts at the root, so confirming without any pick in non-mandatory mode hands the root
        // to the listener.
        currentCostCenter = corporateDataProvider.getCostCenters();
        // A saved state rebuilds the spinner chain from the stored positions; a fresh start shows
        // only the root spinner with the prompt selected.
        if (savedInstanceState != null) {
            restoreLayout(savedInstanceState);
        } else {
            addCostCenterViewGroup(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the spinners added at runtime from the container.
        Collection<Spinner> spinners = costCenterSpinners.keySet();
        for (Spinner spinner : spinners) {
            costCenterSelectionContainer.removeView(spinner);
        }
    }

    @Override
    public boolean onNegativeButtonClicked() {
        dismiss();
        return true;
    }

    @Override
    public boolean onPositiveButtonClicked() {
        // The listener is notified before the dialog is dismissed.
        fireCostCenterSelection();
        dismiss();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when non-empty; when the key is missing, restoreLayout falls back to a single
        // root spinner.
        if (costCenterSelectionIndexList != null && costCenterSelectionIndexList.size() > 0) {
            outState.putIntegerArrayList(KEY_COST_CENTER_SELECTION, costCenterSelectionIndexList);
        }
    }

    /**
     * Builds up the spinner layout dynamically.
     *
     * @param selection The position to select in the new spinner.
     * @return The added spinner, or null if none was added.
     */
    private Spinner addCostCenterViewGroup(final int selection) {
        // Always builds from the provider's root rather than currentCostCenter, so it serves only
        // the first level. Returns null when the provider, the root or the root's child names are
        // null.
        if (corporateDataProvider != null) {
            CorporateCostCenters costCenter = corporateDataProvider.getCostCenters();
            if (costCenter != null) {
                Spinner dynamicSpinnerTopic = createNewSpinnerView(costCenter, CostCenterHelper.getChildNames(costCenter));

                if (dynamicSpinnerTopic != null) {
                    costCenterSelectionContainer.addView(dynamicSpinnerTopic, dynamicSpinnerTopic.getLayoutParams());
                    // Selected after adding; 0 shows the prompt.
                    dynamicSpinnerTopic.setSelection(selection);
                }
                return dynamicSpinnerTopic;
            }
        }
        return null;
    }

    /**
     * Builds up the spinner layout dynamically.
     *
     * @return The added spinner, or null if none was added.
     */
    private Spinner addSpinnerItem() {
        // Builds the next level from currentCostCenter's children with no explicit selection, so
        // the new spinner shows the prompt. When the helper returns no list, nothing is added and
        // null is returned.
        List<String> costCenterNodeNames = CostCenterHelper.getChildNames(currentCostCenter);
        Spinner dynamicSpinnerTopic = createNewSpinnerView(currentCostCenter, costCenterNodeNames);

        if (dynamicSpinnerTopic != null) {
            costCenterSelectionContainer.addView(dynamicSpinnerTopic, dynamicSpinnerTopic.getLayoutParams());
        }
        return dynamicSpinnerTopic;
    }

    private void changePositiveButtonState(final boolean enableButton) {
        // In non-mandatory mode the button is enabled whatever the argument; for example,
        // enableButton false with selectionMandatory false still enables it.
        setPositiveButtonEnabled(enableButton || !selectionMandatory);
    }

    /**
     * Checks whenever the positive button should be activated.
     *
     * @return {@code True} if positive button should be activated, {@code False} else.
     */
    private boolean checkPositiveButtonState() {
        // A node counts as a leaf only when its child list is null, not when it is empty; it also
        // needs a non-empty customer key. A node with an empty child list and a key yields false.
        return currentCostCenter != null
                && currentCostCenter.getChildCompanyCostCenterNodes() == null
                && !TextUtils.isEmpty(currentCostCenter.getCustomerKey());
    }

    /**
     * creates a spinner with an adapter containing the given cost cost Center list
     *
     * @param selectedCostCenter to be used for the adapter and as id for the spinner
     * @param costCenterNodeNames for filling the spinner (dropdown)
     * @return The created spinner containing the adapter and the text: Cost Center-Information, or null if no names are given
     */
    private Spinner createNewSpinnerView(CorporateCostCenters selectedCostCenter, List<String> costCenterNodeNames) {
        Spinner dynamicSpinner = null;
        if (costCenterNodeNames != null) {
            // MODE_DIALOG shows the choices in a dialog rather than a dropdown.
            dynamicSpinner = new Spinner(getContext(), Spinner.MODE_DIALOG);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.medium);
            dynamicSpinner.setLayoutParams(layoutParams);
            // Inserts the prompt at index 0 of the caller's list, so the list must be mutable.
            // This shifts every child up by one position, which is why positions elsewhere are
            // reduced by 1.
            costCenterNodeNames.add(0, getActivity().getString(R.string.Booking_CostCenter_Info_Text));
            CostCenterSpinnerAdapter topicsAdapter = new CostCenterSpinnerAdapter(getActivity().getApplicationContext(),
                    R.layout.jolo_view_simple_spinner_item, costCenterNodeNames, selectedCostCenter);
            // Each spinner gets its own handler, so each skips its own first selection event.
            dynamicSpinner.setOnItemSelectedListener(new SpinnerItemSelectionHandler());
            dynamicSpinner.setAdapter(topicsAdapter);
            // The value is the node type of the node whose children this spinner lists; the
            // handler parses it as the spinner's level.
            costCenterSpinners.put(dynamicSpinner, selectedCostCenter.getCompanyCostCenterNodeType());

        }
        return dynamicSpinner;
    }

    /**
     * Fires event to notify about this change.
     */
    private void fireCostCenterSelection() {
        // Does nothing when no listener is set or the prompt is the current choice.
        if (onCostCenterSelectedListener != null && currentCostCenter != null) {
            onCostCenterSelectedListener.onCostCenterChosen(currentCostCenter);
        }
    }

    /**
     * Turns spinner picks into onCostCenterSelected calls, passing the spinner's level and whether
     * deeper spinners exist.
     */
    public class SpinnerItemSelectionHandler implements AdapterView.OnItemSelectedListener {
        // set until the first selection event has been skipped
        public boolean ignoreFirstEvent = true;


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A spinner reports its selection once after the adapter is set. That first event is
            // skipped, including a position restored with setSelection, so building or restoring a
            // spinner does not count as a user pick.
            if (!ignoreFirstEvent) {
                Spinner spinner = (Spinner) parent;
                String nodeTypePositionKey = costCenterSpinners.get(spinner);
                CostCenterSpinnerAdapter costCenterSpinnerAdapter = (CostCenterSpinnerAdapter) spinner.getAdapter();
                if (!TextUtils.isEmpty(nodeTypePositionKey) && costCenterSpinnerAdapter != null) {
                    try {
                        // Example with spinners keyed "0", "1" and "2": a pick in "0" gives 0 !=
                        // 2, so addPlus is true and deeper spinners are dropped; a pick in "2"
                        // gives false.
                        Integer key = Integer.parseInt(nodeTypePositionKey);
                        boolean addPlus = key != costCenterSpinners.size() - 1;
                        onCostCenterSelected(addPlus, key, costCenterSpinnerAdapter, position);
                    } catch (NumberFormatException e) {
                        // A non-numeric level key only gets logged; the pick is otherwise ignored.
                        Logger.d(TAG, "NodeType.nodeTypePositionKey is not parsable", e);
                    }
                }
            } else {
                ignoreFirstEvent = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing
        }
    }

    /**
     * Handles the selection of a new cost center.
     *
     * @param addPlus True if the spinners after this one must be removed first, false otherwise.
     * @param key The node type position key of the spinner.
     * @param costCenterSpinnerAdapter The spinner adapter.
     * @param position The currently selected position.
     */
    private void onCostCenterSelected(final boolean addPlus, final int key, final CostCenterSpinnerAdapter costCenterSpinnerAdapter, final int position) {
        // Choosing the prompt clears the current node, but stored positions and deeper spinners
        // stay as they are.
        if (position == 0) {
            currentCostCenter = null;
        } else {
            costCenterSelectionMap.put(costCenterSpinnerAdapter, position);
            costCenterSelectionIndexList.clear();
            costCenterSelectionIndexList.addAll(costCenterSelectionMap.values());
            // Subtracts 1 for the prompt: position 2 selects the child at index 1.
            currentCostCenter = costCenterSpinnerAdapter.getCostCenters().getChildCompanyCostCenterNodes().get(position - 1);
            if (addPlus) {
                // Deeper spinners are removed first, so the spinner added next follows the level
                // just picked.
                reorderSelection(key);
            }
            addSpinnerItem();
        }
        // Recomputed after every pick, including the prompt.
        changePositiveButtonState(checkPositiveButtonState());
    }

    /**
     * Removes from the container and from both maps each spinner whose node type equals a level
     * above selectedSpinnerValue, and keeps the rest. Example with spinners "0", "1", "2" and
     * value 0: the passes i=1 and i=2 remove "1" and "2" and keep "0".
     */
    private void reorderSelection(int selectedSpinnerValue) {
        Collection<Spinner> spinners = costCenterSpinners.keySet();
        HashMap<Spinner, String> reorderedHashMap = new HashMap<>();
        List<Spinner> removedSpinners = new ArrayList<>();
        // The bound stays fixed during the loop, because only reorderedHashMap and removedSpinners
        // change inside it.
        for (int i = selectedSpinnerValue + 1; i < costCenterSpinners.size(); i++) {
            for (Spinner spinner : spinners) {
                CostCenterSpinnerAdapter costCenterSpinnerAdapter1 = (CostCenterSpinnerAdapter) spinner.getAdapter();
                final String costCenterPositionKey = costCenterSpinnerAdapter1.getCostCenters().getCompanyCostCenterNodeType();
                if (costCenterPositionKey.equals("" + i)) {
                    costCenterSelectionContainer.removeView(spinner);
                    removedSpinners.add(spinner);
                    if (costCenterSpinnerAdapter1.getCostCenterKey() < costCenterSelectionIndexList.size()) {
                        // Because the argument is an Integer, List.remove(Object) removes the
                        // first element equal to that position value, not the element at that
                        // index.
                        costCenterSelectionIndexList.remove(costCenterSelectionMap.get(costCenterSpinnerAdapter1));
                        costCenterSelectionMap.remove(costCenterSpinnerAdapter1);
                    }
                } else {
                    // A spinner kept in one pass of i may match a later pass; those spinners are
                    // dropped from this map again below.
                    reorderedHashMap.put(spinner, costCenterSpinnerAdapter1.getCostCenters().getCompanyCostCenterNodeType());
                }
            }
        }

        reorderedHashMap.keySet().removeAll(removedSpinners);
        costCenterSelectionMap = Collections.synchronizedSortedMap(costCenterSelectionMap);
        // Only the surviving spinners remain, so later size() checks for addPlus count them alone.
        costCenterSpinners = new HashMap<>(reorderedHashMap);
        // Rebuilt in map order, so the saved list matches the remaining adapters.
        costCenterSelectionIndexList.clear();
        for (Map.Entry<CostCenterSpinnerAdapter, Integer> entry : costCenterSelectionMap.entrySet()) {
            costCenterSelectionIndexList.add(entry.getValue());
        }
    }

    /**
     * Rebuilds the chain level by level. The first saved position goes into the root spinner; each
     * later position moves currentCostCenter down by the previous position and appends a spinner
     * selected at the saved value. Example [2,1]: the root spinner gets 2; then current becomes
     * root child 1, whose spinner gets 1; after the loop current becomes that node's child 0.
     */
    private void restoreLayout(final Bundle savedInstanceState) {
        ArrayList<Integer> costCenterIndexList = savedInstanceState.getIntegerArrayList(KEY_COST_CENTER_SELECTION);
        costCenterSelectionMap.clear();

        // The single-spinner case is done here and ends the restore.
        if (restoreSingleCostCenterLayout(costCenterIndexList)) return;

        costCenterSelectionIndexList.clear();

        if (costCenterIndexList == null) return;

        int selectionValue = 0;
        for (int i = 0; i < costCenterIndexList.size(); i++) {
            selectionValue = costCenterIndexList.get(i);

            if (i == 0) {
                // The first level always comes from the root, and currentCostCenter is reset to
                // the adapter's node.
                final Spinner spinner = addCostCenterViewGroup(selectionValue);
                CostCenterSpinnerAdapter costCenterSpinnerAdapter = (CostCenterSpinnerAdapter) spinner.getAdapter();
                costCenterSelectionMap.put(costCenterSpinnerAdapter, selectionValue);
                costCenterSelectionIndexList.add(selectionValue);
                currentCostCenter = costCenterSpinnerAdapter.getCostCenters();
            } else {
                final int previousIndex = costCenterIndexList.get(i - 1);

                if (currentCostCenter.getChildCompanyCostCenterNodes() != null) {
                    // Subtracts 1 for the prompt entry at position 0.
                    currentCostCenter = currentCostCenter.getChildCompanyCostCenterNodes().get(previousIndex - 1);
                }

                final Spinner spinner = addSpinnerItem();
                if (spinner != null) {
                    CostCenterSpinnerAdapter costCenterSpinnerAdapter = (CostCenterSpinnerAdapter) spinner.getAdapter();
                    costCenterSelectionMap.put(costCenterSpinnerAdapter, selectionValue);
                    costCenterSelectionIndexList.add(selectionValue);
                    // This restored selection is the spinner's first event, so the handler skips
                    // it.
                    spinner.setSelection(selectionValue);
                }
            }
        }

        // Steps into the child picked in the last spinner.
        if (currentCostCenter.getChildCompanyCostCenterNodes() != null && currentCostCenter.getChildCompanyCostCenterNodes().size() >= 1) {
            currentCostCenter = currentCostCenter.getChildCompanyCostCenterNodes().get(selectionValue - 1);
        }

        // If that node has children, an unselected spinner for the next level is appended, just as
        // after a live pick.
        if (currentCostCenter != null && currentCostCenter.getChildCompanyCostCenterNodes() != null && currentCostCenter.getChildCompanyCostCenterNodes().size() > 0) {
            addSpinnerItem();
            changePositiveButtonState(checkPositiveButtonState());
        }

        changePositiveButtonState(checkPositiveButtonState());
    }

    /**
     * Shows only the root spinner with the prompt when nothing was saved or the root has no child
     * list, and records position 0 for its adapter. Returns true so restoreLayout stops. On this
     * path costCenterSelectionIndexList is left as it was.
     */
    private boolean restoreSingleCostCenterLayout(ArrayList<Integer> costCenterIndexList) {
        if ((costCenterIndexList == null || costCenterIndexList.size() == 0) || (currentCostCenter != null && currentCostCenter.getChildCompanyCostCenterNodes() == null)) {
            final Spinner spinner = addCostCenterViewGroup(0);
            CostCenterSpinnerAdapter costCenterSpinnerAdapter = (CostCenterSpinnerAdapter) spinner.getAdapter();
            costCenterSelectionMap.put(costCenterSpinnerAdapter, 0);
            return true;
        }
        return false;
    }

}
