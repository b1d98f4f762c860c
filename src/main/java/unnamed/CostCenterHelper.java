/*
 * Builds a deep copy of a cost-center tree and indexes every copied node by its customer key, so
 * nodes can be found by key and their ancestor names listed. The constructor and rebuild clear the
 * index and then run the recursive copyTree. getPathNames follows parent links upward, and the two
 * static helpers read a node's child names and its numeric type.
 */
package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateCostCenters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CostCenterHelper {
    /**
     * Filled only by copyTree; nodes sharing a customer key overwrite each other, so the last one
     * copied in depth-first order wins, and a null key is stored as an ordinary HashMap key.
     */
    public final HashMap<String, CorporateCostCenters> centersByKey = new HashMap<>();

    public CostCenterHelper(CorporateCostCenters corporateCostCenters) {
        rebuild(corporateCostCenters);
    }

    /**
     * Returns null, not an empty list, when the node has no child list; an empty child list gives
     * an empty result.
     */
    public static List<String> getChildNames(CorporateCostCenters corporateCostCenters) {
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
     * A null type maps to 0; any other non-numeric text makes Integer.parseInt throw
     * NumberFormatException, while "12" gives 12.
     */
    public static int parseCode(CorporateCostCenters corporateCostCenters) {
        String companyCostCenterNodeType = corporateCostCenters.getCompanyCostCenterNodeType();
        if (companyCostCenterNodeType != null) {
            return Integer.parseInt(companyCostCenterNodeType);
        }
        return 0;
    }

    public CorporateCostCenters rebuild(CorporateCostCenters corporateCostCenters) {
        // Clearing first keeps keys from a previous tree out of the index; returns the new root
        // copy, or null for a null input.
        this.centersByKey.clear();
        return copyTree(corporateCostCenters);
    }

    // Names from the given node's parent up to the root, root first; the node itself is skipped.
    public ArrayList<String> getPathNames(CorporateCostCenters corporateCostCenters) {
        ArrayList<String> arrayList = new ArrayList<>();
        CorporateCostCenters node = corporateCostCenters;
        int depth = 0;
        // The walk also stops at the first node with an empty or null name. Example: for C with
        // parent B and root A, depth 0 skips C, then B and A are added, and reversing gives [A,
        // B].
        while (node != null && !TextUtils.isEmpty(node.getCompanyCostCenterNodeName())) {
            if (depth != 0) {
                arrayList.add(node.getCompanyCostCenterNodeName());
            }
            node = node.getParent();
            depth++;
        }
        Collections.reverse(arrayList);
        return arrayList;
    }

    public CorporateCostCenters findByKey(String key) {
        // Empty or null keys return null without reading the map.
        if (!TextUtils.isEmpty(key)) {
            return this.centersByKey.get(key);
        }
        return null;
    }

    public final CorporateCostCenters copyTree(CorporateCostCenters source) {
        if (source != null) {
            CorporateCostCenters copy = new CorporateCostCenters();
            copy.setCompanyCostCenterNodeName(source.getCompanyCostCenterNodeName());
            copy.setCompanyCostCenterNodeType(source.getCompanyCostCenterNodeType());
            copy.setCreditCards(source.getCreditCards());
            copy.setCustomerKey(source.getCustomerKey());
            // The copy's parent is the same parent object as in the input tree, not a copied node.
            copy.setParent(source.getParent());
            copy.setNodeId(source.getNodeId());
            copy.setParentNodeId(source.getParentNodeId());
            copy.setCostCenterAddress(source.getCostCenterAddress());
            this.centersByKey.put(copy.getCustomerKey(), copy);
            if (source.getChildCompanyCostCenterNodes() != null) {
                ArrayList childCopies = new ArrayList();
                for (CorporateCostCenters child : source.getChildCompanyCostCenterNodes()) {
                    // Sets the parent on the input tree's child before copying, so the recursive
                    // copy gives the child's copy a parent.
                    child.setParent(source);
                    childCopies.add(copyTree(child));
                }
                // A non-null but empty child list leaves the copy's children unset.
                if (childCopies.size() > 0) {
                    copy.setChildCompanyCostCenterNodes(childCopies);
                }
            }
            return copy;
        }
        return null;
    }
}
