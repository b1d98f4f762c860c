package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateCostCenters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CostCenterHelper {
    /**
     * Keyed by customer key. When keys repeat, the node copied later in depth-first order replaces
     * the earlier one.
     */
    public final HashMap<String, CorporateCostCenters> centersByKey = new HashMap<>();

    public CostCenterHelper(CorporateCostCenters corporateCostCenters) {
        rebuild(corporateCostCenters);
    }

    public static List<String> getChildNames(CorporateCostCenters corporateCostCenters) {
        // Null when the node has no child list, and an empty list when that list is empty.
        if (corporateCostCenters.getChildCompanyCostCenterNodes() == null) {
            return null;
        }
        List<CorporateCostCenters> childCompanyCostCenterNodes = corporateCostCenters.getChildCompanyCostCenterNodes();
        ArrayList arrayList = new ArrayList();
        for (CorporateCostCenters corporateCostCenters2 : childCompanyCostCenterNodes) {
            arrayList.add(corporateCostCenters2.getCompanyCostCenterNodeName());
        }
        return arrayList;
    }

    /**
     * A null type gives 0, and a non-numeric type throws NumberFormatException.
     */
    public static int parseCode(CorporateCostCenters corporateCostCenters) {
        String companyCostCenterNodeType = corporateCostCenters.getCompanyCostCenterNodeType();
        if (companyCostCenterNodeType != null) {
            return Integer.parseInt(companyCostCenterNodeType);
        }
        return 0;
    }

    public CorporateCostCenters rebuild(CorporateCostCenters corporateCostCenters) {
        // Cleared first so keys from the previous tree do not survive.
        this.centersByKey.clear();
        return copyTree(corporateCostCenters);
    }

    // Names from the given node's parent up to the root, root first; the node itself is skipped.
    public ArrayList<String> getPathNames(CorporateCostCenters corporateCostCenters) {
        ArrayList<String> arrayList = new ArrayList<>();
        CorporateCostCenters corporateCostCenters2 = corporateCostCenters;
        int i = 0;
        // Stops at a missing parent or at the first node with an empty name.
        while (corporateCostCenters2 != null && !TextUtils.isEmpty(corporateCostCenters2.getCompanyCostCenterNodeName())) {
            if (i != 0) {
                arrayList.add(corporateCostCenters2.getCompanyCostCenterNodeName());
            }
            corporateCostCenters2 = corporateCostCenters2.getParent();
            i++;
        }
        // For the tree A > B > C, passing C gives [A, B].
        Collections.reverse(arrayList);
        return arrayList;
    }

    public CorporateCostCenters findByKey(String key) {
        // A null or empty key returns null without a lookup.
        if (!TextUtils.isEmpty(key)) {
            return this.centersByKey.get(key);
        }
        return null;
    }

    public final CorporateCostCenters copyTree(CorporateCostCenters corporateCostCenters) {
        if (corporateCostCenters != null) {
            CorporateCostCenters corporateCostCenters2 = new CorporateCostCenters();
            corporateCostCenters2.setCompanyCostCenterNodeName(corporateCostCenters.getCompanyCostCenterNodeName());
            corporateCostCenters2.setCompanyCostCenterNodeType(corporateCostCenters.getCompanyCostCenterNodeType());
            corporateCostCenters2.setCreditCards(corporateCostCenters.getCreditCards());
            corporateCostCenters2.setCustomerKey(corporateCostCenters.getCustomerKey());
            // The copy points to the original parent, not to the parent's copy.
            corporateCostCenters2.setParent(corporateCostCenters.getParent());
            corporateCostCenters2.setNodeId(corporateCostCenters.getNodeId());
            corporateCostCenters2.setParentNodeId(corporateCostCenters.getParentNodeId());
            corporateCostCenters2.setCostCenterAddress(corporateCostCenters.getCostCenterAddress());
            this.centersByKey.put(corporateCostCenters2.getCustomerKey(), corporateCostCenters2);
            if (corporateCostCenters.getChildCompanyCostCenterNodes() != null) {
                ArrayList arrayList = new ArrayList();
                for (CorporateCostCenters corporateCostCenters3 : corporateCostCenters.getChildCompanyCostCenterNodes()) {
                    // Sets the parent on the input tree's child before copying, so line 901 gives
                    // the child's copy a parent.
                    corporateCostCenters3.setParent(corporateCostCenters);
                    arrayList.add(copyTree(corporateCostCenters3));
                }
                // An empty child list leaves the copy's children unset, so getChildNames returns
                // null for it.
                if (arrayList.size() > 0) {
                    corporateCostCenters2.setChildCompanyCostCenterNodes(arrayList);
                }
            }
            return corporateCostCenters2;
        }
        return null;
    }
}
