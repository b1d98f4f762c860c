/*
 * Describes a cached snapshot node and records whether it was fully loaded and whether a filter
 * applied. The whole node counts as complete only when it is fully initialized and unfiltered.
 * Otherwise a child counts as complete only if the node already holds it.
 */
package unnamed;

import com.google.firebase.database.snapshot.Node;

public class CacheNode {
   public final CacheSource source;
   public final boolean fullyInitialized;
   public final boolean filtered;

   public CacheNode(CacheSource source, boolean fullyInitialized, boolean filtered) {
      this.source = source;
      this.fullyInitialized = fullyInitialized;
      this.filtered = filtered;
   }

   public CacheSource getSource() {
      return this.source;
   }

   public Node getNode() {
      return this.source.getNode();
   }

   public boolean isCompleteForChild(ChildName name) {
      // && binds tighter than ||, so this reads (initialized and unfiltered) or hasChild. For
      // example, a filtered node that already contains the child still returns true.
      return this.isFullyInitialized() && !this.filtered || this.source.getNode().hasChild(name);
   }

   public boolean isCompleteForPath(SnapshotPath path) {
      if (path.isEmpty()) {
         return this.isFullyInitialized() && !this.filtered;
      } else {
         // Only the first segment of a non-empty path is checked against the cached children.
         return this.isCompleteForChild(path.getFront());
      }
   }

   public boolean isFiltered() {
      return this.filtered;
   }

   public boolean isFullyInitialized() {
      return this.fullyInitialized;
   }
}
