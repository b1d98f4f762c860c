package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporateCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSCICompanyCostCenterNode;
import com.garnolor.android.common.soapcore.baseclasses.HRSCICompanyCostCenterNodeAddress;
import com.garnolor.android.common.soapcore.baseclasses.HRSCICreditCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts cost-center nodes and credit cards from the service model into CorporateCostCenters
 * trees.
 */
public class CostCenterMapper {

    public CostCenterMapper() {
    }

    /**
     * Removes child nodes that have neither children nor a customer key, and descends into
     * children that have children of their own.
     *
     * @param corporateCostCenters source tree to be cleaned.
     * @return true if the tree was cleaned, false means that nothing has changed.
     */
    public final boolean removeEmptyCenters(CorporateCostCenters corporateCostCenters) {
        boolean result = false;
        ArrayList<CorporateCostCenters> children = corporateCostCenters.getChildCompanyCostCenterNodes();
        if (children != null) {
            // Runs backwards so that removing index i does not shift children that have not been
            // visited yet.
            for (int i = children.size() - 1; i >= 0; i--) {
                CorporateCostCenters cc = children.get(i);
                // A node with no children and no customer key is removed. Such a node has no
                // children, so the recursion below skips it.
                if (CursorUtils.isCollectionEmpty(cc.getChildCompanyCostCenterNodes()) && TextUtils.isEmpty(cc.getCustomerKey())) {
                    children.remove(i);
                    result = true;
                }
                // Recurses into nodes that still have children. Any removal deeper down makes the
                // result true.
                if (!CursorUtils.isCollectionEmpty(cc.getChildCompanyCostCenterNodes())) {
                    result |= removeEmptyCenters(cc);
                }
            }
        }
        return result;
    }

    /**
     * Prunes the tree of nodes without customer key and children, repeating until nothing
     * is removed any more.
     *
     * @param corporateCostCenters node of the tree to be pruned.
     */
    public final void pruneEmpty(CorporateCostCenters corporateCostCenters) {
        // we must process the tree until there are no nodes to remove - as soon as we remove a node,
        // we go down again from root and remove all "empty" nodes on the way.
        while (removeEmptyCenters(corporateCostCenters)) {
            // until the tree has not changed do more work
        }
    }

    /**
     * The root itself is never removed, only its descendants. Example: a keyless parent P with one
     * keyless leaf L. Pass 1 removes L, pass 2 removes P, and pass 3 returns false.
     */
    public CorporateCostCenters buildTree(HRSCICompanyCostCenterNode hrsCompanyCostCenter) {
        CorporateCostCenters tree = convertNode(hrsCompanyCostCenter);
        pruneEmpty(tree);
        return tree;
    }

    /**
     * Returns null for a null address; otherwise copies the six fields.
     */
    public final CostCenterAddress toAddress(HRSCICompanyCostCenterNodeAddress address) {
        CostCenterAddress costCenterAddress = null;
        if (address != null) {
            costCenterAddress = new CostCenterAddress();
            costCenterAddress.setCity(address.getCity());
            costCenterAddress.setCountry(address.getCountry());
            costCenterAddress.setStreet(address.getStreet());
            costCenterAddress.setZipCode(address.getZipCode());
            costCenterAddress.setCompanyName(address.getCompanyName());
            costCenterAddress.setCountryIsoCode(address.getCountryIsoCode());
        }
        return costCenterAddress;
    }

    /**
     * A null node gives an empty CorporateCostCenters rather than null, so buildTree never returns
     * null.
     */
    public final CorporateCostCenters convertNode(HRSCICompanyCostCenterNode hrsCompanyCostCenterNode) {
        CorporateCostCenters corporateCostCenters;
        if (hrsCompanyCostCenterNode != null) {
            corporateCostCenters = convertCenter(hrsCompanyCostCenterNode);
            corporateCostCenters = attachChildren(corporateCostCenters, hrsCompanyCostCenterNode);
        } else {
            corporateCostCenters = new CorporateCostCenters();
        }
        return corporateCostCenters;
    }

    /**
     * Converts children recursively; getChildCompanyCostCenterNodes must not be null. The child
     * list is set only when at least one child exists, so leaves keep the target's default.
     */
    public final CorporateCostCenters attachChildren(CorporateCostCenters target, HRSCICompanyCostCenterNode costCenterNode) {
        ArrayList<CorporateCostCenters> children = new ArrayList<>();
        for (HRSCICompanyCostCenterNode child : costCenterNode.getChildCompanyCostCenterNodes()) {
            children.add(convertNode(child));
        }

        if (children.size() > 0) {
            target.setChildCompanyCostCenterNodes(children);
        }
        target.setCostCenterAddress(toAddress(costCenterNode.getAddress()));

        return target;
    }

    /**
     * Null entries are skipped; a null list throws.
     */
    public final ArrayList<CorporateCreditCard> convertCreditCards(List<HRSCICreditCard> hrsCreditCards) {
        ArrayList<CorporateCreditCard> corporateCreditCards = new ArrayList<>();
        for (HRSCICreditCard hrsCreditCard : hrsCreditCards) {
            if (hrsCreditCard != null) {
                CorporateCreditCard corporateCreditCard = new CorporateCreditCard();
                corporateCreditCard.setCreditCardKey(hrsCreditCard.getCreditCardKey());
                corporateCreditCard.setDescription(hrsCreditCard.getDescription());
                corporateCreditCards.add(corporateCreditCard);
            }
        }
        return corporateCreditCards;
    }

    public final CorporateCostCenters convertCenter(HRSCICompanyCostCenterNode costCenterNode) {
        CorporateCostCenters costCenterItem = new CorporateCostCenters();
        // A missing node type defaults to "0".
        costCenterItem.setCompanyCostCenterNodeType(costCenterNode.getCompanyCostCenterNodeType() != null ? costCenterNode.getCompanyCostCenterNodeType() : "0");
        costCenterItem.setCustomerKey(costCenterNode.getCustomerKey());
        costCenterItem.setNodeId(costCenterNode.getNodeId());
        costCenterItem.setParentNodeId(costCenterNode.getParentNodeId());
        costCenterItem.setCompanyCostCenterNodeName(costCenterNode.getCompanyCostCenterNodeName());
        // getCreditCards must not return null. An empty list leaves the card field unset.
        if (costCenterNode.getCreditCards().size() > 0) {
            costCenterItem.setCreditCards(convertCreditCards(costCenterNode.getCreditCards()));
        }
        return costCenterItem;
    }
}
