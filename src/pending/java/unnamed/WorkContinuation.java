/*
 * Holds a group of work requests, optionally named and with an ExistingWorkPolicy, chained after
 * parent continuations. The constructor takes each request's id from a() into ids, and builds
 * allIds from the parents' allIds followed by these ids. enqueue submits an EnqueueRunnable built
 * on this continuation and keeps its operation. hasConflict walks the parent graph for ids shared
 * between a continuation and its ancestors.
 */
package unnamed;

import androidx.work.Operation;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.EnqueueRunnable;

import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkContinuation extends WorkContinuationBase {
    public static final String TAG = LogFactory.makeTag("WorkContinuationImpl");
    public final List<String> allIds;
    public boolean enqueued;
    public final ExistingWorkPolicy existingWorkPolicy;
    public final List<String> ids;
    public final String name;
    public Operation operation;
    public final List<WorkContinuation> parents;
    public final List<? extends androidx.work.d> requests;
    public final WorkManagerImpl workManager;

    /**
     * This shorter form has no name, uses the KEEP policy and has no parents.
     */
    public WorkContinuation(WorkManagerImpl workManagerImpl, List<? extends androidx.work.d> list) {
        this(workManagerImpl, null, ExistingWorkPolicy.KEEP, list, null);
    }

    public WorkContinuation(WorkManagerImpl workManagerImpl, String str, ExistingWorkPolicy existingWorkPolicy, List<? extends androidx.work.d> list, List<WorkContinuation> list2) {
        this.workManager = workManagerImpl;
        this.name = str;
        this.existingWorkPolicy = existingWorkPolicy;
        this.requests = list;
        this.parents = list2;
        this.ids = new ArrayList(this.requests.size());
        this.allIds = new ArrayList();
        // The parents' ids come first, so allIds lists ancestors before this group. A parent
        // reached by two paths adds its ids twice.
        if (list2 != null) {
            for (WorkContinuation workContinuation : list2) {
                this.allIds.addAll(workContinuation.allIds);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).a();
            this.ids.add(id);
            this.allIds.add(id);
        }
    }

    @Override // unnamed.WorkContinuationBase
    public Operation enqueue() {
        // enqueue reads enqueued but never sets it; markEnqueued is the only setter here. While
        // the flag is false, each call builds and submits a new EnqueueRunnable. Once it is true,
        // the call logs the ids and returns the stored operation, which is null if none was kept.
        if (!this.enqueued) {
            EnqueueRunnable enqueueRunnable = new EnqueueRunnable(this);
            this.workManager.p().b(enqueueRunnable);
            this.operation = enqueueRunnable.d();
        } else {
            LogFactory.getLogger().warning(TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", this.ids)));
        }
        return this.operation;
    }

    public ExistingWorkPolicy getExistingWorkPolicy() {
        return this.existingWorkPolicy;
    }

    public List<String> getIds() {
        return this.ids;
    }

    public String getName() {
        return this.name;
    }

    public List<WorkContinuation> getParents() {
        return this.parents;
    }

    public List<? extends androidx.work.d> getWork() {
        return this.requests;
    }

    public WorkManagerImpl getWorkManagerImpl() {
        return this.workManager;
    }

    public boolean hasConflict() {
        return hasConflictingIds(this, new HashSet());
    }

    public boolean isEnqueued() {
        return this.enqueued;
    }

    public void markEnqueued() {
        this.enqueued = true;
    }

    /**
     * set holds the ids of the starting continuation and of every continuation on the path down to
     * this one. The method returns true when any of them is also an id of this node's direct
     * parents. It then recurses into each parent and removes this node's ids on return, so sibling
     * branches are not compared with them. Example: a child with ids [a] whose parent has [a]
     * gives set {a} and parent ids {a}, so true.
     */
    public static boolean hasConflictingIds(WorkContinuation workContinuation, Set<String> set) {
        set.addAll(workContinuation.getIds());
        Set<String> parentIds = getParentIds(workContinuation);
        for (String str : set) {
            if (parentIds.contains(str)) {
                return true;
            }
        }
        List<WorkContinuation> parents = workContinuation.getParents();
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuation workContinuation2 : parents) {
                if (hasConflictingIds(workContinuation2, set)) {
                    return true;
                }
            }
        }
        set.removeAll(workContinuation.getIds());
        return false;
    }

    /**
     * Collects only the direct parents' ids, not those of further ancestors. The set is empty when
     * there are no parents.
     */
    public static Set<String> getParentIds(WorkContinuation workContinuation) {
        Set<String> hashSet = new HashSet<>();
        List<WorkContinuation> parents = workContinuation.getParents();
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuation workContinuation2 : parents) {
                hashSet.addAll(workContinuation2.getIds());
            }
        }
        return hashSet;
    }
}
