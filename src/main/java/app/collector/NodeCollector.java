/*
 * Holds the drawable nodes registered with one effect model.
 */
package app.collector;

import java.util.ArrayList;

import app.graph.DrawableNode;

/**
 * The nodes registered with one effect model; the model re-runs the graph from them.
 */
public final class NodeCollector {
    /**
     * Kept in registration order; nothing here stops the same node being added twice.
     */
    public ArrayList<DrawableNode> list = new ArrayList<>();
}
