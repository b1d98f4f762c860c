/*
 * Binds one SnapshotPath to a PendingWriteList, so callers can ask for cached and computed nodes
 * at that location without passing the path each time. Every method hands its work to syncTree,
 * either with path as the first argument or with path joined to a relative path. withPath makes a
 * cache for a child location that shares the same syncTree.
 */
package unnamed;

import com.google.firebase.database.snapshot.Node;

import java.util.Collections;
import java.util.List;

public class ViewCache {
    public final SnapshotPath path;
    public final PendingWriteList syncTree;

    public ViewCache(SnapshotPath path, PendingWriteList syncTree) {
        this.path = path;
        this.syncTree = syncTree;
    }

    public Node
    completeServerCache(ChildName childName, CacheNode optCompleteChild) {
        return syncTree.completeServerCache(path, childName, optCompleteChild);
    }

    /**
     * Excludes no write ids, and through calcEventCache leaves hidden writes out.
     */
    public Node completeEventCache(Node eventSnap) {
        return calcEventCache(eventSnap, Collections.<Long>emptyList());
    }

    public Node
    calcEventCache(Node eventSnap, List<Long> writeIdsToExclude) {
        return calcEventCacheWithOverwrite(eventSnap, writeIdsToExclude, false);
    }

    public Node
    calcEventCacheWithOverwrite(Node eventSnap, List<Long> writeIdsToExclude, boolean includeHiddenWrites) {
        return syncTree.calcEventCache(path, eventSnap, writeIdsToExclude, includeHiddenWrites);
    }

    public Node completeChildren(Node children) {
        return syncTree.completeChildren(path, children);
    }

    public Node
    calcCompleteChild(SnapshotPath childPath, Node completeServerSnap, Node childSnap) {
        return syncTree.calcCompleteChild(path, childPath, completeServerSnap, childSnap);
    }

    public NamedEntry
    calcIndexedSlice(Node completeServerSnap, NamedEntry startPost, boolean existingEventSnap, SortIndex index) {
        return syncTree.calcIndexedSlice(path, completeServerSnap, startPost, existingEventSnap, index);
    }

    /**
     * Returns a new object and leaves this one's path unchanged.
     */
    public ViewCache withPath(ChildName child) {
        return new ViewCache(path.child(child), syncTree);
    }

    public Node getNode(SnapshotPath relativePath) {
        // relativePath is appended to this cache's path before the lookup, so it must be relative
        // to that path.
        return syncTree.getNode(path.concat(relativePath));
    }
}
