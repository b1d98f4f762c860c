/*
 * Resolves a breadcrumb of positions to one level of the location tree that CorporateDataProvider2
 * holds.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporateLocations;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the company's location tree: a level lists a node's child nodes (the offices are the
 * leaves; the root's office list is the flat list of them all, so it is not a level), and the
 * breadcrumb holds the positions picked on each level from the root down.
 */
public class CompanyLocationsTreeHelper {
    private final CorporateDataProvider2 corporateDataProvider;

    public CompanyLocationsTreeHelper(CorporateDataProvider2 corporateDataProvider) {
        this.corporateDataProvider = corporateDataProvider;
    }

    /**
     * @return the locations of the level the breadcrumb leads to, or null when there is none
     */
    public List<CorporateLocations> getCompanyLocations(ArrayDeque<Integer> positionsBreadcrumbs) {
        CorporateLocations node = corporateDataProvider.getCorporateLocations();
        if (node == null) {
            return null;
        }
        List<CorporateLocations> level = levelOf(node);
        // ArrayDeque iterates from head to tail, so the head is the pick made on the root's level.
        // For example, [2, 0] takes the root's third child, then that node's first child, and
        // returns the first child's children. An empty breadcrumb returns the root's children.
        for (Integer position : positionsBreadcrumbs) {
            // A null or out-of-range position ends the walk with null rather than an exception.
            if (position == null || position < 0 || position >= level.size()) {
                return null;
            }
            level = levelOf(level.get(position));
        }
        return level;
    }

    private static List<CorporateLocations> levelOf(CorporateLocations node) {
        // Returns a copy, so callers who change the list do not touch the tree; a node without
        // children gives an empty list, not null.
        List<CorporateLocations> level = new ArrayList<>();
        if (node.getChildCompanyLocationNodes() != null) {
            level.addAll(node.getChildCompanyLocationNodes());
        }
        return level;
    }
}
