package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Simple utility class that holds entries of a "depends on" relation.
 * In other words if "A depends on B", you can model this relationship
 * by using addNode(A), addNode(B) and addEdge(A, B). If another entities
 * C depends on A, simply call addEdge(C, A).
 * <p/>
 * Use topologicalSort() to sort the elements of the graph in such a way
 * that "output values depend on values that were processed earlier".
 * <p/>
 * If there is a loop in the graph, topologicalSort() throws a RuntimeException.
 *
 * @param <T> the type of the nodes in the graph
 */
public final class DirectedGraph<T> {

    public final Pools.Pool<ArrayList<T>> listPool = new Pools.SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();

    public final ArrayList<T> result = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    /**
     * The pool may hand back null when it has no spare list, so a fresh list is made instead.
     */
    public final ArrayList<T> obtainList() {
        ArrayList<T> result = listPool.acquire();
        if (result == null) result = new ArrayList<>();
        return result;
    }

    /**
     * Clearing before returning to the pool means every list from obtainList starts empty.
     */
    public final void recycleList(ArrayList<T> list) {
        list.clear();
        listPool.release(list);
    }

    /**
     * Both nodes must already be added, or IllegalArgumentException is thrown. The same edge added
     * twice is stored twice.
     */
    public void addEdge(T dependent, T dependency) {
        if(!adjacency.containsKey(dependent) || !adjacency.containsKey(dependency)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }

        ArrayList<T> list = adjacency.get(dependent);
        // addNode stores null, so a node's list is only taken from the pool when its first edge is
        // added.
        if (list == null) {
            list = obtainList();
            adjacency.put(dependent, list);
        }
        list.add(dependency);
    }

    public void addNode(T dependent) {
        if(!adjacency.containsKey(dependent)) {
            adjacency.put(dependent, null);
        }
    }

    /**
     * Lists go back to the pool before the map is emptied, so later edges reuse them.
     */
    public void clear() {
        final int s = adjacency.size();
        for (int i = 0; i < s; i++) {
            ArrayList<T> list = adjacency.valueAt(i);
            if (list != null) {
                recycleList(list);
            }
        }
        adjacency.clear();
    }

    public boolean contains(T node) {
        return adjacency.containsKey(node);
    }

    public List getEdges(T dependent) {
        return adjacency.get(dependent);
    }

    /**
     * Returns null, not an empty list, when no node has an edge to the given node.
     */
    public List<T> getIncomingNodes(T node) {
        final int s = adjacency.size();
        ArrayList<T> incomingNodes = null;
        for (int i = 0; i < s; i++) {
            ArrayList<T> list = adjacency.valueAt(i);
            if(list != null) {
                if(list.contains(node)) {
                    if(incomingNodes == null) {
                        incomingNodes = new ArrayList<>();
                    }
                    incomingNodes.add(adjacency.keyAt(i));
                }
            }
        }
        return incomingNodes;
    }

    /**
     * Dependencies come before their dependents. The returned list is the shared result field and
     * is overwritten by the next call.
     */
    public ArrayList<T> topologicalSort() {
        result.clear();
        visited.clear();
        final int s = adjacency.size();
        for (int i = 0; i < s; i++) {
            visit(adjacency.keyAt(i), result, visited);
        }
        return result;
    }

    public boolean isDependedOn(T dependency) {
        final int s = adjacency.size();
        for (int i = 0; i < s; i++) {
            ArrayList<T> list = adjacency.valueAt(i);
            if(list != null) {
                if(list.contains(dependency)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first walk. visited holds only the nodes on the current path, so meeting one again
     * means a cycle. Recursion depth grows with the longest dependency chain.
     */
    public final void visit(T node, ArrayList<T> result, HashSet<T> visited) {
        if (result.contains(node)) {
            return;
        }
        if (visited.contains(node)) { // in-grey and not sorted -> cycle (not acyclic)
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> incomingNodes = adjacency.get(node);
        if (incomingNodes != null) {
            final int s = incomingNodes.size();
            for (int i = 0; i < s; i++) {
                visit(incomingNodes.get(i), result, visited);
            }
        }
        // Removing the node after its dependencies keeps visited limited to the current path.
        // Adding it only now places it after everything it depends on.
        visited.remove(node);
        result.add(node);
    }
}
