/*
 * Generic directed-graph node holding a value plus string-keyed maps to its sources and targets,
 * with a breadth-first traversal driven by a visitor that both acts on nodes and decides which
 * targets to enter.
 */
package app.graph;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * @param <T> the type of node data
 */
public final class GraphNode<T> {

    public interface NodeVisitor<P> {

        void visit(P p);

        boolean shouldVisit(P p);
    }

    public T value;


    /**
     * the start of connection
     */
    public HashMap<String, GraphNode<T>> sources = new HashMap<>();

    /**
     * the end of connection
     */
    public HashMap<String, GraphNode<T>> targets = new HashMap<>();

    public GraphNode(T t) {
        value = t;
    }

    /**
     * Breadth-first
     */
    public void traverse(NodeVisitor<GraphNode<T>> nodeVisitor) {
        LinkedList<GraphNode<T>> linkedList = new LinkedList<>();
        linkedList.add(this);
        while (!linkedList.isEmpty()) {
            // pop takes from the head while add appends at the tail, giving first-in, first-out
            // order.
            GraphNode<T> cur = linkedList.pop();
            Log.d("GraphNode", "cur" + cur);
            // The start node is always visited; there is no visited set, so a node reachable along
            // several paths is queued again whenever shouldVisit still accepts it, and the loop
            // ends only because the visitors reject nodes they have already handled.
            nodeVisitor.visit(cur);
            for (GraphNode<T> next : cur.targets.values()) {
                if (nodeVisitor.shouldVisit(next)) {
                    linkedList.add(next);
                }
            }
        }
    }
}
