package graph;

/**
 * A slot of a DependencyGraph built with any init but 1.
 */
public final class Entry {
}
