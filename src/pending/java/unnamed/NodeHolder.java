/*
 * Mutable holder for a Firebase snapshot Node; updateChild replaces the held node with the one
 * returned for the new child at a path, and getChild reads from the held node.
 */
package unnamed;

import com.google.firebase.database.snapshot.Node;

/**
 * A simple node holder.
 */

public class NodeHolder {

    public Node node;

    public NodeHolder() {
        this.node = com.google.firebase.database.snapshot.f.k();
    }

    public NodeHolder(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public Node getChild(SnapshotPath path) {
        return this.node.l0(path);
    }

    public void updateChild(SnapshotPath path, Node childNode) {
        this.node = this.node.a0(path, childNode);
    }

}
