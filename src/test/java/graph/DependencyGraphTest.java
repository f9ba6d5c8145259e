package graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class DependencyGraphTest {
    private final DependencyGraph graph = new DependencyGraph(1);

    @SuppressWarnings("unchecked")
    private void edge(String from, String... to) {
        ((SimpleArrayMap<Object, Object>) graph.edges).put(from, new ArrayList<>(List.of(to)));
    }

    @Test
    public void listsNodesAfterTheirDependenciesOnce() {
        edge("a", "b", "c");
        edge("b", "c");
        ArrayList<Object> sorted = new ArrayList<>();
        graph.visit("a", sorted, new HashSet<>());
        assertEquals(List.of("c", "b", "a"), sorted);
        graph.visit("b", sorted, new HashSet<>());
        assertEquals(List.of("c", "b", "a"), sorted);
    }

    @Test
    public void throwsOnCycle() {
        edge("a", "b");
        edge("b", "a");
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> graph.visit("a", new ArrayList<>(), new HashSet<>()));
        assertEquals("This graph contains cyclic dependencies", e.getMessage());
    }
}
