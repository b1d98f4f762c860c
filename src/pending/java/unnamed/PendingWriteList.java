/*
 * Tracks local write records in the order they were added, along with visibleTree, the combined
 * result of the visible ones. The add methods append a record and layer it into visibleTree at
 * once. The calc methods answer reads by laying visibleTree, or a tree rebuilt by resolveWrites
 * through a filter, over server data. removeWrite keeps writes and visibleTree in step by leaving
 * the tree alone, clearing paths or calling recomputeVisible.
 */
package unnamed;

import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PendingWriteList {
  /**
   * Accepts a record only when isVisible() is true; recomputeVisible rebuilds visibleTree through
   * it.
   */
  public final static WriteFilter<WriteRecord> visibleFilter =
      new WriteFilter<WriteRecord>() {
        @Override
        public boolean accept(WriteRecord writeRecord) {
          return writeRecord.isVisible();
        }
      };

  /**
   * Read before any server data by every calc method.
   */
  public ImmutableTree visibleTree = ImmutableTree.empty();
  /**
   * removeWrite uses list position to tell later writes from earlier ones.
   */
  public List<WriteRecord> writes = new ArrayList<>();
  /**
   * -1 means no write is recorded; set by each add and by recomputeVisible.
   */
  public Long lastWriteId = -1L;

  /**
   * Builds a tree relative to atPath from the accepted records, in list order. Records whose path
   * neither contains nor is contained by atPath are skipped. Example: atPath /a and an overwrite
   * at /a/b add a write at b in the result.
   */
  public static ImmutableTree resolveWrites(List<WriteRecord> writes, WriteFilter<WriteRecord> applyFilter,
      SnapshotPath atPath) {
    ImmutableTree result = ImmutableTree.empty();
    for (WriteRecord record : writes) {
      if (!applyFilter.accept(record)) {
        continue;
      }
      SnapshotPath writePath = record.getPath();
      if (record.isOverwrite()) {
        if (atPath.contains(writePath)) {
          SnapshotPath relativePath = SnapshotPath.relative(atPath, writePath);
          result = result.addWrite(relativePath, record.getOverwrite());
        } else if (writePath.contains(atPath)) {
          SnapshotPath relativePath = SnapshotPath.relative(writePath, atPath);
          // The write sits above atPath, so its value, passed through l0 with the relative path,
          // is written at the result's root.
          result = result.addWrite(SnapshotPath.root(), record.getOverwrite().l0(relativePath));
        }
      } else {
        // write is a merge
        if (atPath.contains(writePath)) {
          // This merge applies directly
          SnapshotPath relativePath = SnapshotPath.relative(atPath, writePath);
          result = result.addWrites(relativePath, record.getMerge());
        } else if (writePath.contains(atPath)) {
          // There's maybe somewhere further down that writes directly to us... But ImmutableTree
          // can already handle that.
          SnapshotPath relativePath = SnapshotPath.relative(writePath, atPath);
          // An empty relative path adds every merge entry at the root. Otherwise only a complete
          // node of the merge at that path is used, and without one the record adds nothing.
          if (relativePath.isEmpty()) {
            result = result.addWrites(SnapshotPath.root(), record.getMerge());
          } else {
            Node value = record.getMerge().getCompleteNode(relativePath);
            if (value != null) {
              result = result.addWrite(SnapshotPath.root(), value);
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * lastWriteId follows the latest call, not the largest id.
   */
  public void addOverwrite(SnapshotPath path, ImmutableTree snap, Long writeId) {
    writes.add(new WriteRecord(writeId, path, snap));
    visibleTree = visibleTree.addWrites(path, snap);
    lastWriteId = writeId;
  }

  /**
   * A merge added with visible false is stored for calcEventCache with includeHiddenSets, but
   * leaves visibleTree unchanged.
   */
  public void addMerge(SnapshotPath path, Node children, Long writeId, boolean visible) {
    writes.add(new WriteRecord(writeId, path, children, visible));
    if (visible) {
      visibleTree = visibleTree.addWrite(path, children);
    }
    lastWriteId = writeId;
  }

  /**
   * A complete local value at treePath plus childKey wins. Otherwise the server child is used with
   * the local writes below it applied, but only when the server snapshot is complete for that
   * child; else null.
   */
  public Node calcCompleteChild(SnapshotPath treePath, ChildName childKey, CacheNode existingServerSnap) {
    SnapshotPath path = treePath.child(childKey);
    Node shadowingNode = visibleTree.getCompleteNode(path);
    if (shadowingNode != null) {
      return shadowingNode;
    } else {
      if (existingServerSnap.isCompleteForChild(childKey)) {
        return visibleTree.childWrite(path).apply(existingServerSnap.getNode().q(childKey));
      } else {
        return null;
      }
    }
  }

  public Node calcEventCache(final SnapshotPath treePath, Node completeServerCache,
      List<Long> writeIdsToExclude,
      boolean includeHiddenSets) {
    // With no exclusions and hidden writes ignored, visibleTree already holds the answer.
    if (writeIdsToExclude.isEmpty() && !includeHiddenSets) {
      Node shadowingNode = visibleTree.getCompleteNode(treePath);
      if (shadowingNode != null) {
        return shadowingNode;
      } else {
        ImmutableTree subTree = visibleTree.childWrite(treePath);
        if (subTree.isEmpty()) {
          return completeServerCache;
        } else if (completeServerCache == null && !subTree.hasCompleteWrite(SnapshotPath.root())) {
          // If we don't have a cache yet, but the write tree doesn't contain an overwrite
          // at the root, we don't need to send anything special (e.g. we don't need to utilize the tree)
          // It's safe to just send nil then
          return null;
        } else {
          if (completeServerCache == null) {
            // A missing server cache is replaced by f.k() so the writes have a base to apply to.
            completeServerCache = f.k();
          }
          return subTree.apply(completeServerCache);
        }
      }
    } else {
      // The local data can't be used as is, as we exclude some writes -> calculate from the
      // untracked and hidden writes
      ImmutableTree subTree = visibleTree.childWrite(treePath);
      // With hidden writes ignored and no visible write under treePath, excluding ids changes
      // nothing, so the server cache is returned unchanged.
      if (!includeHiddenSets && subTree.isEmpty()) {
        return completeServerCache;
      } else if (includeHiddenSets || completeServerCache != null || subTree.hasCompleteWrite(SnapshotPath.root())) {
        WriteFilter<WriteRecord> filter = new WriteFilter<WriteRecord>() {
          @Override
          public boolean accept(WriteRecord writeRecord) {
            // Keeps a record only if it is visible (or any record when hidden ones count), its id
            // is not excluded, and its path contains or is contained by treePath.
            return (writeRecord.isVisible() || includeHiddenSets) && !writeIdsToExclude.contains(
                writeRecord.getWriteId()) && (writeRecord.getPath().contains(treePath) || treePath.contains(writeRecord.getPath()));
          }
        };
        // Rebuilt from the full list because visibleTree already includes the excluded writes.
        ImmutableTree rejectMerge = resolveWrites(writes, filter, treePath);
        return rejectMerge.apply(completeServerCache == null ? f.k() : completeServerCache);
      } else {
        // No server cache and no complete write at the root.
        return null;
      }
    }
  }

  /**
   * Collects the children at treePath into a fresh node from f.k(). A complete local node there
   * supplies all of them, unless its s0() is true. Otherwise each server child gets its local
   * writes applied, and then complete children from local writes are set on top, so they replace
   * server children with the same name.
   */
  public Node calcCompleteChildren(SnapshotPath treePath, Node existingServerCache) {
    Node key = f.k();
    Node possiblyShadowedPath = visibleTree.getCompleteNode(treePath);
    if (possiblyShadowedPath != null) {
      if (!possiblyShadowedPath.s0()) {
        for (NamedNode entry : possiblyShadowedPath) {
          key = key.w0(entry.getName(), entry.getNode());
        }
      }
    } else {
      ImmutableTree subMerge = visibleTree.childWrite(treePath);
      for (NamedNode childNode : existingServerCache) {
        ImmutableTree existingMerge = subMerge.childWrite(new SnapshotPath(childNode.getName()));
        Node node = existingMerge.apply(childNode.getNode());
        key = key.w0(childNode.getName(), node);
      }

      for (NamedNode node : subMerge.completeChildren()) {
        key = key.w0(node.getName(), node.getNode());
      }
    }
    return key;
  }

  public Node calcChildWrites(SnapshotPath treePath, SnapshotPath writesPath, Node existingNode,
      Node completeServerNode) {
    SnapshotPath path = treePath.append(writesPath);
    // A complete local write covering treePath plus writesPath yields null. Otherwise the result
    // of l0 on completeServerNode is returned, with any local writes at that path applied.
    if (visibleTree.hasCompleteWrite(path)) {
      return null;
    } else {
      ImmutableTree childMerge = visibleTree.childWrite(path);
      if (childMerge.isEmpty()) {
        return completeServerNode.l0(writesPath);
      } else {
        return childMerge.apply(completeServerNode.l0(writesPath));
      }
    }
  }

  /**
   * Finds the first child after existingNode in index order, with reverse flipping the order.
   * Children at or before existingNode are skipped, and among the rest the lowest is kept.
   * Example: with children a<b<c<d and existingNode b, c is kept and d is rejected because it
   * ranks after c. Returns null when no child qualifies or no data exists.
   */
  public NamedNode calcNextChild(SnapshotPath treePath, Node completeServerData,
      NamedNode existingNode, boolean reverse, ChildComparator index) {
    NamedNode startPost = null;
    ImmutableTree subMerge = visibleTree.childWrite(treePath);
    Iterable<NamedNode> node = subMerge.getCompleteNode(SnapshotPath.root());
    // Without a complete local write at the root, local writes are applied over the server data;
    // with neither there is nothing to scan.
    if (node == null) {
      if (completeServerData == null) {
        return null;
      }

      node = subMerge.apply(completeServerData);
    }

    Iterator<NamedNode> iter = node.iterator();

    while (true) {
      while (true) {
        NamedNode post;
        do {
          if (!iter.hasNext()) {
            return startPost;
          }

          post = iter.next();
        } while (index.compare(post, existingNode, reverse) <= 0);

        if (startPost != null && index.compare(post, startPost, reverse) >= 0) {
          // Breaking only restarts the outer loop, which resumes the iterator with startPost
          // unchanged.
          break;
        }

        startPost = post;
      }
    }
  }

  public ViewCache childWrites(SnapshotPath path) {
    return new ViewCache(path, this);
  }

  /**
   * Linear scan returning the first match; null when no record has the id.
   */
  public WriteRecord writeById(long writeId) {
    for (WriteRecord searchRecord : writes) {
      if (searchRecord.getWriteId() == writeId) {
        return searchRecord;
      }
    }
    return null;
  }

  /**
   * An overwrite covers path when its own path contains it. A merge covers it when any entry key,
   * appended to the record path, does.
   */
  public final boolean writeCoversPath(WriteRecord writeRecord, SnapshotPath path) {
    if (writeRecord.isOverwrite()) {
      return writeRecord.getPath().contains(path);
    } else {
      for (Map.Entry<SnapshotPath, Node> shadowedPath : writeRecord.getMerge()) {
        SnapshotPath writePath = writeRecord.getPath().append(shadowedPath.getKey());
        if (writePath.contains(path)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns whether visibleTree changed. The id has to be in the list, because toRemove is used
   * right after the search. idx is the removed record's old position, so after removal the records
   * at idx or later are the ones written after it.
   */
  public boolean removeWrite(long writeIdToRemove) {
    WriteRecord toRemove = null;
    int idx = 0;
    for (WriteRecord record : writes) {
      if (record.getWriteId() == writeIdToRemove) {
        toRemove = record;
        break;
      }
      idx++;
    }

    writes.remove(toRemove);
    boolean removedWriteWasVisible = toRemove.isVisible();
    boolean removedVisibilityPreviouslyBeenHidden = false;
    // Scans newest first while the removed write still counts as visible. A later visible write
    // covering its path marks it as shadowed, and any other visible write under its path marks an
    // overlap.
    for (int i = writes.size() - 1; removedWriteWasVisible && i >= 0; i--) {
      WriteRecord currentRecord = writes.get(i);
      if (currentRecord.isVisible()) {
        if (i >= idx && writeCoversPath(currentRecord, toRemove.getPath())) {
          // The removed write is shadowed by this later write
          removedWriteWasVisible = false;
        } else if (toRemove.getPath().contains(currentRecord.getPath())) {
          // This write overlaps with the removed write
          removedVisibilityPreviouslyBeenHidden = true;
        }
      }
    }

    if (!removedWriteWasVisible) {
      // The removed write was hidden or completely shadowed, so the tree stays as it is
      return false;
    } else if (removedVisibilityPreviouslyBeenHidden) {
      // Overlapping writes -> just recompute the whole tree
      recomputeVisible();
      return true;
    } else {
      // No overlap, so the removed write's paths can be deleted from the tree
      if (toRemove.isOverwrite()) {
        visibleTree = visibleTree.remove(toRemove.getPath());
      } else {
        // Cleared entry by entry at record path plus key, the same paths writeCoversPath checks.
        for (Map.Entry<SnapshotPath, Node> shadowedPath : toRemove.getMerge()) {
          SnapshotPath writePath = toRemove.getPath().append(shadowedPath.getKey());
          visibleTree = visibleTree.remove(writePath);
        }
      }
      return true;
    }
  }

  /**
   * Rebuilds the tree from every visible write. lastWriteId comes from the list's last record, or
   * -1 when the list is empty, so it can move back after removals.
   */
  public final void recomputeVisible() {
    visibleTree = resolveWrites(writes, visibleFilter, SnapshotPath.root());
    if (writes.size() > 0) {
      // We have some writes, so use the last write's id
      lastWriteId = writes.get(writes.size() - 1).getWriteId();
    } else {
      lastWriteId = -1L;
    }
  }

  public Node getCompleteNode(SnapshotPath atPath) {
    // Consults only local visible writes; hidden writes and server data play no part.
    return visibleTree.getCompleteNode(atPath);
  }
}
