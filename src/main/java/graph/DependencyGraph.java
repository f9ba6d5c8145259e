package graph;

import java.util.ArrayList;
import java.util.HashSet;

import collection.KeyValueMap;

public final class DependencyGraph {

	public final kotlinx.coroutines.internal.a_2 pending;
	public final Object edges;
	public final Object sorted;
	public Object visiting;

	public DependencyGraph(int init) {
		// Only init 1 makes edges a KeyValueMap, which visit() casts to.
		if (init != 1) {
			pending = new kotlinx.coroutines.internal.a_2(256, 0);
			edges = new kotlinx.coroutines.internal.a_2(256, 0);
			sorted = new kotlinx.coroutines.internal.a_2(256, 0);
			visiting = new Entry[32];
		} else {
			pending = new kotlinx.coroutines.internal.a_2(10, 1);
			edges = new KeyValueMap();
			sorted = new ArrayList();
			visiting = new HashSet();
		}
	}

	// Depth-first visit that appends dep to sorted after everything it depends on.
	public final void visit(Object dep, ArrayList sorted, HashSet visited) {
		if (sorted.contains(dep)) {
			return;
		}
		// visited holds only the current path. a->b->a throws, while a->b, a->c, b->c gives [c, b,
		// a].
		if (visited.contains(dep)) {
			throw new RuntimeException("This graph contains cyclic dependencies");
		}
		visited.add(dep);
		final ArrayList<?> depEdges = (ArrayList<?>) ((KeyValueMap) edges).getOrDefault(dep, null);
		if (depEdges != null) {
			for (int i = 0, size = depEdges.size(); i < size; i++) {
				visit(depEdges.get(i), sorted, visited);
			}
		}
		visited.remove(dep);
		sorted.add(dep);
	}
}
