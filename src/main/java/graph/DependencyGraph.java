/*
 * Sorts nodes so each one follows everything it depends on, walking an edge map from node to
 * dependency list depth first. The constructor chooses the containers, and visit() reads edges and
 * fills a list and set that the caller passes in.
 */
package graph;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

public final class DependencyGraph {

	public final Pools.SimplePool pending;
	public final Object edges;
	public final Object sorted;
	public Object visiting;

	public DependencyGraph(int init) {
		// Only init 1 makes edges a SimpleArrayMap, which visit() casts to.
		if (init != 1) {
			pending = new Pools.SimplePool(256);
			edges = new Pools.SimplePool(256);
			sorted = new Pools.SimplePool(256);
			visiting = new Entry[32];
		} else {
			pending = new Pools.SimplePool(10);
			edges = new SimpleArrayMap();
			sorted = new ArrayList();
			visiting = new HashSet();
		}
	}

	// Depth-first visit that appends dep to sorted after everything it depends on.
	public final void visit(Object dep, ArrayList sorted, HashSet visited) {
		if (sorted.contains(dep)) {
			return;
		}
		if (visited.contains(dep)) {
			throw new RuntimeException("This graph contains cyclic dependencies");
		}
		visited.add(dep);
		final ArrayList<?> depEdges = (ArrayList<?>) ((SimpleArrayMap) edges).getOrDefault(dep, null);
		if (depEdges != null) {
			for (int i = 0, size = depEdges.size(); i < size; i++) {
				visit(depEdges.get(i), sorted, visited);
			}
		}
		// visited holds only the nodes on the current walk path, so meeting one again means a
		// cycle; removing it on exit keeps shared dependencies from tripping that check.
		visited.remove(dep);
		sorted.add(dep);
	}
}
