/*
 * Builds and validates priority nodes for snapshot data. validatedPriority converts any value
 * through NodeFactory. A node of class g is rebuilt as an e node from its value, read as a Long
 * and widened to double, with an empty priority. If isValidPriority rejects the result, it throws
 * DatabaseException naming the path, or "Node" when no path is given; priorityOf validates without
 * a path.
 */
package unnamed;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.snapshot.Node;

public class NodeUtils {
    public static Node emptyNode() {
        return com.google.firebase.database.snapshot.f.k();
    }

    public static Node priorityOf(Object priority) {
        return validatedPriority(null, priority);
    }

    public static Node validatedPriority(SnapshotPath path, Object priority) {
        Node priorityNode = NodeFactory.fromValue(priority);
        if (priorityNode instanceof com.google.firebase.database.snapshot.g) {
            priorityNode = new com.google.firebase.database.snapshot.e((double) (Long) priorityNode.getValue(), emptyNode());
        }
        if (!isValidPriority(priorityNode)) {
            throw new DatabaseException((path != null ? "Path '" + path + "'" : "Node") + " contains invalid priority: Must be a string, double, ServerValue, or null");
        }
        return priorityNode;
    }

    public static boolean isValidPriority(Node priority) {
        return priority.r().isEmpty() && (priority.isEmpty() || (priority instanceof com.google.firebase.database.snapshot.e)
                || (priority instanceof com.google.firebase.database.snapshot.h)
                || (priority instanceof com.google.firebase.database.snapshot.d));
    }
}
